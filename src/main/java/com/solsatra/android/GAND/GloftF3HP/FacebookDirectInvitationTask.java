/*
 * Runnable wrapper that hands a fixed user list and message to the Facebook session when run, so
 * the call can go to another thread.
 */
package com.solsatra.android.GAND.GloftF3HP;

final class FacebookDirectInvitationTask implements Runnable {

    final String users;
    final String message;
    
    FacebookDirectInvitationTask(String users, String message) {
        this.users = users;
        this.message = message;
    }
    
	/**
	 * Same call as FacebookInvitationTask: invites the given users with the message.
	 */
	public void run() {
        Game.facebookSession.inviteFriends(this.users, this.message);
	}
}
