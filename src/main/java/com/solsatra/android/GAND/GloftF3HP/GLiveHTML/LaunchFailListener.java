/*
 * Handles the buttons of the dialog that offers a game's store page.
 */
package com.solsatra.android.GAND.GloftF3HP.GLiveHTML;

import android.content.DialogInterface;

/**
 * The "install this game?" dialog's buttons: yes opens the store page of gameIdToLaunch.
 */
final class LaunchFailListener implements DialogInterface.OnClickListener{
	final GLLiveActivity activity;

	LaunchFailListener(GLLiveActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which){
		dialog.dismiss();
		if(which == DialogInterface.BUTTON_POSITIVE){
			activity.openUrl("market://details?id=" + activity.gameIdToLaunch);
		}
	}
}
