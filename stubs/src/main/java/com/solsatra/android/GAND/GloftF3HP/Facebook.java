package com.solsatra.android.GAND.GloftF3HP;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/*
 * Stand-in for the client of the Facebook sign-in service (its library is not part of this build).
 * It keeps the session (access token and expiry time), opens the service's sign-in and action pages
 * in an FbDialog and makes the service's HTTP calls. The server addresses are settings (graphUrl,
 * restUrl, dialogUrl), so a run can point them at another server.
 */
public class Facebook implements DialogListener {
	public static String graphUrl = "https://graph.facebook.com/";
	public static String restUrl = "https://api.facebook.com/method/";
	public static String dialogUrl = "https://m.facebook.com/dialog/";
	/** The address the service's pages send their answer to; FbDialog reads the answer from it. */
	public static final String REDIRECT_URL = "fbdialog://done";

	private final String appId;
	private String accessToken = null;
	private long accessExpires = 0;
	/** The listener of the sign-in under way, told of its outcome. */
	public DialogListener authListener;
	/** The sign-in dialog opened last by authorize. */
	public FbDialog loginDialog;

	public Facebook(String appId) {
		this.appId = appId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public void setAccessExpires(long time) {
		accessExpires = time;
	}

	/** A token that has not expired (expiry time 0 means it does not expire). */
	public boolean isSessionValid() {
		return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	/** Opens the sign-in page; listener hears the outcome once the page answers. */
	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		// Only the web dialog is tried, while the Facebook SDK's authorize first tries single
		// sign-on through the installed Facebook app.
		authListener = listener;
		Bundle params = new Bundle();
		params.putString("client_id", appId);
		if (permissions != null) {
			params.putString("scope", TextUtils.join(",", permissions));
		}
		loginDialog = dialog(activity, "oauth", params, this);
	}

	/** A sign-in answered through an activity result (a result that carries a token) ends the sign-in under way; other results are not ours. */
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
		// The request code is ignored here, unlike the SDK, which acts only on the code its single
		// sign-on used.
		if (authListener == null || resultCode != Activity.RESULT_OK || data == null || data.getStringExtra("access_token") == null) {
			return;
		}
		if (loginDialog != null) {
			loginDialog.dismiss();
		}
		onComplete(data.getExtras());
	}

	/** Opens the service's page for action (feed, apprequests, ...) with params; listener hears its answer. */
	public FbDialog dialog(Context context, String action, Bundle params, DialogListener listener) {
		params.putString("app_id", appId);
		params.putString("redirect_uri", REDIRECT_URL);
		if (isSessionValid()) {
			params.putString("access_token", accessToken);
		}
		FbDialog dialog = new FbDialog(context, dialogUrl + action + "?" + encodeUrl(params), listener);
		dialog.show();
		return dialog;
	}

	/**
	 * Calls the service and returns the body of its reply. graphPath null calls the method named by
	 * the "method" parameter on restUrl, else graphPath on graphUrl. A reply of 404 throws
	 * FileNotFoundException, other failures IOException.
	 */
	public String request(String graphPath, Bundle params, String httpMethod) throws FileNotFoundException, MalformedURLException, IOException {
		// Unlike the SDK, no format=json parameter is added, and POST bodies are form-encoded
		// rather than multipart.
		Bundle values = new Bundle(params);
		if (isSessionValid()) {
			values.putString("access_token", accessToken);
		}
		String url;
		if (graphPath == null) {
			url = restUrl + values.getString("method");
			values.remove("method");
		} else {
			url = graphUrl + graphPath;
		}
		HttpURLConnection connection;
		if (httpMethod.equals("GET")) {
			connection = (HttpURLConnection) new URL(url + "?" + encodeUrl(values)).openConnection();
		} else {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod(httpMethod);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream body = connection.getOutputStream();
			body.write(encodeUrl(values).getBytes("UTF-8"));
			body.close();
		}
		// An error status throws here, where the SDK reads and returns the error body instead.
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
			reply.write(buffer, 0, n);
		}
		in.close();
		return reply.toString("UTF-8");
	}

	/** Ends the session: asks the service to expire a valid token, then forgets it. Returns the service's reply, "" when none was asked. */
	public String logout(Context context) throws MalformedURLException, IOException {
		try {
			// Without a valid session nothing is sent, and no cookies are cleared; the SDK's
			// logout clears cookies and always asks to expire the session.
			if (!isSessionValid()) {
				return "";
			}
			Bundle params = new Bundle();
			params.putString("method", "auth.expireSession");
			return request(null, params, "GET");
		} finally {
			setAccessToken(null);
			setAccessExpires(0);
		}
	}

	private static String encodeUrl(Bundle params) {
		StringBuilder query = new StringBuilder();
		for (String key : params.keySet()) {
			Object value = params.get(key);
			if (value == null) {
				continue;
			}
			if (query.length() > 0) {
				query.append('&');
			}
			query.append(Uri.encode(key)).append('=').append(Uri.encode(value.toString()));
		}
		return query.toString();
	}

	// The sign-in page's answer: keeps the token it carries, then tells authListener.
	public void onComplete(Bundle values) {
		setAccessToken(values.getString("access_token"));
		String expiresIn = values.getString("expires_in");
		setAccessExpires(expiresIn == null || expiresIn.equals("0") ? 0 : System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000);
		if (isSessionValid()) {
			authListener.onComplete(values);
		} else {
			authListener.onFacebookError(new FacebookError("No access token in the sign-in answer"));
		}
	}

	public void onFacebookError(FacebookError error) {
		authListener.onFacebookError(error);
	}

	public void onDialogError(DialogError error) {
		authListener.onDialogError(error);
	}

	public void onCancel() {
		authListener.onCancel();
	}
}
