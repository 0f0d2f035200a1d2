/*
 * Builds and shows the shared non-cancelable waiting dialog with Game.spinnerTitle, but only when
 * no dialog exists, which HideProgressTask restores by nulling it.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.util.Log;

final class ShowProgressTask implements Runnable {

	final Game parent;
	
	ShowProgressTask(Game game) {
		this.parent = game;
	}
	
	public void run() {
		if (Game.loadingDialog == null) {
			Log.i("Alex.morgan", "progressDialog = new ProgressDialog(m_sInstance, R.style.WaitingBar);");	
			// 0x90000000 is black at alpha 144 of 255, which dims the GL surface behind the
			// dialog.
			Game.glSurfaceView.setBackgroundColor(0x90000000);
			Game.loadingDialog = new WaitingProgressDialog(parent, Game.activeGame, R.style.WaitingBar);
			Game.loadingDialog.setCancelable(false);
			Game.loadingDialog.setMessage(Game.spinnerTitle);
			
			Game.loadingDialog.show();
			Log.i("Alex.morgan", "progressDialog.show()2222");
		}
	}
}
