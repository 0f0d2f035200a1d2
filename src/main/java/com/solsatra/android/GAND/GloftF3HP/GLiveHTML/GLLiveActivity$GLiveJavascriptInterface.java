/*
 * Bridges calls from the hosted web page into the activity. Values the page reports (user name,
 * password, user id) go into GLLiveActivity's static fields. When they are non-empty, they are
 * also written encrypted to the preferences file that the static getUsername and getPassword read
 * back later. The page can also clear the stored login, end the activity after a quick login, open
 * the native keyboard or show a popup. Keyboard work is posted to the UI thread instead of running
 * on the calling thread.
 */
package com.solsatra.android.GAND.GloftF3HP.GLiveHTML;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.solsatra.android.GAND.GloftF3HP.GLUtils.Encrypter;

final class GLLiveActivity$GLiveJavascriptInterface{
	/**
	 * Activity whose preferences file this bridge writes and whose exit routine it calls.
	 */
	final GLLiveActivity activity;

	GLLiveActivity$GLiveJavascriptInterface(GLLiveActivity activity){
		this.activity = activity;
	}

	/**
	 * Shows the Android soft keyboard
	 */
	public final void ShowKeyboard(String text, String type, String hint){
		Log.i("GLIVE", "showKeyboard from JavaScript interface");
		// The keyboard must be shown on the UI thread, so the request is wrapped in a task and
		// posted through the current activity instance rather than run on the caller's thread.
		GLLiveActivity.activeInstance.runOnUiThread(new ShowKeyboardTask(this, text, type, hint));
	}

	public final void getLoginPage(String isOnLoginPage){
		Log.i("GLIVE", "+=+=++=========++++++++===+++=+=++=++=+ isOnLoginPage = " + isOnLoginPage);
		// Only the exact string "yes" clears the stored login; any other value leaves preferences
		// untouched. Clearing writes encrypted empty values instead of removing the keys.
		if(isOnLoginPage.equals("yes")){
			SharedPreferences sharedPreferences = activity.getSharedPreferences(GLLiveActivity.prefsFileName, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			Log.i("GLIVE", "Deleting login data...");
			editor.putString("username", Encrypter.crypt(""));
			editor.putString("password", Encrypter.crypt(""));
			editor.commit();
		}
	}

	public final void getPassword(String password){
		// The static copy is updated even when empty, but only a non-empty password is persisted.
		// Persisting it also resets the mplogout flag, so the next page load no longer adds
		// ismplogout=yes.
		GLLiveActivity.password = password;
		if(!GLLiveActivity.password.equals("")){
			SharedPreferences sharedPreferences = activity.getSharedPreferences(GLLiveActivity.prefsFileName, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			Log.i("GLIVE", "password: ***");
			editor.putString("password", Encrypter.crypt(GLLiveActivity.password));
			editor.putString("mplogout", "");
			editor.commit();
		}
	}

	public final void getQuickLogin(String isQuickLogin){
		if(isQuickLogin.equals("yes")){
			Log.i("GLIVE", "+=+=++=========++++++++===+++=+=++=++=+ isQuickLogin = yes, finishing GLive activity");
			// Passing false skips the confirmation dialog, so the activity clears cookies and
			// finishes at once.
			activity.confirmExit(false);
		}


	}

	public final void getUserId(String userId){
		GLLiveActivity.userId = userId;
	}
	public final void getUserName(String username){
		// Lower-cased before being kept and stored, so "ABC" is saved as "abc".
		GLLiveActivity.username = username.toLowerCase();
		if(!GLLiveActivity.username.equals("")){
			Log.i("GLIVE", "Writing login data...");
			SharedPreferences sharedPreferences = activity.getSharedPreferences(GLLiveActivity.prefsFileName, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("username", Encrypter.crypt(GLLiveActivity.username));
			Log.i("GLIVE", "username: ***");
			editor.commit();
		}
	}

	public final void showPopupMessage(String title, boolean loadPage){
		// Icon and header bitmaps are loaded from the cache directory once and then reused. If a
		// file is missing, the field stays null and the load is retried on the next call.
		if(GLLiveActivity.iconBitmap == null){
			GLLiveActivity.iconBitmap = GLLiveActivity.readFromCache("GLIcon.png");
		}
		if(GLLiveActivity.headerBitmap == null){
			GLLiveActivity.headerBitmap = GLLiveActivity.readFromCache("GLHeader.png");
		}

		GLLiveActivity.showPopupMessage(GLLiveActivity.getActivityContext(), GLLiveActivity.liveView, title, loadPage, GLLiveActivity.iconBitmap, GLLiveActivity.headerBitmap);
	}

}
