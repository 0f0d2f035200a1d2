/*
 * Edit box that, on Enter or Back while visible, hides the soft keyboard and itself, sends its
 * text to native code only for Enter, and resets the game's input state and keyboard.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

final class ImeAwareEditText extends EditText {
	public ImeAwareEditText(Context context) {
		super(context);
	}

	public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if (((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_BACK)) && (getVisibility() == View.VISIBLE)) {
			Game.inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
			setVisibility(View.GONE);
			if (keyCode == KeyEvent.KEYCODE_ENTER) {
				Game.nativeOnEditorEnd(getText().toString());
			}
			Game.glSurfaceView.setBackgroundColor(Color.TRANSPARENT);
			Game.inputOpen = false;
			Game.nativeHideKeyboard();
		}
		// Returning false lets the key continue to normal handling even after the box has closed.
		return false;
	}
}
