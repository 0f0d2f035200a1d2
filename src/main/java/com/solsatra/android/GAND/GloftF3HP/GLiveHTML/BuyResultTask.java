/*
 * Shows the outcome of a purchase in a one-button alert over the active GLLive activity, with its
 * texts taken from string tables indexed by language.
 */
package com.solsatra.android.GAND.GloftF3HP.GLiveHTML;

import android.app.AlertDialog;

/**
 * Runs on the UI thread when the billing library reports a purchase: tells the user whether it
 * went through (result 0) or failed (any other error code).
 */
final class BuyResultTask implements Runnable{
	final int result;

	BuyResultTask(int result){
		this.result = result;
	}

	@Override
	public void run(){
		GLLiveActivity activity = GLLiveActivity.activeInstance;
		// The same index is used for buyOkStrings, buyFailStrings and okStrings, so it must be in
		// range for all three.
		int language = GLLiveActivity.languageIndex;
		// Any exception, such as a missing or finished activity, is swallowed and no alert
		// appears.
		try{
			new AlertDialog.Builder(activity)
				.setTitle("Solsatra LIVE!")
				.setMessage(activity.getString(result == 0 ? GLLiveActivity.buyOkStrings[language] : GLLiveActivity.buyFailStrings[language]))
				.setPositiveButton(activity.getString(GLLiveActivity.okStrings[language]), null)
				.show();
		}catch(Exception e){
		}
	}
}
