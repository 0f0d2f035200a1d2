/*
 * Shows or refreshes the ad server's banner in Game.rootLayout when run.
 */
package com.solsatra.android.GAND.GloftF3HP;

final class ShowTapjoyBannerTask implements Runnable {
	
	@Override
	public void run() {
		Game.adServer.ShowRefreshTapjoyBanner(Game.rootLayout);
	}
}
