/*
 * Handles the buttons of the exit dialog.
 */
package com.solsatra.android.GAND.GloftF3HP.GLiveHTML;

import android.content.DialogInterface;

/**
 * The exit dialog's buttons: yes closes GLLive, no keeps it open.
 */
final class ExitDialogListener implements DialogInterface.OnClickListener{
	final GLLiveActivity activity;

	ExitDialogListener(GLLiveActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which){
		// The dialog is dismissed for either button, before confirmExit runs.
		dialog.dismiss();
		if(which == DialogInterface.BUTTON_POSITIVE){
			// This is the same confirmExit(false) call that the page's exit: link makes.
			activity.confirmExit(false);
		}
	}
}
