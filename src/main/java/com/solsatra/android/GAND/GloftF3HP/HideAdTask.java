/*
 * Hides Game.adServer's banner in Game.rootLayout when run.
 */
package com.solsatra.android.GAND.GloftF3HP;

 final class HideAdTask implements Runnable {
	
	@Override
	public void run() {
		Game.adServer.hideBanner(Game.rootLayout);
	}
}
