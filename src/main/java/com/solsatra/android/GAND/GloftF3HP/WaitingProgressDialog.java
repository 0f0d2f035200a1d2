/*
 * A progress dialog styled with R.style.WaitingBar that reports every key down and key up as
 * handled, so back and other keys can't dismiss it.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.KeyEvent;

final class WaitingProgressDialog extends ProgressDialog {
    
	final Game activity;
	
	private WaitingProgressDialog(Game game, Context context) {
		super(context);
		this.activity = game;
	}
	
    public WaitingProgressDialog(Game game, Context context, int theme) {
        super(context, R.style.WaitingBar);
        this.activity = game;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return true;
    }
}
