/*
 * Detaches the shared static banner view from the given group if it is a child there, and clears
 * the static reference either way.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.util.Log;
import android.view.ViewGroup;

 final class HideTapjoyBannerTask implements Runnable {
	
	final AdServer server;
	final ViewGroup group;
	
	HideTapjoyBannerTask(AdServer server, ViewGroup group) {
		this.server = server;
		this.group = group;
	}
	
	@Override
	public void run() {
		if (AdServer.tapjoyBannerView != null) {
			
			int index = this.group.indexOfChild(AdServer.tapjoyBannerView);
			Log.i("AdServer", "[HideTapjoyBanner] tapjoyAdView at index: " + index);
			// indexOfChild gives -1 when the view is not a child of this group. Nothing is removed
			// then, but the reference is still cleared.
			if (index != -1) {
				try {
					this.group.removeViewAt(index);
				} catch (Exception e) {}
			}
			
			AdServer.tapjoyBannerView = null;
		}
	}
}
