/*
 * Sets the ad server's language index before showBanner puts the banner into the game's root
 * layout.
 */
package com.solsatra.android.GAND.GloftF3HP;

 final class ShowAdsTask implements Runnable {
	 
	final int languageIndex;
	
	ShowAdsTask(int languageIndex) {
		this.languageIndex = languageIndex;
	}
	
	@Override
	public void run() {
			Game.adServer.languageIndex = this.languageIndex;
			Game.adServer.showBanner(Game.rootLayout);
	}
}
