/*
 * A dialog key listener that reports every key as handled, so no key, back included, reaches the
 * dialog's default key handling.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BlockingKeyListener implements
		DialogInterface.OnKeyListener {

	final ShowMessageDialogTask parent;
	
	BlockingKeyListener(ShowMessageDialogTask task) {
		this.parent = task;
	}
	
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return true;
	}
}
