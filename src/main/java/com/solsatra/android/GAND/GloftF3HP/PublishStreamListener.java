/*
 * Dialog listener for publishing a stream that only logs each outcome; it changes no state and
 * makes no native calls, so no other code learns the result.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.os.Bundle;
import android.util.Log;

final class PublishStreamListener implements DialogListener {
	final GLFacebook facebook;

	PublishStreamListener(GLFacebook facebook) {
		this.facebook = facebook;
	}

	public final void onCancel() {
		Log.i("GLFacebook", "User canceled PublishStream");
	}

	public final void onComplete(Bundle values) {
		Log.i("GLFacebook", "Stream published successfully.");
	}

	public final void onDialogError(DialogError e) {
		Log.i("GLFacebook", "PublishStream DialogError: " + e.toString());
	}

	public final void onFacebookError(FacebookError e) {
		Log.i("GLFacebook", "PublishStream FacebookError:" + e.toString());
	}
}
