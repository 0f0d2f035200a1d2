/*
 * Tints an ImageButton while a finger is pressed on it and closes IGPFreemiumActivity when the
 * finger is lifted inside it. A down, or a move inside the bounds, applies a translucent black
 * filter, and leaving the bounds clears it. Releasing inside clears isOverlayShown, finishes the
 * activity and removes its static views from the shared root layout.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class ActivityTouchListener implements View.OnTouchListener {
	
	final IGPFreemiumActivity activity;
	
	ActivityTouchListener(IGPFreemiumActivity activity) {
		this.activity = activity;
	}
	
	public boolean onTouch(View v, MotionEvent event) {
		boolean returnValue = true;
		float x = event.getX();
		float y = event.getY();
		
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			((ImageButton)v).setColorFilter(Color.argb(100, 0, 0, 0));
			break;
		
		case MotionEvent.ACTION_MOVE:
			// The coordinates are local to the view, so the inside runs from 0 to the width and
			// from 0 to the height. For example, x = -3 counts as outside.
			if (x < 0 || x > v.getWidth() || y < 0 || y > v.getHeight()) {
				((ImageButton)v).setColorFilter(Color.argb(0, 0, 0, 0));
			}
			else {
				((ImageButton)v).setColorFilter(Color.argb(100, 0, 0, 0));
			}
			
			break;
			
		case MotionEvent.ACTION_UP:
			if (x < 0 || x > v.getWidth() || y < 0 || y > v.getHeight()) {
				((ImageButton)v).setColorFilter(Color.argb(0, 0, 0, 0));
			}
			else {
				//close igpfreemiumactivity
				IGPFreemiumActivity.isOverlayShown = false;
				activity.finish();
				
				IGPFreemiumActivity.rootLayout.removeView(IGPFreemiumActivity.closeButton);
				IGPFreemiumActivity.rootLayout.removeView(IGPFreemiumActivity.webView);
				IGPFreemiumActivity.rootLayout.removeView(IGPFreemiumActivity.backgroundLayout);
			}
			
			break;
			
			default:
				// Any other action, such as a cancel, returns false and leaves the tint as it was.
				returnValue = false;
			}
		
		return returnValue;
	}
}
