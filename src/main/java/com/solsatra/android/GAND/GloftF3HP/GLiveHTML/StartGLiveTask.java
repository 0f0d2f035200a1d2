/*
 * Replaces any earlier page WebView and publishes the new one in GLLiveActivity.webView, where the
 * keyboard and other callers find it.
 */
package com.solsatra.android.GAND.GloftF3HP.GLiveHTML;

import android.graphics.Color;
import android.webkit.WebView;
import android.widget.RelativeLayout;

/**
 * Runs on the UI thread: puts a new WebView for the GLLive page in the layout, with JavaScript,
 * the page's interface (window.GLive) and its WebViewClient, and loads liveUrl.
 */
final class StartGLiveTask implements Runnable{
	final GLLiveActivity activity;

	StartGLiveTask(GLLiveActivity activity){
		this.activity = activity;
	}

	@Override
	public void run(){
		// The earlier WebView is removed and destroyed first, so repeated starts never stack views
		// in liveView.
		if(GLLiveActivity.webView != null){
			GLLiveActivity.liveView.removeView(GLLiveActivity.webView);
			GLLiveActivity.webView.destroy();
		}

		WebView webView = new WebView(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.addJavascriptInterface(new GLLiveActivity$GLiveJavascriptInterface(activity), "GLive");
		webView.setWebViewClient(new GLLiveActivity$GLiveWebViewClient(activity));
		// The background is transparent, so the layout behind shows through until the page paints.
		webView.setBackgroundColor(Color.TRANSPARENT);
		GLLiveActivity.webView = webView;

		// Index 0 places the WebView beneath the views already in liveView, such as popups and the
		// keyboard overlay.
		GLLiveActivity.liveView.addView(webView, 0, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		// Starting the load triggers the client's onPageStarted, which puts up the loading dialog.
		webView.loadUrl(GLLiveActivity.liveUrl);
	}
}
