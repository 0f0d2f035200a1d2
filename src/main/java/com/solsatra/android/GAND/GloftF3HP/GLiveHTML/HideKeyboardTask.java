/*
 * Puts away the soft keyboard and then takes the overlay off the page.
 */
package com.solsatra.android.GAND.GloftF3HP.GLiveHTML;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Runs on the UI thread: puts the soft keyboard away and takes the overlay off the page.
 */
final class HideKeyboardTask implements Runnable{
	final GLLiveActivity$SoftKeyboard keyboard;

	HideKeyboardTask(GLLiveActivity$SoftKeyboard keyboard){
		this.keyboard = keyboard;
	}

	@Override
	public void run(){
		InputMethodManager imm = (InputMethodManager)keyboard.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The window token is taken while the edit text is still attached; once the container is
		// removed the token would be null and the keyboard would stay up.
		imm.hideSoftInputFromWindow(keyboard.editText.getWindowToken(), 0);
		keyboard.parentView.removeView(keyboard.container);
	}
}
