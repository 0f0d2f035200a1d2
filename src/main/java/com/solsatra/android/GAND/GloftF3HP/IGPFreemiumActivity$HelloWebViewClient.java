package com.solsatra.android.GAND.GloftF3HP;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solsatra.android.GAND.GloftF3HP.GLUtils.SUtils;

import java.util.Locale;

final class IGPFreemiumActivity$HelloWebViewClient extends WebViewClient {

	final IGPFreemiumActivity activity;
	
	ProgressDialog progressDialog = null;
	
	private IGPFreemiumActivity$HelloWebViewClient(IGPFreemiumActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	IGPFreemiumActivity$HelloWebViewClient(IGPFreemiumActivity activity, byte b)
	{
		this(activity);
	}
	
	private void openIntent(String strIntent)
	{
		if (strIntent != null && strIntent.length() > 0) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strIntent));
				activity.startActivity(intent);} catch (Exception e) {}
		}
	}
	
	private void runInBackground(String currentEvent, String params)
	{
		new Thread(new UrlPinger(this, currentEvent, params)).start();
	}
	
	public static String buildIGPURL(String templateURL, String event, String destination)
	{
		Log.e("HDV11111111111111", "buildIGPURL");
		
		TelephonyManager telephonyService = (TelephonyManager) SUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);

		String imeiNumber = telephonyService.getDeviceId();
		if (imeiNumber == null) imeiNumber = Game.getMac();

		String countryCode = Locale.getDefault().getCountry();
		String language = Locale.getDefault().getLanguage();
		String deviceType = android.os.Build.MANUFACTURER + "_" + android.os.Build.MODEL;
		String firmwareVersion = android.os.Build.VERSION.RELEASE;
		String version = "1.0.3";

		String destinationGameCode = destination;
		String string = "GAND";
        templateURL = templateURL.replace("#SOURCEGAMECODE#", "F3HP");
		templateURL = templateURL.replace("#MARKET#", string); 
		templateURL = templateURL.replace("#GAMEVERSION#",version);
		templateURL = templateURL.replace("#LANGCODE#", language); 
		templateURL = templateURL.replace("#COUNTRYOFDEVICE#", countryCode); 
		templateURL = templateURL.replace("#DEVICETYPE#", deviceType);
		templateURL = templateURL.replace("#FIRMWARE#",firmwareVersion); 
		templateURL = templateURL.replace("#IMEICODE#",imeiNumber);
		templateURL = templateURL.replace("#DESTINATIONGAMECODE#",destinationGameCode);
		templateURL = templateURL.replace("#STATUS#", event); 
		templateURL = templateURL.replace(" ", "");
		
		return templateURL;
	}
	
	@Override
	public final void onPageFinished(WebView view, String url)
	{
		if (progressDialog != null)
		{
			try{progressDialog.dismiss();} catch (Exception e) {}
			progressDialog = null;
		}
	}
	
	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		
		if (url.startsWith(activity.gameInfoUrl)) {
			
			activity.onInfoPage = true;
		}      
		else 
			if(!url.startsWith(activity.redirPrefix) && url.indexOf("ingameads.studio.example")!=-1)
				activity.onInfoPage = false;
		
		
		if (progressDialog == null) {
			
			try{
				progressDialog = new ProgressDialog(activity);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setMessage(activity.getString(activity.loadingStringIds[activity.languageIndex], this));
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.show();
			} catch (Exception e) {}
		}
		
	}
	
	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
	{
		handler.cancel();
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("play:")) {

			try {
				
				url = url.replace("play:", "");
				String[] split = url.split("[?]");
				String packageName = split[0];
				Intent intent = new Intent(Intent.ACTION_MAIN);

				intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				activity.startActivity(intent);
			} catch (Exception e) {
				if (activity.pendingStoreUrl != null)
				{
					openIntent(activity.pendingStoreUrl);
					activity.pendingStoreUrl = null;
				}
			}
		} else
			if (url.startsWith("http://ingameads.studio.example/redir/?from") || url.startsWith("http://ingameads.studio.example/redir/index.php?from")) {

				if (url.indexOf("ctg=PLAY") == -1) {
					int opIndex = url.indexOf("&op=");
					String currentEvent = url.substring(opIndex + 4, opIndex + 8);
					openIntent(url);
				} else {
					int opIndex = url.indexOf("&op=");
					String currentEvent = url.substring(opIndex + 4, opIndex + 8);
					activity.pendingStoreUrl = url.replace("t=bundle", "t=game").replace("ctg=PLAY", "ctg=FRINSTALL&old_ctg=PLAY") ;
					
					view.loadUrl(url);
				}


			} else if (url.startsWith(activity.closeUrl)) {
				activity.close();
			} else if (url.startsWith("vnd.youtube:")) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

				boolean appNotFound = (activity.getPackageManager().queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY).size() == 0) ? true : false;
				if (appNotFound)
					i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + url.replace("vnd.youtube:", "")));
				activity.startActivity(i);
			} else if (url.startsWith("amzn://")) {
				openIntent(url);
			}
			else {
				view.loadUrl(url);
			}

		return true;
	}
}
