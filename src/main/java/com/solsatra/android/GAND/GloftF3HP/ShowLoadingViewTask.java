/*
 * Logs a message and shows Game's shared progress bar without touching sound, while the hiding
 * task resumes sound.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.util.Log;
import android.view.View;

final class ShowLoadingViewTask implements Runnable {

	ShowLoadingViewTask() {}
	
	/**
	 * Makes Game.progressBar visible. HideLoadingViewTask hides it again.
	 */
	public void run() {
        Log.i("NFL 2013 Pro Freemium HD+", "mLoadingView is visible");
        Game.progressBar.setVisibility(View.VISIBLE);
	}
}
