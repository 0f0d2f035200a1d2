/*
 * Copies every friend in the game's facebookFriends into the activity's available list as new
 * FriendAvatarInfo objects, so the activity's lists hold their own entries.
 */
package com.solsatra.android.GAND.GloftF3HP;

final class FriendListPopulator implements Runnable {
	final FacebookListActivity activity;

	FriendListPopulator(FacebookListActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		for (int i = 0; i < Game.activeGame.facebookFriends.size(); i++) {
			FriendAvatarInfo friendAvatarInfo = (FriendAvatarInfo) Game.activeGame.facebookFriends.get(i);
			FriendAvatarInfo friendInfo = new FriendAvatarInfo(friendAvatarInfo.userId, friendAvatarInfo.name,
					friendAvatarInfo.avatarPath);
			FacebookListActivity.addFriend(activity, activity.availableFriends, friendInfo);
		}
		// One notification after the loop refreshes the list once; FriendListLoader posts this
		// Runnable to the UI thread.
		this.activity.availableAdapter.notifyDataSetChanged();
	}
}
