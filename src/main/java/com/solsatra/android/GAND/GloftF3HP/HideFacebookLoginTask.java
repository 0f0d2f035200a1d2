/*
 * Hides the login dialog of Game's shared Facebook session when it runs.
 */
package com.solsatra.android.GAND.GloftF3HP;

final class HideFacebookLoginTask implements Runnable {

	final Game parent;
	
	HideFacebookLoginTask(Game game) {
		this.parent = game;
	}
	
	public void run() {
        Game.facebookSession.hideLoginDialog();
	}
}
