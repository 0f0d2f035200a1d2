/*
 * Hides Game.adServer's banner in Game.rootLayout when run; it performs no check of its own.
 */
package com.solsatra.android.GAND.GloftF3HP;

final class AdCheckTask implements Runnable {
	
	@Override
	public void run() {
		Game.adServer.hideBanner(Game.rootLayout);
	}
}
