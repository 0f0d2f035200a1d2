/*
 * Resumes native sound and hides Game's shared progress bar, after logging a message.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.util.Log;
import android.view.View;

final class HideLoadingViewTask implements Runnable {

	HideLoadingViewTask() {}
	
	public void run() {
        Log.i("NFL 2013 Pro Freemium HD+", "mLoadingView is gone");        
        Game.nativeResumeSound();
        Game.progressBar.setVisibility(View.GONE);
	}
}
