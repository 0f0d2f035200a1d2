/*
 * On its first show it attaches the overlay; on every show it focuses the text field and asks for
 * the soft keyboard.
 */
package com.solsatra.android.GAND.GloftF3HP.GLiveHTML;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

/**
 * Runs on the UI thread: lays the keyboard overlay (text field, Done on its right) over the page
 * and brings up the soft keyboard for the field.
 */
final class ShowSoftKeyboardTask implements Runnable{
	static final int DONE_BUTTON_ID = 1;

	final GLLiveActivity$SoftKeyboard keyboard;

	ShowSoftKeyboardTask(GLLiveActivity$SoftKeyboard keyboard){
		this.keyboard = keyboard;
	}

	@Override
	public void run(){
		// Only a detached container is laid out and added; a repeat show while the overlay is up
		// only refocuses the field.
		if(keyboard.container.getParent() == null){
			// The button needs an id for the field's LEFT_OF rule; the value 1 only has to be
			// unique among the container's children.
			keyboard.doneButton.setId(DONE_BUTTON_ID);
			RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			keyboard.doneButton.setLayoutParams(buttonParams);
			RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The field stretches from the left edge up to the button, so the button stays on the
			// right.
			textParams.addRule(RelativeLayout.LEFT_OF, DONE_BUTTON_ID);
			keyboard.editText.setLayoutParams(textParams);

			keyboard.parentView.addView(keyboard.container, new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		}

		// Focus comes first because the input method attaches to the focused view; with
		// SHOW_IMPLICIT the system may still decline to show the keyboard.
		keyboard.editText.requestFocus();
		InputMethodManager imm = (InputMethodManager)keyboard.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(keyboard.editText, InputMethodManager.SHOW_IMPLICIT);
	}
}
