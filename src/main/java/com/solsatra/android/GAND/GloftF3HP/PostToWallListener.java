/*
 * Dialog listener that clears GLFacebook's currentAvatarPath on every outcome and reports to
 * native code only on completion.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.os.Bundle;
import android.util.Log;

import java.util.Iterator;

final class PostToWallListener implements DialogListener {
	
	final GLFacebook facebook;

	PostToWallListener(GLFacebook facebook) {
		this.facebook = facebook;
	}

	@Override
	public void onCancel() {
		// Cancel and both error callbacks only clear the path, so native code gets no fail call
		// for them.
		GLFacebook.currentAvatarPath = null;
	}

	@Override
	public void onComplete(Bundle values) {
		GLFacebook.currentAvatarPath = null;
		Log.i("FacebookAndroidGLSocialLib", "InviteFriends successful."+values.toString());

		Iterator<String> it = values.keySet().iterator();
		while(it.hasNext()){
			String key = it.next();
			Log.e("FX", "key: " + key + "  Value: " + values.get(key));
		}
		// Completion counts as success only when the result Bundle has entries; an empty Bundle is
		// reported as a failure.
		if(values.size()>0){
			Game.nativeOnFBDialogDidComplete();
		}else{
			Game.nativeOnFBDialogDidFail();
		}
	}

	@Override
	public void onDialogError(DialogError error) {
		GLFacebook.currentAvatarPath = null;
	}

	@Override
	public void onFacebookError(FacebookError error) {
		GLFacebook.currentAvatarPath = null;
	}
}
