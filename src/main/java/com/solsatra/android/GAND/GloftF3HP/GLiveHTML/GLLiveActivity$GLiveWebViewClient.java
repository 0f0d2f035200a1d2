/*
 * Drives the GLLive WebView. A spinner dialog kept in activity.dialogHolder covers each load, a
 * finished address can trigger logout, and every link the page follows is routed by its scheme and
 * host.
 */
package com.solsatra.android.GAND.GloftF3HP.GLiveHTML;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The GLLive page's WebViewClient. Links of the page:
 *   vnd.youtube:ID           plays the video (YouTube app, else the web page)
 *   play:PACKAGE[?...]       opens that game, or offers its store page when it is not installed
 *   exit:                    closes GLLive
 *   a link off the GLLive site (another host, market:, mailto:...) opens outside
 * any other link loads in the page. A finished page whose address says "recent=logout" logs out.
 */
final class GLLiveActivity$GLiveWebViewClient extends WebViewClient{
	final GLLiveActivity activity;

	GLLiveActivity$GLiveWebViewClient(GLLiveActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon){
		// onPageStarted fires for every load and redirect; the null check keeps only one dialog on
		// screen.
		if(activity.dialogHolder.dialog == null){
			try{
				ProgressDialog progressDialog = new ProgressDialog(activity);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setMessage(activity.getString(GLLiveActivity.loadingStrings[GLLiveActivity.languageIndex]));
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.show();
				activity.dialogHolder.dialog = progressDialog;
				activity.dialogHolder.visible = true;
			}catch(Exception e){}
		}
	}

	@Override
	public final void onPageFinished(WebView view, String url){
		if(activity.dialogHolder.dialog != null){
			try{activity.dialogHolder.dialog.dismiss();}catch(Exception e){}
			activity.dialogHolder.dialog = null;
			activity.dialogHolder.visible = false;
		}
		// Any address containing "recent=" counts, not only recent=logout, and the whole url is
		// passed to Logout.
		if(url.indexOf("recent=") != -1){
			GLLiveActivity.Logout(url);
		}
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url){
		if(url.startsWith("vnd.youtube:")){
			activity.openVideo(url);
		}else if(url.startsWith("play:")){
			// play:com.x.game?src=live gives com.x.game, which is kept in gameIdToLaunch for
			// LaunchFailListener to read later.
			activity.gameIdToLaunch = url.replace("play:", "").split("[?]")[0];
			activity.launchApp(activity.gameIdToLaunch);
		}else if(url.startsWith("exit:")){
			activity.confirmExit(false);
		}else if(url.startsWith("http") && Uri.parse(GLLiveActivity.liveUrl).getHost().equals(Uri.parse(url).getHost())){
			view.loadUrl(url);
		}else{
			activity.openUrl(url);
		}
		// Always true: the WebView never follows a link on its own, and in-site links are loaded
		// explicitly above.
		return true;
	}
}
