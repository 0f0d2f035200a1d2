package com.solsatra.android.GAND.GloftF3HP;

import android.util.Log;

/**
 * Only logs the upload outcome. Unlike the other request listeners it changes no state, so nothing can poll
 * the result.
 */
final class PhotoUploadLogger implements RequestCallback {
	final GLFacebook facebook;

	PhotoUploadLogger(GLFacebook facebook) {
		this.facebook = facebook;
	}

	public final void onIoError() {
		Log.w("GLFacebook", "IOException in UploadPhoto");
	}

	public final void onFacebookError(FacebookError e) {
		Log.w("GLFacebook", "FacebookError in UploadPhoto:" + e.toString());
	}

	public final void onSuccess(String result) {
		Log.i("GLFacebook", "Finished uploading photo.");
		Log.i("GLFacebook", "Response = " + result);
	}

	public final void onNotFound() {
		Log.w("GLFacebook", "FileNotFoundException in UploadPhoto");
	}

	public final void onBadUrl() {
		Log.w("GLFacebook", "MalformedURLException in UploadPhoto");
	}
}
