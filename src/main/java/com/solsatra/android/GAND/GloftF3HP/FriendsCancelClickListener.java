/*
 * Click listener for the picker's Cancel button, closing the picker without sending any
 * invitation.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.view.View;

final class FriendsCancelClickListener implements View.OnClickListener {
	final FacebookListActivity activity;

	FriendsCancelClickListener(FacebookListActivity activity) {
		this.activity = activity;
	}

	/**
	 * Button handler that ends selection through the activity.
	 */
	public final void onClick(View view) {
		activity.finishSelection();
	}
}
