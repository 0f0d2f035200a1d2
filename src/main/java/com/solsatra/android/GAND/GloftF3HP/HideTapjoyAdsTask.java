/*
 * Removes the ad server's banner from the game's root layout and updates Game.tapjoyAdsVisible.
 */
package com.solsatra.android.GAND.GloftF3HP;

final class HideTapjoyAdsTask implements Runnable {
	
	@Override
	public void run() {
		Game.adServer.removeBanner(Game.rootLayout);
		Game.tapjoyAdsVisible = true;
	}
}
