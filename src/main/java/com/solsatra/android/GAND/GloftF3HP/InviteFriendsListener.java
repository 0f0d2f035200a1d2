/*
 * Reports the result of the invite-friends dialog to native code through Game's callbacks: one
 * completion call on success, and one failure call for every other outcome.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.os.Bundle;
import android.util.Log;

final class InviteFriendsListener implements DialogListener {
	final GLFacebook facebook;

	InviteFriendsListener(GLFacebook facebook) {
		this.facebook = facebook;
	}

	/**
	 * Cancel, dialog errors and Facebook errors all report the same failure to native code.
	 */
	public final void onCancel() {
		Log.i("FacebookAndroidGLSocialLib", "User Canceled PostToWall");
		Game.nativeOnFBDialogDidFail();
	}

	/**
	 * Success requires a non-empty result bundle. An empty bundle is reported to native code as
	 * failure. Every key is logged first.
	 */
	public final void onComplete(Bundle values) {
		Log.i("FacebookAndroidGLSocialLib", "InviteFriends successful." + values.toString());
		for (String key : values.keySet()) {
			// Each key and its value are logged at error level under the tag FX.
			Log.e("FX", "key: " + key + "  Value: " + values.get(key));
		}
		if (values.size() > 0) {
			// The toast comes from inviteNotifToasts at Game.gameLanguage, which must be a valid
			// index; it is shown before native code hears of the success.
			Game.inviteNotifToasts[Game.gameLanguage].show();
			Game.nativeOnFBDialogDidComplete();
		} else {
			Game.nativeOnFBDialogDidFail();
		}
	}

	public final void onDialogError(DialogError e) {
		Log.w("FacebookAndroidGLSocialLib", "DialogError while PostToWall:" + e.toString());
		Game.nativeOnFBDialogDidFail();
	}

	public final void onFacebookError(FacebookError e) {
		Log.w("FacebookAndroidGLSocialLib", "FacebookError while PostToWall:" + e.toString());
		Game.nativeOnFBDialogDidFail();
	}
}
