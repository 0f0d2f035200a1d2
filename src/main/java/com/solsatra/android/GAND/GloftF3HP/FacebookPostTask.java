package com.solsatra.android.GAND.GloftF3HP;

final class FacebookPostTask implements Runnable {

    final String message;
    final String users;
    
    FacebookPostTask(String message, String users) {
        this.message = message;
        this.users = users;
    }
    
	/**
	 * Same call as FacebookKeyValueTask: invites the given users with the message.
	 */
	public void run() {
        Game.facebookSession.inviteFriends(this.message, this.users);
	}
}
