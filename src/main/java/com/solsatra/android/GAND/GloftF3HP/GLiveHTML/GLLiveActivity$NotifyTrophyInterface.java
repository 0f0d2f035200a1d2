/*
 * Callback pair reporting whether notifying a trophy for an activity succeeded or failed, with an
 * error text on failure.
 */
package com.solsatra.android.GAND.GloftF3HP.GLiveHTML;

import android.app.Activity;

public interface GLLiveActivity$NotifyTrophyInterface{
	public void onTrophyNotifySuccess(Activity activity, int trophyId);
	public void onTrophyNotifyFailed(Activity activity, int trophyId, String error);
}
