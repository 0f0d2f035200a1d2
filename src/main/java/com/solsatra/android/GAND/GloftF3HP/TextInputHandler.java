/*
 * Opens the shared text field when a message arrives. It dims the surface, sets the input type and
 * length filter, positions and fills the field, then focuses it and forces the soft keyboard up.
 * TextEditorActionListener reverses these steps when editing ends.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

final class TextInputHandler extends Handler {

	final Game activity;
	
	TextInputHandler(Game game) {
		this.activity = game;
	}
	
	/**
	 * Game.inputMode selects the input mode and Game.inputMaxLength gives the length limit. An
	 * inputType of 0 clears the text; any other value restores savedInputText.
	 */
	public void handleMessage(Message msg) {
        Game.glSurfaceView.setBackgroundColor(0x90000000);
        // Only modes 0, 1 and 3 are handled. Any other value keeps the input type and filters from
        // the previous call.
        switch (Game.inputMode) {
        case 0:
            Game.inputField.setInputType(InputType.TYPE_CLASS_TEXT);
            Game.inputField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(Game.inputMaxLength) });
            break;
        case 1:
              Game.inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
              Game.inputField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(Game.inputMaxLength) });
        	break;
        // Mode 3 limits the length with MaxLengthFilter instead of the platform's LengthFilter.
        case 3:
            Game.inputField.setInputType(InputType.TYPE_CLASS_TEXT);
            InputFilter[] InputFilterArray = new InputFilter[1];
            InputFilterArray[0] = new MaxLengthFilter(Game.inputMaxLength);
            Game.inputField.setFilters(InputFilterArray);
            break;
        }
        
        int fullWidth = 800;
 		int fullHeight = 100;
 		// The field is a fixed 800x100 box centred horizontally. For example, a 1280x720 surface
 		// gives posX = (1280-800)/2 = 240 and posY = (360-150)/2 = 105. A surface narrower than
 		// 800 gives a negative left margin.
 		int posX = (GameGLSurfaceView.surfaceWidth - fullWidth) / 2;
        int posY = ((GameGLSurfaceView.surfaceHeight / 2) - 150) / 2;
		
 		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(fullWidth, fullHeight);
		params.leftMargin = posX;
		params.topMargin = posY;
        Game.inputField.setLayoutParams(params);
        Game.inputField.setVisibility(View.VISIBLE);
        if(Game.inputType == 0)
            Game.inputField.setText(""); 
        else
        	Game.inputField.setText(Game.savedInputText);
        
        Game.inputField.requestFocus();
        Game.inputMethodManager.showSoftInput(Game.inputField, InputMethodManager.SHOW_FORCED);
	}
}
