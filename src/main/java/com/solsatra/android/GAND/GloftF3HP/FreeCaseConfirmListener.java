/*
 * The button handler of the free-case dialog, which sets the surface view's dialog state to 1
 * after ShowFreeCaseDialogTask set it to 0.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.content.DialogInterface;

final class FreeCaseConfirmListener implements
		DialogInterface.OnClickListener {
	
	final ShowFreeCaseDialogTask parent;
	
	FreeCaseConfirmListener(ShowFreeCaseDialogTask task) {
		this.parent = task;
	}
	
	public void onClick(DialogInterface dialog, int id) {
		Game.glSurfaceView.setDialogState(1);
	}
}
