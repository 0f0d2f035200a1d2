/*
 * Moves a tapped friend from the available list to the selected list, raises the shared selection
 * count and refreshes both adapters.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.view.View;
import android.widget.AdapterView;

final class FriendAddClickListener implements AdapterView.OnItemClickListener {
	final FacebookListActivity activity;

	FriendAddClickListener(FacebookListActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long row) {
		// Rows with an empty name are skipped and never counted. The entry is added before
		// removeFriend runs, because removing first would shift a different friend into this
		// position.
		if (this.activity.availableFriends.get(position).name.compareTo("") != 0) {
			FacebookListActivity.addFriend(activity, activity.selectedFriends, activity.availableFriends.get(position));
			FacebookListActivity.selectedCount++;
			FacebookListActivity.removeFriend(activity, activity.availableFriends, position);
			activity.selectedAdapter.notifyDataSetChanged();
			activity.availableAdapter.notifyDataSetChanged();
		}
	}
}
