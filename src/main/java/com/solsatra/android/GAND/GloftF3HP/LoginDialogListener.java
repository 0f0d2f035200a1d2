/*
 * Maps the login dialog's outcome onto GLFacebook's static loginState and clears the shared
 * Facebook object's authListener on every path, so no outcome leaves it set.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.net.MalformedURLException;

final class LoginDialogListener implements DialogListener {
	final GLFacebook facebook;

	LoginDialogListener(GLFacebook facebook) {
		this.facebook = facebook;
	}

	public final void onCancel() {
		Log.d("GLFacebook", "Login onCancel");
		// Cancel uses the raw state 3, which differs from STATE_ERROR, then logs out through the
		// owner's context; a logout failure is only logged and leaves loginState at 3.
		GLFacebook.loginState = 3;
		GLFacebook.facebook.authListener = null;
		try {
			GLFacebook.facebook.logout(facebook.context);
		} catch (MalformedURLException e) {
			Log.e("Error", "onCancel-MIE");
		} catch (IOException e) {
			Log.e("Error", "onCancel-IOE");
		}
	}

	public final void onComplete(Bundle values) {
		// The result Bundle is not read; only saveSession and the state change follow success.
		facebook.saveSession();
		GLFacebook.loginState = GLFacebook.STATE_LOGGED_IN;
		GLFacebook.facebook.authListener = null;
	}

	public final void onDialogError(DialogError e) {
		Log.d("GLFacebook", "Login DialogError: " + e);
		// Dialog and Facebook errors share STATE_ERROR, so code reading loginState cannot tell
		// them apart.
		GLFacebook.loginState = GLFacebook.STATE_ERROR;
		GLFacebook.facebook.authListener = null;
	}

	public final void onFacebookError(FacebookError e) {
		Log.d("GLFacebook", "Login FacebookError: " + e);
		GLFacebook.loginState = GLFacebook.STATE_ERROR;
		GLFacebook.facebook.authListener = null;
	}
}
