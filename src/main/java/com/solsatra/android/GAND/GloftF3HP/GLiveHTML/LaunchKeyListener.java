/*
 * Swallows the search key on the dialog it is set on.
 */
package com.solsatra.android.GAND.GloftF3HP.GLiveHTML;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Keys on the "install this game?" dialog: the search key is swallowed, so only the buttons and
 * back close it.
 */
final class LaunchKeyListener implements DialogInterface.OnKeyListener{
	LaunchKeyListener(GLLiveActivity activity){
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event){
		// Returning true consumes the key; back and all other keys return false and get the
		// default handling.
		return keyCode == KeyEvent.KEYCODE_SEARCH;
	}
}
