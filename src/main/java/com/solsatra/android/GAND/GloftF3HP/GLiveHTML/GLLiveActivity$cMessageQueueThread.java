package com.solsatra.android.GAND.GloftF3HP.GLiveHTML;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import java.util.LinkedList;
import java.util.Queue;

class GLLiveActivity$cMessageQueueThread implements Runnable{
	boolean running = false;
	Queue queue = new LinkedList();
	GLLiveActivity$cMessageQueueThread workerThread;

	public GLLiveActivity$cMessageQueueThread(){
		workerThread = this;
	}

	public void addMessage(Activity activity, RelativeLayout contentLayout, String message, boolean loadPage, Bitmap icon, Bitmap header){
		try{
			queue.offer(new PopupMessage(this, activity, contentLayout, message, loadPage, icon, header));
			if(!running){
				new Thread(workerThread).start();
			}
		}catch(Exception e){}
	}

	@Override
	public void run(){
		running = true;

		while(!queue.isEmpty()){
			PopupMessage nextPopup = (PopupMessage)queue.poll();
			if(nextPopup != null){
				GLLiveActivity.showPopupMessage(nextPopup.activity, nextPopup.layout, nextPopup.text, true, nextPopup.icon, nextPopup.header);
				try{
					Thread.sleep(4000);
				}catch(InterruptedException e){}
			}
		}

		running = false;
	}
}
