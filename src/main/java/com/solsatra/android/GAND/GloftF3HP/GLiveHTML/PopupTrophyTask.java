/*
 * Builds the unlock address from the trophy, device, game and account values and sends one
 * request. It reports the result to notifyFunctions and, on success, queues the reply as a popup
 * with the shared icon and header.
 */
package com.solsatra.android.GAND.GloftF3HP.GLiveHTML;

import android.app.Activity;
import android.os.Build;
import android.widget.RelativeLayout;

import com.solsatra.android.GAND.GloftF3HP.GLUtils.Device;
import com.solsatra.android.GAND.GloftF3HP.GLUtils.Encrypter;

import java.util.Locale;

/**
 * Runs on its own thread: reports an unlocked trophy to the unlock server for the stored GLLive
 * user, tells the game how it went, and queues the server's reply as a popup.
 */
final class PopupTrophyTask implements Runnable{
	final Activity       activity;
	final int            trophyId;
	final RelativeLayout layout;
	final GLLiveActivity$NotifyTrophyInterface notifyFunctions;

	PopupTrophyTask(Activity activity, int trophyId, RelativeLayout layout, GLLiveActivity$NotifyTrophyInterface notifyFunctions){
		this.activity = activity;
		this.trophyId = trophyId;
		this.layout = layout;
		this.notifyFunctions = notifyFunctions;
	}

	@Override
	public void run(){
		String url = GLLiveActivity.unlockUrl;
		// Each replace swaps every occurrence of its placeholder; a placeholder that is not in
		// unlockUrl simply leaves nothing to replace.
		url = url.replace("NUMTROPHY", String.valueOf(trophyId));
		url = url.replace("UDID", Encrypter.crypt(Device.getDeviceId()));
		url = url.replace("LANG", Locale.getDefault().getLanguage().toUpperCase());
		url = url.replace("DEVICE_ANDROID", Build.MANUFACTURER + "_" + Build.MODEL);
		url = url.replace("FIRMWARE_ANDROID", Build.VERSION.RELEASE);
		url = url.replace("GGI_GAME", GLLiveActivity.gameGgi);
		url = url.replace("GAMEVERSION", GLLiveActivity.gameVersion);
		url = url.replace("_USER_", Encrypter.crypt(GLLiveActivity.getUsername(activity)));
		url = url.replace("_PASS_", Encrypter.crypt(GLLiveActivity.getPassword(activity)));
		url = url.replaceAll(" ", "");

		String reply = GLLiveActivity.getHttpResponse(url);
		// Only a null reply counts as failure, and no popup is queued then.
		if(reply == null){
			notifyFunctions.onTrophyNotifyFailed(activity, trophyId, "no answer from the unlock server");
			return;
		}

		// Any non-null reply counts as success and is shown, even an empty one; WelcomeUserTask,
		// by contrast, skips blank replies.
		notifyFunctions.onTrophyNotifySuccess(activity, trophyId);
		// If InitTask has not filled the shared bitmaps yet, they are read from the cache here.
		// They may still be null, and the popup then goes without them.
		if(GLLiveActivity.iconBitmap == null){
			GLLiveActivity.iconBitmap = GLLiveActivity.readFromCache("GLIcon.png");
		}
		if(GLLiveActivity.headerBitmap == null){
			GLLiveActivity.headerBitmap = GLLiveActivity.readFromCache("GLHeader.png");
		}
		// loadPage is true, so a tap on the popup opens GLLive when the popup is shown over
		// another activity.
		GLLiveActivity.messageQueue.addMessage(activity, layout, reply.trim(), true, GLLiveActivity.iconBitmap, GLLiveActivity.headerBitmap);
	}
}
