package com.solsatra.android.GAND.GloftF3HP;

import android.widget.Toast;

final class ShowToastTask implements Runnable {

	ShowToastTask() {}
	
	public void run() {
        // The toast is kept in Game.messageToast and its text is read from Game.toastText when
        // this runs.
        Game.messageToast = Toast.makeText(Game.activeGame, Game.toastText, Toast.LENGTH_SHORT);
        Game.messageToast.setDuration(3000);
        Game.messageToast.show();
	}
}
