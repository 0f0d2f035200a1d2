/*
 * The message dialog's button handler, which clears spinnerShowing, calls nativeIsShowDialog with
 * 0 and then cancels the dialog.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.content.DialogInterface;

final class MessageDialogClickListener implements
		DialogInterface.OnClickListener {

	final ShowMessageDialogTask parent;
	
	MessageDialogClickListener(ShowMessageDialogTask task) {
		this.parent = task;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
        Game.spinnerShowing = false;
        Game.nativeIsShowDialog(0);
        dialog.cancel();
	}
}
