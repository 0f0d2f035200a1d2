/*
 * On any editor action while the input field is visible, hides the keyboard and the field, and
 * passes the typed text to nativeOnEditorEnd. It then calls nativeHideKeyboard, clears the surface
 * tint and resets inputOpen. It returns true even when the field is hidden, so the action is
 * always consumed.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

final class TextEditorActionListener implements
		TextView.OnEditorActionListener {
	
	 final Game activity;
	 
	 TextEditorActionListener(Game game) {
		 this.activity = game;
	 }
	 
	 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		 if (Game.inputField.getVisibility() == View.VISIBLE) {
			 Game.inputMethodManager.hideSoftInputFromWindow(Game.inputField.getWindowToken(), 0);
             Game.inputField.setVisibility(View.GONE);
             Game.nativeOnEditorEnd(Game.inputField.getText().toString());
             Game.nativeHideKeyboard();
             
             Game.glSurfaceView.setBackgroundColor(Color.TRANSPARENT);
             Game.inputOpen = false;
         }
		 return true;
	 }
}
