/*
 * Click handler that finishes the DownloadVirtualGood activity it was built with, closing that
 * screen.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final DownloadVirtualGood activity;

	CloseClickListener(DownloadVirtualGood activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		this.activity.finish();
	}
}
