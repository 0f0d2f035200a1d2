/*
 * Moves the tapped friend into the invite list and raises the invite count.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.view.View;
import android.widget.AdapterView;

final class LiveListAddClickListener implements AdapterView.OnItemClickListener {
	
	final GLLiveListActivity activity;

	LiveListAddClickListener(GLLiveListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> av, View v, int index, long l) {
		
		// Rows with an empty name are ignored. The entry is added to invites before RemoveAccount
		// because removing first would shift the list, and get(index) would then fetch the next
		// friend.
		if (activity.friends.get(index).name.compareTo("") != 0) {
			activity.addInvite(activity.invites,
					activity.friends.get(index));
			// LiveListHandler later reads inviteEventId to pick the one-invite or several-invite
			// toast.
			GLLiveListActivity.inviteEventId++;
			GLLiveListActivity.RemoveAccount(activity.friends, index);

			activity.invitesAdapter.notifyDataSetChanged();
			activity.friendsAdapter.notifyDataSetChanged();
		}
		
	}
}
