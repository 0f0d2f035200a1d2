package com.solsatra.android.GAND.GloftF3HP;

 final class SetAdModeTask implements Runnable {
	 
	final int mode;
	
	SetAdModeTask(int mode) {
		this.mode = mode;
	}
	
	@Override
	public void run() {
			Game.adServer.languageIndex = this.mode;
			Game.adServer.showBanner(Game.rootLayout);
	}
}
