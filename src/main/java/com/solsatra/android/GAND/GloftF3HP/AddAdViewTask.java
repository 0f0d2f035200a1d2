/*
 * Adds AdServer's banner view to the given parent when banners are enabled, and drops any
 * exception the add throws.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.view.ViewGroup;

final class AddAdViewTask implements Runnable {

	final ViewGroup parent;
	
	AddAdViewTask(ViewGroup group) {
		this.parent = group;
	}
	
	public void run() {
		try {			
			if (AdServer.bannerEnabled)
				parent.addView(AdServer.tapjoyBannerView, AdServer.layoutParams);			
		} catch (Exception e) { }
	}
}
