/*
 * Sends one GET to the URL Game.buildRateURL builds from Game.ingameAdsUrlTemplate and discards
 * the reply.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

final class RateUrlPinger implements Runnable {
	
	@Override
	public void run() {
		String serverURL;
		try {
			serverURL = Game.buildRateURL(Game.ingameAdsUrlTemplate);
			Log.e("HDV11111111111111", "onLaunchGame() serverURL: " + serverURL);
			HttpURLConnection connection = (HttpURLConnection) new URL(
					serverURL).openConnection();
			connection.setConnectTimeout(1500);
			connection.setRequestMethod("GET");
			connection.setRequestProperty("Connection", "close");
			// getResponseCode is the call that performs the request. The body is never read, and
			// any failure, including the 1500 ms connect timeout, is only printed.
			connection.getResponseCode();
			connection.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
