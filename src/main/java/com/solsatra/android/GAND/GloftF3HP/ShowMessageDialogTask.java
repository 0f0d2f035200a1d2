/*
 * Shows a non-cancelable alert with Game.spinnerTitle as its message and one button labelled
 * Game.spinnerMessage. Every key is swallowed, so the button is the user's only way to close it.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.app.AlertDialog;

final class ShowMessageDialogTask implements Runnable {

	final Game parent;
	
	ShowMessageDialogTask(Game game) {
		this.parent = game;
	}
	
	public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Game.activeGame);
        builder.setMessage(Game.spinnerTitle)
		 	.setCancelable(false)
		 	.setOnKeyListener(new BlockingKeyListener(this))
		 	.setPositiveButton(Game.spinnerMessage, new MessageDialogClickListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}
}
