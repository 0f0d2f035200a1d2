package com.solsatra.android.GAND.GloftF3HP.iab;

import android.app.Activity;

/**
 * Stand-in for the in-app billing service, which is not rebuilt. Game and GLLiveActivity only start
 * it; with no billing service nothing is ever bought, so every item stays unpaid.
 */
public class InAppBilling
{
	public static void init(Activity owner)
	{
	}
}
