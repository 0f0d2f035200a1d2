package com.solsatra.android.GAND.GloftF3HP.installer.utils;

import android.telephony.TelephonyManager;

/**
 * The installer's tracking. Game hands it the telephony service at start-up; the commit holds no
 * tracking call that reads it.
 */
public class Tracking
{
	static TelephonyManager telephonyManager;

	public static void init(TelephonyManager manager)
	{
		telephonyManager = manager;
	}
}
