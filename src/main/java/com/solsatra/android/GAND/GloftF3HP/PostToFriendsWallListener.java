/*
 * Request callback for a post to a friend's wall that logs each outcome and tells native code:
 * success calls nativeOnFBDialogDidComplete, and each of the four failure kinds calls
 * nativeOnFBDialogDidFail.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.util.Log;

final class PostToFriendsWallListener implements RequestCallback {
	final GLFacebook facebook;

	PostToFriendsWallListener(GLFacebook facebook) {
		this.facebook = facebook;
	}

	public final void onIoError() {
		Log.w("GLFacebook", "IOException in Post To Friends Wall");
		Game.nativeOnFBDialogDidFail();
	}

	public final void onFacebookError(FacebookError e) {
		Log.w("GLFacebook", "FacebookError in Post To Friends Wall:" + e.toString());
		Game.nativeOnFBDialogDidFail();
	}

	/**
	 * The response text is only logged; success is reported whatever it contains.
	 */
	public final void onSuccess(String result) {
		Log.i("GLFacebook", "Finished Post To Friends Wall");
		Log.i("GLFacebook", "Response = " + result);
		Game.nativeOnFBDialogDidComplete();
	}

	public final void onNotFound() {
		Log.w("GLFacebook", "FileNotFoundException in Post To Friends Wall");
		Game.nativeOnFBDialogDidFail();
	}

	public final void onBadUrl() {
		Log.w("GLFacebook", "MalformedURLException in Post To Friends Wall");
		Game.nativeOnFBDialogDidFail();
	}
}
