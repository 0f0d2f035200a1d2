package com.solsatra.android.GAND.GloftF3HP;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The splash page's client: pages of the welcome server stay in the view; once one has loaded the
 * splash is ready and may be skipped. Any other address the page opens is its request to the game:
 * it goes to the engine through Game.splashScreenFunc and the splash closes.
 */
final class SplashScreen$glWebViewClient extends WebViewClient
{
	final SplashScreen screen;

	SplashScreen$glWebViewClient(SplashScreen screen, byte b)
	{
		this.screen = screen;
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		SplashScreen.isReady = true;
		SplashScreen.canSkip = true;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		if (url.startsWith(SplashScreen.serverUrl))
			return false;
		Game.splashScreenFunc(url);
		screen.handleBack();
		return true;
	}
}
