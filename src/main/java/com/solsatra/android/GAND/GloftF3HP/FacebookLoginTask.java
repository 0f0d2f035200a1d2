/*
 * Runnable that starts a Facebook login on whatever thread runs it; parent is kept but never read
 * here.
 */
package com.solsatra.android.GAND.GloftF3HP;

final class FacebookLoginTask implements Runnable {
    final Game parent;
    
    FacebookLoginTask(Game game) {
        this.parent = game;
    }
    
	/**
	 * Game.facebookSession must be set before this runs.
	 */
	public void run() {
        Game.facebookSession.login();
	}
}
