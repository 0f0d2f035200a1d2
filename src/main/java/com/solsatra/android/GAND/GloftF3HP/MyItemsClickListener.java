package com.solsatra.android.GAND.GloftF3HP;

import android.content.Intent;
import android.view.View;

final class MyItemsClickListener implements View.OnClickListener {
	final DownloadVirtualGood activity;

	MyItemsClickListener(DownloadVirtualGood paramDownloadVirtualGood) {
		this.activity = paramDownloadVirtualGood;
	}

	/**
	 * Opens the virtual goods screen on its my-items tab with the same URL parameters, then closes
	 * this screen.
	 */
	public final void onClick(View paramView) {
		Intent localIntent = new Intent(this.activity, TJCVirtualGoods.class);
		localIntent.putExtra("URL_PARAMS", this.activity.urlParams);
		localIntent.putExtra("my_items_tab", true);
		this.activity.startActivity(localIntent);
		this.activity.finish();
	}
}
