/*
 * AdListener that ignores ad loads, cash updates and failures.
 */
package com.solsatra.android.GAND.GloftF3HP;

final class NoOpAdListener implements AdListener {
	final AdServer adServer;

	NoOpAdListener(AdServer adServer) {
		this.adServer = adServer;
	}

	public final void onAdLoaded() {
	}

	public final void onCashUpdated(int cash) {
	}

	public final void onAdFailed() {
	}
}
