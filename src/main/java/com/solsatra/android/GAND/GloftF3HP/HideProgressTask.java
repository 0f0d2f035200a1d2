/*
 * Dismisses the shared loading dialog and nulls it, so ShowProgressTask builds a new one next
 * time. It also resets spinnerMode to -1 and clears the surface tint. Any exception, such as one
 * from a null dialog, is only logged.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.graphics.Color;
import android.util.Log;

final class HideProgressTask implements Runnable {

	final Game parent;
	
	HideProgressTask(Game game) {
		this.parent = game;
	}
	
	public void run() {
		try {
			Game.loadingDialog.dismiss();
			Game.loadingDialog = null;
			Game.spinnerMode = -1;
			Game.glSurfaceView.setBackgroundColor(Color.TRANSPARENT);
			Log.i("Alex.morgan", "handleProgressHide 555555");
		} catch (Exception ex) { Log.i("Alex.morgan", "handleProgressHide 666666"); }
	}
}
