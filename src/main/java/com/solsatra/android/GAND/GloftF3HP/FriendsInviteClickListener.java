/*
 * Click listener for the picker's Invite button; sendInvitations shows its own dialog and does the
 * sending.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.view.View;

final class FriendsInviteClickListener implements View.OnClickListener {
	final FacebookListActivity activity;

	FriendsInviteClickListener(FacebookListActivity activity) {
		this.activity = activity;
	}

	/**
	 * Button handler that sends the invitations through the activity.
	 */
	public final void onClick(View view) {
		activity.sendInvitations();
	}
}
