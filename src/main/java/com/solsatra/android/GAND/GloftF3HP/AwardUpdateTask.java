package com.solsatra.android.GAND.GloftF3HP;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

final class AwardUpdateTask implements Runnable {
    
    final String awardType;
    
    final int languageIndex;
    final int awardCount;

    AwardUpdateTask(String type, int languageIndex, int awardCount) {
        this.awardType = type;
        this.languageIndex = languageIndex;
        this.awardCount = awardCount;
    }
    
    /**
     * Every outcome except a positive count sets Game.awardReady to true: no telephony manager, a
     * null response, a status other than "0" with msg "OK", a count of zero or less, or a
     * JSONException.
     */
    public void run() {
        // The URL template is filled by plain text replacement, so every occurrence of each
        // placeholder token is substituted.
        Game.clearItemsUrl = Game.tapjoyActionUrl.replace("GGI", "52125");        
        Game.clearItemsUrl = Game.clearItemsUrl.replace("ACTION", Game.clearItemsAction);
        
        // Step: Add Device Id
        if (Game.telephonyManager == null) {
            Log.e("GAME", "clearAwardByTypeInTapjoy:m_TelephonyManager == null");
            Game.awardReady = true;
            return;
        }
        String deviceId = Game.telephonyManager.getDeviceId();
        // The same id the retrieve step (ClearAwardTask) asked with.
        if (deviceId == null)
            deviceId = "GL_00";
        Game.clearItemsUrl = Game.clearItemsUrl.replace("DEVICEID", deviceId);
        
        // Step: Send Request
        String tapjoyResponse = Game.adServer.fetchText(Game.clearItemsUrl, false);

        if(tapjoyResponse != null) {
            Log.i("UPDATE TAPJOY", "tapjoyResponse === " + tapjoyResponse);
            
            try {
                JSONObject tapjoyJSON = new JSONObject(tapjoyResponse);
                
                // getString throws JSONException when a key is missing, which lands in the catch
                // below and sets awardReady.
                if(tapjoyJSON.getString("status").equals("0") && tapjoyJSON.getString("msg").equals("OK")) {
                    
                    int number = Integer.parseInt(tapjoyJSON.getString("count"));
                    
                    // Step: Update
                    if (number > 0) {
                        Log.i("TAPJOY UPDATE AWARDS", "You receive: type = " + awardType + "; number = " + number);
                        // The dialog path leaves awardReady unchanged.
                        Game.ShowAwardDialog(this.languageIndex, this.awardCount, this.awardType);
                    } else
                        Game.awardReady = true;
                    
                } else {
                        Game.awardReady = true;  
                    }
            } catch (JSONException e) {
                    Game.awardReady = true;
                    e.printStackTrace();
                    }        
        } else
            Game.awardReady = true;            
    }

}
