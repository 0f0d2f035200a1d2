/*
 * Static, non-final settings that the link builders substitute into their query strings; since
 * they are not constants, readers see any change made at run time.
 */
package com.solsatra.glf;

/**
 * The game's settings for the Android store build, read by the link builders in Game.
 */
public class config_Android
{
	/**
	 * The game version sent as ver=, the same "1.0.3" that RateTheGame and buildRateURL send.
	 */
	public static String sdkVersion = "1.0.3";
	/**
	 * F3HP is the from= value the ad and free-cash requests in the tests carry.
	 */
	public static String gameShortCode = "F3HP";
	public static String storeName = "GAND";
}
