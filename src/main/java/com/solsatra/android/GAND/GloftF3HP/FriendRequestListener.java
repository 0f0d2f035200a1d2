/*
 * Receives the result of a friend request and reports it through the facebook object's fields.
 * Success stores the response text in friendsData and sets loadingFriends to 2. Every failure
 * callback sets loadingFriends to 4 and leaves friendsData unchanged.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.util.Log;

final class FriendRequestListener implements RequestCallback {
	
	final GLFacebook facebook;

	FriendRequestListener(GLFacebook facebook) {
		this.facebook = facebook;
	}

	@Override
	public void onSuccess(String s) {
		// The data is stored before the flag is changed to 2.
		facebook.friendsData = s;
		Log.i("NFL 2013 Pro - Facebook", "Response of friend request: \n" + facebook.friendsData);
		facebook.loadingFriends = 2;
	}

	@Override
	public void onNotFound() {
		facebook.loadingFriends = 4;
	}

	@Override
	public void onIoError() {
		Log.w("GLFacebook", "IOException in UploadPhoto");
		facebook.loadingFriends = 4;
	}

	@Override
	public void onBadUrl() {
		facebook.loadingFriends = 4;
	}

	@Override
	public void onFacebookError(FacebookError error) {
		facebook.loadingFriends = 4;
	}
}
