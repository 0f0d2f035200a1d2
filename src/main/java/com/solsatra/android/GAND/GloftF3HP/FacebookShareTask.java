/*
 * Posts a feed entry through Game's shared Facebook session, reading the wall title, message,
 * caption and link when it runs.
 */
package com.solsatra.android.GAND.GloftF3HP;

final class FacebookShareTask implements Runnable {

    final Game parent;
    
    FacebookShareTask(Game game) {
        this.parent = game;
    }
    
	public void run() {
        Game.facebookSession.postFeed(Game.wallTitle,
                                      Game.wallMessage,
                                      Game.wallCaption,
                                      Game.wallLink);
	}
}
