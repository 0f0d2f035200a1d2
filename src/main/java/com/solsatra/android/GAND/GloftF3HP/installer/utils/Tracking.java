/*
 * init ignores its argument, so any value, null included, has no effect.
 */
package com.solsatra.android.GAND.GloftF3HP.installer.utils;

import android.telephony.TelephonyManager;

/**
 * The installer's tracking. Game hands it the telephony service at start-up; no tracking call
 * reads it.
 */
public class Tracking
{
	public static void init(TelephonyManager manager)
	{
	}
}
