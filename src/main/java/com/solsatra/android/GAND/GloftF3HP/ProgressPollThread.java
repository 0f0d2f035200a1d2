/*
 * A loop that, while it runs and the max is nonzero, posts the current progress and max to a
 * Handler about every 10 ms. Other threads set the progress and max and call stop. The fields are
 * volatile so the loop sees those writes. stop ignores its argument and ends the loop after the
 * current pass.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.os.Handler;
import android.os.Message;

final class ProgressPollThread extends Thread {
	
	final Game game;
	
	Handler handler;
    volatile int progress;
    volatile int max;
    volatile int running;
    
    static final int STATE_STOPPED = 0;
    static final int STATE_RUNNING = 1;
    
    ProgressPollThread(Game game, Handler handler) {
    	this.game = game;
    	this.handler = handler;
        progress = 0;
        max = 0;
    }

    public int getProgress() {
        return progress;
    }
    public void setProgress(int value) {
        progress = value;
    }

    public int getMax() {
        return max;
    }
    public void setMax(int value) {
        max = value;
    }

    public void stop(int value) {
        running = STATE_STOPPED;
    }

    
    public void run() {
        running = STATE_RUNNING;
        
        while(running == STATE_RUNNING) {
            if(max != 0)
            {               
                try {
                    Thread.sleep(10);
                } catch (Exception e) {}
                    
                // Report the current progress to the handler
                Message msg = handler.obtainMessage();
                // arg1 and arg2 carry the progress and the max in the form FriendProgressHandler
                // reads.
                msg.arg1 = this.progress;
                msg.arg2 = this.max;
                handler.sendMessage(msg);
            }
        }
    }
}
