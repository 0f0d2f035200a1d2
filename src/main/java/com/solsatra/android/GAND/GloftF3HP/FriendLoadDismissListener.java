/*
 * When the friend-loading dialog is dismissed, hides the loading view and clears glLiveLoading. If
 * the progress is still below the max, it also stops polling, resumes sound and aborts native
 * friend loading.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.content.DialogInterface;

final class FriendLoadDismissListener implements DialogInterface.OnDismissListener {
    
    final Game activity;
    
    FriendLoadDismissListener(Game host) {
        this.activity = host;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {  
        if(Game.progressThread.getProgress() < Game.progressThread.getMax()) {            
            Game.progressThread.stop(0);
            Game.nativeResumeSound();
            Game.nativeAbortGLFriendLoading();
        }
        
        Game.HideLoadingView();
        Game.glLiveLoading = false;
    }
}
