package com.solsatra.android.GAND.GloftF3HP;

import android.widget.Toast;

/// Runnable

final class ShowToastTask implements Runnable {

	ShowToastTask() {}
	
	public void run() {
        // The toast is kept in Game.pendingToast and its text is read from Game.toastText when
        // this runs.
        Game.pendingToast = Toast.makeText(Game.activeGame, Game.toastText, Toast.LENGTH_SHORT);
        Game.pendingToast.setDuration(3000);
        Game.pendingToast.show();
	}
}
