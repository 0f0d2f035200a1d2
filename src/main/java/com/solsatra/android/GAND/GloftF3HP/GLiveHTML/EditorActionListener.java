/*
 * Maps the soft keyboard's Done action onto the overlay's Done button.
 */
package com.solsatra.android.GAND.GloftF3HP.GLiveHTML;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's own Done key does what the overlay's Done button does.
 */
final class EditorActionListener implements TextView.OnEditorActionListener{
	final GLLiveActivity$SoftKeyboard keyboard;

	EditorActionListener(GLLiveActivity$SoftKeyboard keyboard, GLLiveActivity activity){
		this.keyboard = keyboard;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event){
		if(actionId == EditorInfo.IME_ACTION_DONE){
			// performClick runs whatever click listener the button has, so both ways of finishing
			// share one handler.
			keyboard.doneButton.performClick();
			return true;
		}
		// Any other action returns false and gets its default handling.
		return false;
	}
}
