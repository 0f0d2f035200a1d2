package com.solsatra.android.GAND.GloftF3HP;

import android.view.View;

final class FriendsSecondClickListener implements View.OnClickListener {
	final FacebookListActivity activity;

	FriendsSecondClickListener(FacebookListActivity activity) {
		this.activity = activity;
	}

	/**
	 * Button handler that cancels selection through the activity.
	 */
	public final void onClick(View paramView) {
		activity.cancelSelection();
	}
}
