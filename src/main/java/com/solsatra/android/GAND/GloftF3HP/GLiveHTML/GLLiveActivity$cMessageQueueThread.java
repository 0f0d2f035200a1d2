/*
 * Shows popup messages one after another from a single background worker. addMessage queues a
 * message and starts a worker thread if none is running. The worker drains the queue, showing each
 * popup and then waiting four seconds before the next, and exits once it finds the queue empty.
 */
package com.solsatra.android.GAND.GloftF3HP.GLiveHTML;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import java.util.LinkedList;
import java.util.Queue;

class GLLiveActivity$cMessageQueueThread implements Runnable{
	/**
	 * True while a worker thread exists; it is set and cleared only under the queue lock.
	 */
	volatile boolean running = false;
	Queue queue = new LinkedList();
	GLLiveActivity$cMessageQueueThread workerThread;

	public GLLiveActivity$cMessageQueueThread(){
		workerThread = this;
	}

	public void addMessage(Activity activity, RelativeLayout contentLayout, String message, boolean loadPage, Bitmap icon, Bitmap header){
		try{
			// Queueing and the check-and-start hold the queue's lock, as does the worker's last
			// look at the queue, so one worker runs at a time and no message is left behind.
			synchronized(queue){
				queue.offer(new PopupMessage(this, activity, contentLayout, message, loadPage, icon, header));
				if(!running){
					running = true;
					new Thread(workerThread).start();
				}
			}
		}catch(Exception e){}
	}

	@Override
	public void run(){
		while(running){
			PopupMessage nextPopup;
			synchronized(queue){
				nextPopup = (PopupMessage)queue.poll();
				running = nextPopup != null;
			}
			if(nextPopup != null){
				GLLiveActivity.showPopupMessage(nextPopup.activity, nextPopup.layout, nextPopup.text, nextPopup.loadPage, nextPopup.icon, nextPopup.header);
				try{
					// showPopupMessage returns as soon as it starts its own thread, so this sleep
					// is what spaces consecutive popups four seconds apart.
					Thread.sleep(4000);
				}catch(InterruptedException e){}
			}
		}
	}
}
