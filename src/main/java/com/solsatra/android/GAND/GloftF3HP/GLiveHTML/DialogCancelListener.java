/*
 * Dismisses a dialog when it is cancelled; the activity passed in is not kept, so cancelling never
 * reaches GLLive itself.
 */
package com.solsatra.android.GAND.GloftF3HP.GLiveHTML;

import android.content.DialogInterface;

/**
 * Back on the exit dialog: the dialog goes and GLLive stays open.
 */
final class DialogCancelListener implements DialogInterface.OnCancelListener{
	DialogCancelListener(GLLiveActivity activity){
	}

	@Override
	public void onCancel(DialogInterface dialog){
		dialog.dismiss();
	}
}
