/*
 * Opens dialog 0, sets glLiveLoading and gives the max and current value to the poll thread. A
 * nonzero max makes the thread start posting progress.
 */
package com.solsatra.android.GAND.GloftF3HP;

final class ShowFriendLoadingTask implements Runnable {
    
    final int maxValue;
    final int currentValue;
    
    ShowFriendLoadingTask(int max, int current) {
        this.maxValue = max;
        this.currentValue = current;
    }
    
    public void run() {
        Game.activeGame.showDialog(0);
        Game.glLiveLoading = true;
        Game.progressThread.setMax(this.maxValue);
        Game.progressThread.setProgress(this.currentValue);
    }
}
