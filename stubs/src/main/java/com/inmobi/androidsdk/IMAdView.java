package com.inmobi.androidsdk;

import android.content.Context;
import android.webkit.WebView;

/**
 * Stand-in for the InMobi banner view (the InMobi SDK is not rebuilt): a web view that loadNewAd
 * fills with the banner page at serverUrl.
 */
public class IMAdView extends WebView
{
	public static String serverUrl = "http://ads.example/inmobi/banner";

	public IMAdView(Context context)
	{
		super(context);
	}

	public void loadNewAd()
	{
		// Loads serverUrl instead of asking InMobi's servers for an ad.
		loadUrl(serverUrl);
	}
}
