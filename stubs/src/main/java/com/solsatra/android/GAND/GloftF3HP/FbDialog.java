package com.solsatra.android.GAND.GloftF3HP;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/*
 * Stand-in for the web dialog of the Facebook sign-in service (its library is not part of this
 * build). It shows the service's page for a sign-in or an action in a WebView, with a spinner while
 * the page loads, and hands the values of the page's answer (its redirect to
 * Facebook.REDIRECT_URL) to the DialogListener.
 */
public class FbDialog extends Dialog {
	final String url;
	final DialogListener listener;
	/** Shown while the page loads. */
	FbProgressDialog spinner;
	/** True while the page loads (the spinner is meant to be visible). */
	boolean spinnerShowing = false;
	WebView webView;

	public FbDialog(Context context, String url, DialogListener listener) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.url = url;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		spinner = new FbProgressDialog(this, getContext());
		spinner.setMessage("Loading...");
		webView = new WebView(getContext());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new PageClient());
		setContentView(webView);
		webView.loadUrl(url);
	}

	// Back closes the dialog as a cancel
	@Override
	public void cancel() {
		listener.onCancel();
		super.cancel();
	}

	/** The query and fragment values of url as a Bundle. */
	static Bundle parseUrl(String url) {
		Bundle values = new Bundle();
		for (String pair : url.split("[?&#]")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				values.putString(Uri.decode(pair.substring(0, equals)), Uri.decode(pair.substring(equals + 1)));
			}
		}
		return values;
	}

	private class PageClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Other addresses load in this view, whereas the SDK's dialog treats its cancel
			// address as a cancel and opens non-dialog pages in the browser.
			if (!url.startsWith(Facebook.REDIRECT_URL)) {
				return false;
			}
			Bundle values = parseUrl(url);
			String error = values.getString("error");
			if (error == null) {
				listener.onComplete(values);
			} else if (error.equals("access_denied")) {
				listener.onCancel();
			} else {
				listener.onFacebookError(new FacebookError(error));
			}
			dismissAll();
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			listener.onDialogError(new DialogError(description, errorCode, failingUrl));
			dismissAll();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			spinnerShowing = true;
			spinner.show();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			spinnerShowing = false;
			spinner.dismiss();
		}
	}

	private void dismissAll() {
		spinnerShowing = false;
		spinner.dismiss();
		dismiss();
	}
}
