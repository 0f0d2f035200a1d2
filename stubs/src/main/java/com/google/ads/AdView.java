package com.google.ads;

import android.content.Context;
import android.webkit.WebView;

/**
 * Stand-in for the AdMob banner view (the AdMob SDK is not rebuilt): a web view that loadAd fills
 * with the banner page at serverUrl.
 */
public class AdView extends WebView
{
	public static String serverUrl = "http://ads.example/admob/banner";

	public AdView(Context context)
	{
		super(context);
	}

	public void loadAd(AdRequest request)
	{
		// The request is ignored here, whereas the AdMob SDK builds its ad call from it.
		loadUrl(serverUrl);
	}
}
