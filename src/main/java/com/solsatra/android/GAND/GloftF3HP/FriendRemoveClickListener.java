/*
 * Moves a tapped selected friend back to the available list, lowers the shared selection count and
 * refreshes both adapters.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.view.View;
import android.widget.AdapterView;

final class FriendRemoveClickListener implements AdapterView.OnItemClickListener {
	final FacebookListActivity activity;

	FriendRemoveClickListener(FacebookListActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Empty-named rows are ignored and leave the count unchanged; the entry is read at
		// position before removeFriend shifts the list.
		if (this.activity.selectedFriends.get(position).name.compareTo("") != 0) {
			FacebookListActivity.addFriend(activity, activity.availableFriends, activity.selectedFriends.get(position));
			// Matches the add listener's increment, so selectedCount follows the entries moved
			// into the selected list.
			FacebookListActivity.selectedCount--;
			FacebookListActivity.removeFriend(activity, activity.selectedFriends, position);
			activity.selectedAdapter.notifyDataSetChanged();
			activity.availableAdapter.notifyDataSetChanged();
		}
	}
}
