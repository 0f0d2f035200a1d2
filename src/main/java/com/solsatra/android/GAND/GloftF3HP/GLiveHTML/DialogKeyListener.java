/*
 * Swallows the search key on the dialog it is set on.
 */
package com.solsatra.android.GAND.GloftF3HP.GLiveHTML;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Keys on the exit dialog: the search key is swallowed, so only the buttons and back close it.
 */
final class DialogKeyListener implements DialogInterface.OnKeyListener{
	DialogKeyListener(GLLiveActivity activity){
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event){
		// Returning true marks the key handled; every other key, back included, returns false and
		// gets the dialog's default handling.
		return keyCode == KeyEvent.KEYCODE_SEARCH;
	}
}
