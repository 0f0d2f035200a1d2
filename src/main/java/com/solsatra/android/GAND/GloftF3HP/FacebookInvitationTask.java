/*
 * Runnable that sends one invitation request through Game.facebookSession, with users and message
 * fixed at construction.
 */
package com.solsatra.android.GAND.GloftF3HP;

final class FacebookInvitationTask implements Runnable {

	final String users;
    final String message;
    
    FacebookInvitationTask(String users, String message) {
        this.users = users;
        this.message = message;
    }
    
	/**
	 * Invites the users with the message captured at construction.
	 */
	public void run() {
        Game.facebookSession.inviteFriends(this.users, this.message);
	}
}
