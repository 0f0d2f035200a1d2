/*
 * ShowPopupTask makes one of these for each phase of a popup. The show run builds a horizontal bar
 * holding an optional icon and the message, laid over the header image or a dark fill, pins it to
 * the top and records it in task.popup. The hide run removes that recorded view.
 */
package com.solsatra.android.GAND.GloftF3HP.GLiveHTML;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The UI-thread part of a ShowPopupTask: adds its popup view to the layout, or removes it. A tap
 * on a popup that asks for it opens GLLive.
 */
final class PopupViewTask implements Runnable, View.OnClickListener{
	final ShowPopupTask task;
	final boolean       show;

	PopupViewTask(ShowPopupTask task, boolean show){
		this.task = task;
		this.show = show;
	}

	@Override
	public void run(){
		if(!show){
			// popup is null only if the show run never got as far as recording it.
			if(task.popup != null){
				task.layout.removeView(task.popup);
			}
			return;
		}

		LinearLayout popup = new LinearLayout(task.activity);
		popup.setOrientation(LinearLayout.HORIZONTAL);
		popup.setGravity(Gravity.CENTER_VERTICAL);
		if(task.header != null){
			popup.setBackgroundDrawable(new BitmapDrawable(task.activity.getResources(), task.header));
		}else{
			// Without a header the bar is black at alpha 0xCC, about 80% opaque.
			popup.setBackgroundColor(0xCC000000);
		}
		if(task.icon != null){
			ImageView iconView = new ImageView(task.activity);
			iconView.setImageBitmap(task.icon);
			// The icon is a square of popupSize by popupSize pixels.
			popup.addView(iconView, new LinearLayout.LayoutParams(GLLiveActivity.popupSize, GLLiveActivity.popupSize));
		}
		TextView text = new TextView(task.activity);
		text.setText(task.message);
		text.setTextColor(Color.WHITE);
		popup.addView(text);
		// A tap opens GLLive only when loadPage asks for it and the popup is not already over a
		// GLLiveActivity, so GLLive never restarts itself from its own popup.
		if(task.loadPage && !(task.activity instanceof GLLiveActivity)){
			popup.setOnClickListener(this);
		}

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// The view is recorded before it is added, so the later hide run can find it.
		task.popup = popup;
		task.layout.addView(popup, params);
	}

	@Override
	public void onClick(View view){
		task.activity.startActivity(new Intent(task.activity, GLLiveActivity.class));
	}
}
