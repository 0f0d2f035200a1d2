/*
 * Hides the ad server's web, inmobi and admob views and detaches the static tapjoy banner from the
 * given container, packaged as a Runnable.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.view.View;
import android.view.ViewGroup;

final class AdViewRemover implements Runnable {
	final AdServer adServer;
	final ViewGroup container;

	AdViewRemover(AdServer adServer, ViewGroup v) {
		this.adServer = adServer;
		this.container = v;
	}

	public final void run() {
		this.adServer.webView.setVisibility(View.GONE);
		this.adServer.inmobiView.setVisibility(View.GONE);
		this.adServer.admobView.setVisibility(View.GONE);
		if (AdServer.tapjoyBannerView != null) {
			try {
				this.container.removeView(AdServer.tapjoyBannerView);
			} catch (Exception e) {
			}
			// Cleared even if removeView threw, so later runs skip the removal.
			AdServer.tapjoyBannerView = null;
		}
	}
}
