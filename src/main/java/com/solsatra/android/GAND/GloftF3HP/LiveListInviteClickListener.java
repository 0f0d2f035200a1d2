/*
 * Any click on the view it is set on calls the list activity's sendInvites.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.view.View;

final class LiveListInviteClickListener implements View.OnClickListener {
	
	final GLLiveListActivity activity;

	LiveListInviteClickListener(GLLiveListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(android.view.View v) {
		activity.sendInvites();
	}
}
