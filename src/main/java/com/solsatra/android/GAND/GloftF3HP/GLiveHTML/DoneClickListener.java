/*
 * Finishes keyboard input by reading the typed text, closing the overlay and calling the page's
 * JavaScript with the field type and text.
 */
package com.solsatra.android.GAND.GloftF3HP.GLiveHTML;

import android.view.View;

import org.json.JSONObject;

/**
 * Done on the keyboard overlay: closes it and hands the text back to the page's field through
 * the page's setKeyboardText(type, text).
 */
final class DoneClickListener implements View.OnClickListener{
	final GLLiveActivity$SoftKeyboard keyboard;

	DoneClickListener(GLLiveActivity$SoftKeyboard keyboard, GLLiveActivity activity){
		this.keyboard = keyboard;
	}

	@Override
	public void onClick(View view){
		String text = keyboard.editText.getText().toString();
		keyboard.hide();
		// webView stays null until StartGLiveTask has built a page; in that case the typed text is
		// dropped.
		if(GLLiveActivity.webView != null){
			// JSONObject.quote turns each value into a quoted, escaped string literal, e.g. a"b
			// becomes "a\"b", so quotes and newlines stay inside the argument.
			GLLiveActivity.webView.loadUrl("javascript:setKeyboardText(" + JSONObject.quote(keyboard.fieldType) + "," + JSONObject.quote(text) + ")");
		}
	}
}
