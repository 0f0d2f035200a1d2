/*
 * Back button handler that leaves all teardown to GLLiveListActivity.releaseAndFinish.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.view.View;

final class LiveListBackClickListener implements View.OnClickListener {
	
	final GLLiveListActivity activity;

	LiveListBackClickListener(GLLiveListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(android.view.View v) {
		activity.releaseAndFinish();
	}
}
