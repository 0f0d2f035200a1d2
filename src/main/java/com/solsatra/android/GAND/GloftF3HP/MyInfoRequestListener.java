/*
 * Records the outcome of the request for the user's own data on GLFacebook. On success the reply
 * text goes into meData and loadingMe becomes 2. Every kind of failure sets loadingMe to 4 and
 * leaves meData as it was.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.util.Log;

final class MyInfoRequestListener implements RequestCallback {
	
	final GLFacebook facebook;

	MyInfoRequestListener(GLFacebook facebook) {
		this.facebook = facebook;
	}

	@Override
	public void onSuccess(String s) {
		facebook.meData = s;
		facebook.loadingMe = 2;
	}

	@Override
	public void onNotFound() {
		facebook.loadingMe = 4;
	}

	@Override
	public void onIoError() {
		Log.w("GLFacebook", "IOException in UploadPhoto");
		facebook.loadingMe = 4;
	}

	@Override
	public void onBadUrl() {
		facebook.loadingMe = 4;
	}

	@Override
	public void onFacebookError(FacebookError error) {
		facebook.loadingMe = 4;
	}
}
