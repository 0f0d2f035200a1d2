/*
 * Fills the activity's friends list with one AccountInfo per key/value StringPair in
 * Game.activeGame.gllFriends, then refreshes the adapter once after the loop rather than once per
 * item.
 */
package com.solsatra.android.GAND.GloftF3HP;

final class LiveListLoader implements Runnable {
	
	final GLLiveListActivity activity;

	LiveListLoader(GLLiveListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		for (int i = 0; i < Game.activeGame.gllFriends.size(); i++) {
			StringPair sp = (StringPair) Game.activeGame.gllFriends.get(i);
			AccountInfo ai = new AccountInfo(sp.key, sp.value);
			activity.addInvite(activity.friends, ai);
		}

		activity.friendsAdapter.notifyDataSetChanged();
	}
}
