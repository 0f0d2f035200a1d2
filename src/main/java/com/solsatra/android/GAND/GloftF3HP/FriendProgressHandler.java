/*
 * Turns ProgressPollThread's messages, with arg1 as the current value and arg2 as the max, into
 * the loading dialog's percent and its "n/max" text.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.os.Handler;
import android.os.Message;

final class FriendProgressHandler extends Handler {
    
    final Game activity;
    
    FriendProgressHandler(Game host) {
        this.activity = host;
    }
    
    public void handleMessage(Message msg) {
        int currentValue = msg.arg1;
        int maxValue = msg.arg2;
        
        // The percent uses integer division. For example, 7 of 20 gives 700 / 20 = 35.
        Game.loadingDialog.setProgress( currentValue * 100 / maxValue);
        Game.loadingDialog.setMessage("Loading Friends: " + currentValue + "/" + maxValue);

        // Once the count reaches a nonzero max, closes dialog 0 and stops the poll loop.
        if(currentValue >= maxValue && maxValue != 0) {
            this.activity.dismissDialog(0);            
            Game.progressThread.stop(0);
            Game.glLiveLoading = false;
        }
    }
}
