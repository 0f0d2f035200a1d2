/*
 * Fills the placeholder words in server.freecashUrl with the language, game code, device id,
 * manufacturer_model, OS release and app version. It fetches the result with
 * AdServer.getHttpResponse and sets server.adsEnabled from the reply. Along the way it writes
 * pendingUrl, and possibly languageIndex, on the shared AdServer.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.os.Build;

import com.solsatra.android.GAND.GloftF3HP.GLUtils.Device;

final class AdServerRequestTask
    implements Runnable
{
    final AdServer server;

    AdServerRequestTask(AdServer adserver)
    {
        server = adserver;
    }

    @Override
    public final void run()
    {
        String udid = Device.getDeviceId();
        String deviceName = (new StringBuilder(String.valueOf(Build.MANUFACTURER))).append("_").append(Build.MODEL).toString();
        String firmwareVersion = Build.VERSION.RELEASE;
        if(server.languageIndex == -1)
            server.languageIndex = 0;
        server.pendingUrl = server.freecashUrl.replace("LANGUAGE", server.languages[server.languageIndex]);
        server.pendingUrl = server.pendingUrl.replace("GAME_CODE", server.gameCode);
        server.pendingUrl = server.pendingUrl.replace("UDID", udid);
        server.pendingUrl = server.pendingUrl.replace("DEVICE_NAME", deviceName);
        server.pendingUrl = server.pendingUrl.replace("FIRMWARE", firmwareVersion);
        server.pendingUrl = server.pendingUrl.replace("GAMEVERSION", server.appVersion);
        // Removes every space, including spaces inside filled-in values, so maker "M" with model
        // "X 1" becomes M_X1.
        server.pendingUrl = server.pendingUrl.replaceAll(" ", "");
        String response = AdServer.getHttpResponse(server.pendingUrl);
        // Only a null, empty or "0" reply disables ads; any other text, such as "1", enables them.
        if(response == null || response.equals("") || response.equals("0"))
            server.adsEnabled = false;
        else
            server.adsEnabled = true;
    }
}
