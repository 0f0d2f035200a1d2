/*
 * Click handler that opens TJCVirtualGoods on its my-items tab, passing the activity's urlParams
 * along, then finishes the current activity so it does not stay on the back stack.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.content.Intent;
import android.view.View;

final class MyItemsClickListener implements View.OnClickListener {
	final DownloadVirtualGood activity;

	MyItemsClickListener(DownloadVirtualGood activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(this.activity, TJCVirtualGoods.class);
		intent.putExtra("URL_PARAMS", this.activity.urlParams);
		intent.putExtra("my_items_tab", true);
		this.activity.startActivity(intent);
		this.activity.finish();
	}
}
