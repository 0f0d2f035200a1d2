/*
 * Mirror of the add listener: moves the tapped invite back into friends and lowers inviteEventId
 * by one, so LiveListHandler's toast choice follows the current count.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

final class LiveListRemoveClickListener implements AdapterView.OnItemClickListener {
	
	final GLLiveListActivity activity;

	LiveListRemoveClickListener(GLLiveListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> av, View v, int index, long l) {
		Log.i("HaiDao", "listInviteFriends1 [" + index + "].name = " + activity.invites.get(index).name);
		// Empty-name rows are skipped. The entry is copied to friends before RemoveAccount so that
		// index still points at it. Both adapters are refreshed because both lists changed.
		if (activity.invites.get(index).name.compareTo("") != 0) {
			Log.i("HaiDao", "listInviteFriends2 [" + index + "].name = " + activity.invites.get(index).name);
			activity.addInvite(activity.friends,
					activity.invites.get(index));
			GLLiveListActivity.inviteEventId--;
			GLLiveListActivity.RemoveAccount(activity.invites, index);

			activity.invitesAdapter.notifyDataSetChanged();
			activity.friendsAdapter.notifyDataSetChanged();
		}
	}
}
