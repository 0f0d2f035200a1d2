/*
 * Shows splash splashID when SplashScreen.checkSplashStatus returns 1 for that id and the game
 * identifier. It creates the shared SplashScreen on the root layout the first time one is needed.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.util.Log;

final class SplashCheckTask implements Runnable {

	final int splashID;
	
	SplashCheckTask(int id) {
		this.splashID = id;
	}
	
	@Override
	public void run() {
		Log.i("mySplashScreen", "runnnnnnnnnnnnnnnnnnn");
		if(SplashScreen.checkSplashStatus(splashID, Game.getIdentifier()) == 1) {
			Log.i("mySplashScreen", "vao 11111111111111111");
			if(Game.splashScreen == null) {
				Log.i("mySplashScreen", "mySplashScreen Null");
				Game.splashScreen = new SplashScreen(Game.activeGame, Game.rootLayout);
			}
			
			Game.splashScreen.showSplash(splashID);
		}
	}
}
