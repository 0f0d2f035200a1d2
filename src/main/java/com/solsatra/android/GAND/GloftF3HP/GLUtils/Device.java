/*
 * Static helpers for the device details used in requests: an id taken from Game, URL encoding of
 * query values, and an init whose body is in native code.
 */
package com.solsatra.android.GAND.GloftF3HP.GLUtils;

import com.solsatra.android.GAND.GloftF3HP.Game;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Device
{
	public static native void nativeInit();

	/**
	 * Game.getIdentifier holds the device-id logic and its fallbacks (IMEI, serials, MAC, ANDROID_ID).
	 */
	public static String getDeviceId()
	{
		return Game.getIdentifier();
	}

	/**
	 * URL-encodes a query value. Null gives "".
	 */
	public static String ValidateStringforURL(String value)
	{
		if (value == null)
		{
			return "";
		}
		try
		{
			// Example: "a b&c" gives "a+b%26c"; Java always supports UTF-8, so the catch below is
			// not reached in practice.
			return URLEncoder.encode(value, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			return "";
		}
	}
}
