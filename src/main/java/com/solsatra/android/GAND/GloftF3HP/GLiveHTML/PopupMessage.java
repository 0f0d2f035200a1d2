/*
 * Carries one popup's target and content through the message queue as an unchanging record.
 */
package com.solsatra.android.GAND.GloftF3HP.GLiveHTML;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.RelativeLayout;

/**
 * A popup waiting in the message queue: where to show it and what it shows.
 */
final class PopupMessage{
	final Activity       activity;
	final RelativeLayout layout;
	final String         text;
	final boolean        loadPage;
	final Bitmap         icon;
	final Bitmap         header;

	/**
	 * queue is only a constructor parameter and is not kept. All fields are final, so a message
	 * cannot change once it is queued.
	 */
	PopupMessage(GLLiveActivity$cMessageQueueThread queue, Activity activity, RelativeLayout layout, String text, boolean loadPage, Bitmap icon, Bitmap header){
		this.activity = activity;
		this.layout = layout;
		this.text = text;
		this.loadPage = loadPage;
		this.icon = icon;
		this.header = header;
	}
}
