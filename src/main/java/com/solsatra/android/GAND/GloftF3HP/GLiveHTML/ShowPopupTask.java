/*
 * Holds one popup's content and runs it in sequence: a show run posted to the UI thread, a wait on
 * this thread, then a hide run. The view built by the show run is kept in popup so the hide run
 * can remove it.
 */
package com.solsatra.android.GAND.GloftF3HP.GLiveHTML;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Runs on its own thread: shows a GLLive popup (icon, header, message) at the top of the layout
 * for three seconds. With loadPage set, a tap on the popup opens GLLive.
 */
final class ShowPopupTask implements Runnable{
	static final int SHOW_MILLIS = 3000;

	final Activity       activity;
	final Bitmap         icon;
	final Bitmap         header;
	final boolean        loadPage;
	final String         message;
	final RelativeLayout layout;
	LinearLayout         popup;

	ShowPopupTask(Activity activity, Bitmap icon, Bitmap header, boolean loadPage, String message, RelativeLayout layout){
		this.activity = activity;
		this.icon = icon;
		this.header = header;
		this.loadPage = loadPage;
		this.message = message;
		this.layout = layout;
	}

	@Override
	public void run(){
		activity.runOnUiThread(new PopupViewTask(this, true));
		try{
			// The sleep happens on this worker thread, not the UI thread, so the app keeps
			// responding while the popup is up.
			Thread.sleep(SHOW_MILLIS);
		}catch(InterruptedException e){}
		activity.runOnUiThread(new PopupViewTask(this, false));
	}
}
