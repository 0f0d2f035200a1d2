/*
 * Background thread that queues the user ids of selected friends for invitation, then either
 * starts the native invite or shows the failure toast for the current language, and finally
 * dismisses the progress dialog and ends selection.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.util.Log;

final class InviteFriendsTask extends Thread {
	final FacebookListActivity activity;

	InviteFriendsTask(FacebookListActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		for (int i = 0; i < activity.selectedFriends.size(); i++) {
			FriendAvatarInfo friendInfo;
			// Entries with an empty userId are not queued.
			if ((friendInfo = activity.selectedFriends.get(i)).userId.compareTo("") != 0) {
				Log.i("Facebook - NFL 2013", "---------------------Oren   FriendInfo ===:" + friendInfo.name + " UID = "
						+ friendInfo.userId);
				Game.AddFriendToBeInvited(friendInfo.userId);
			}
		}
		// Decided by the shared selectedCount, not by how many ids were queued.
		if (FacebookListActivity.selectedCount > 0) {
			Game.nativeInviteFriend();
		} else {
			Game.inviteFailToasts[Game.gameLanguage].show();
		}
		FacebookListActivity.dismissHandler.sendEmptyMessage(0);
		activity.finishSelection();
	}
}
