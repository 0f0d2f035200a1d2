/*
 * Receives the outcome of a Facebook request and records it on the GLFacebook object for code that
 * reads loadingFql.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.util.Log;

/**
 * Publishes the request outcome through loadingFql: 2 with fqlData set on success, 4 on every
 * failure.
 */
final class FriendsIngameRequestListener implements RequestCallback {
	final GLFacebook facebook;

	FriendsIngameRequestListener(GLFacebook facebook) {
		this.facebook = facebook;
	}

	public final void onIoError() {
		// Only the I/O case is logged; all four failure paths set the same 4, so readers of
		// loadingFql cannot tell them apart.
		Log.w("GLFacebook", "IOException in UploadPhoto");
		facebook.loadingFql = 4;
	}

	public final void onFacebookError(FacebookError e) {
		facebook.loadingFql = 4;
	}

	public final void onSuccess(String result) {
		facebook.fqlData = result;
		facebook.loadingFql = 2;
	}

	public final void onNotFound() {
		facebook.loadingFql = 4;
	}

	public final void onBadUrl() {
		facebook.loadingFql = 4;
	}
}
