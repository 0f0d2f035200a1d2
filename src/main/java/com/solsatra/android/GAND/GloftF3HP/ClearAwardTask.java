/*
 * Asks the ad server which award items are waiting for this device, sums their amounts and, when
 * the sum is positive, hands it to Game.clearAwardByTypeInTapjoy with the stored type and
 * language. The other handled outcomes (no response, a status or msg other than "0"/"OK", a zero
 * sum, or a JSONException) set Game.awardReady instead.
 */
package com.solsatra.android.GAND.GloftF3HP;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ClearAwardTask implements Runnable {
	final String awardType;
	final int languageIndex;
	
	ClearAwardTask(String awardType, int languageIndex) {
		this.awardType = awardType;
		this.languageIndex = languageIndex;
	}
	
	@Override
	public void run() {
        String response;
        JSONObject jsn;
        int total = 0;

        response = null;

        try {
            // The request URL is made by placeholder substitution on Game.tapjoyActionUrl and kept
            // in Game.retrieveItemsUrl. A null device id becomes "GL_00" so the DEVICEID replace
            // always receives a string.
            Game.retrieveItemsUrl = Game.tapjoyActionUrl.replace("GGI", "52125");
            Game.retrieveItemsUrl = Game.retrieveItemsUrl.replace("ACTION", Game.retrieveItemsAction);
            String id = Game.telephonyManager.getDeviceId();
            if(id == null) {
            	id = "GL_00";
            }
            Game.retrieveItemsUrl = Game.retrieveItemsUrl.replace("DEVICEID", id);
            response = Game.adServer.fetchText(Game.retrieveItemsUrl, false);
        } catch (Exception e) {}

        // Any exception while building the URL or fetching leaves response null, and that is
        // handled as a failure here.
        if (response != null) {

            try {
                jsn = new JSONObject(response);

                if (!jsn.getString("status").equals("0") || !jsn.getString("msg").equals("OK")) {
                    Game.awardReady = true;
                } else {
                    // items holds objects whose amount fields are numeric strings; amounts "5" and
                    // "10" give a total of 15, which is then passed on.
                    JSONArray items = new JSONArray(jsn.getString("items"));
                    int length = items.length();

                    for (int i = 0; i < length; ++i) {
                        total = total + Integer.parseInt(items.getJSONObject(i).getString("amount"));
                    }

                    if (total > 0) {
                        Game.clearAwardByTypeInTapjoy(awardType, total, languageIndex);
                    } else {
                        Game.awardReady = true;
                    }
                }
            } catch (JSONException e) {
            	Game.awardReady = true;
                e.printStackTrace();
            }
        } else {
        	Game.awardReady = true;
        }
	}
}
