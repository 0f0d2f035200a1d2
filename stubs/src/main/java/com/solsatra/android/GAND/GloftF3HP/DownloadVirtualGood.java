package com.solsatra.android.GAND.GloftF3HP;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Tapjoy SDK's download screen (the SDK is not rebuilt): it keeps the URL
 * parameters it was started with, which its my-items button hands on to the store screen.
 */
public class DownloadVirtualGood extends Activity
{
	String urlParams = "";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		urlParams = getIntent().getStringExtra("URL_PARAMS");
	}
}
