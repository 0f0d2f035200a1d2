package com.solsatra.android.GAND.GloftF3HP;

final class FacebookKeyValueTask implements Runnable {

	final String message;
    final String users;
    
    FacebookKeyValueTask(String message, String users) {
        this.message = message;
        this.users = users;
    }
    
	/**
	 * Invites the users with the message captured at construction.
	 */
	public void run() {
        Game.facebookSession.inviteFriends(this.message, this.users);
	}
}
