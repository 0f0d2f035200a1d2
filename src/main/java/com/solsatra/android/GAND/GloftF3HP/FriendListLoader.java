/*
 * Background thread that drives the native friend-list fetch, then hands the populator to the UI
 * thread and dismisses the progress dialog.
 */
package com.solsatra.android.GAND.GloftF3HP;

final class FriendListLoader extends Thread {
	final FacebookListActivity activity;

	FriendListLoader(FacebookListActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		boolean requestedFriendList = false;
		// request the list once its status is 2, then wait until the status returns to 0
		while (true) {
			if (Game.Facebook_getFriendListStatus() == 2) {
				// Called on every pass while the status stays 2, not just on the first.
				Game.Facebook_getFriendList();
				requestedFriendList = true;
			}
			// Checking the flag first keeps an initial status of 0 from ending the loop before any
			// request was made.
			if ((requestedFriendList) && (Game.Facebook_getFriendListStatus() == 0)) {
				break;
			}
			try {
				// No timeout: if the status never reaches 2 and then 0, this thread keeps polling.
				Thread.sleep(10L);
			} catch (Exception e) {
			}
		}
		this.activity.runOnUiThread(this.activity.populator);
		FacebookListActivity.dismissHandler.sendEmptyMessage(0);
	}
}
