/*
 * Builds the login address from the device, language, account and game values and sends one
 * request. A non-blank reply becomes a popup with the shared icon and header.
 */
package com.solsatra.android.GAND.GloftF3HP.GLiveHTML;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.solsatra.android.GAND.GloftF3HP.GLUtils.Device;
import com.solsatra.android.GAND.GloftF3HP.GLUtils.Encrypter;

import java.util.Locale;

/**
 * Runs on its own thread: checks the stored GLLive user with the login server and queues the
 * server's reply (the welcome text) as a popup over the given layout. Nothing is shown when no
 * user is stored or the server does not answer.
 */
final class WelcomeUserTask implements Runnable{
	final Activity       activity;
	final RelativeLayout layout;

	WelcomeUserTask(Activity activity, RelativeLayout layout){
		this.activity = activity;
		this.layout = layout;
	}

	@Override
	public void run(){
		String user = GLLiveActivity.getUsername(activity);
		// An empty name means no user is stored. getUsername must return "" and not null here,
		// because equals on null would throw.
		if(user.equals("")){
			return;
		}

		String url = GLLiveActivity.loginUrl;
		url = url.replace("UDID", Encrypter.crypt(Device.getDeviceId()));
		url = url.replace("LANG", Locale.getDefault().getLanguage().toUpperCase());
		url = url.replace("_USER_", Encrypter.crypt(user));
		url = url.replace("_PASS_", Encrypter.crypt(GLLiveActivity.getPassword(activity)));
		url = url.replace("GGI_GAME", GLLiveActivity.gameGgi);
		url = url.replaceAll(" ", "");

		String welcome = GLLiveActivity.getHttpResponse(url);
		// A null reply and an all-whitespace reply both end the task without a popup.
		if(welcome == null || welcome.trim().equals("")){
			return;
		}

		// Shared bitmaps that are still unset (InitTask not finished, or no settings reply) are
		// read from the cache; they can still be null.
		if(GLLiveActivity.iconBitmap == null){
			GLLiveActivity.iconBitmap = GLLiveActivity.readFromCache("GLIcon.png");
		}
		if(GLLiveActivity.headerBitmap == null){
			GLLiveActivity.headerBitmap = GLLiveActivity.readFromCache("GLHeader.png");
		}
		// The reply is queued trimmed, with loadPage true, so a tap outside GLLive opens it.
		GLLiveActivity.messageQueue.addMessage(activity, layout, welcome.trim(), true, GLLiveActivity.iconBitmap, GLLiveActivity.headerBitmap);
	}
}
