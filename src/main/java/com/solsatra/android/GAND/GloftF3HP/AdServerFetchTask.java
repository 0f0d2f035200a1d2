/*
 * Builds the ad server URL from the server's template and this device's details, fetches it, and
 * records on the AdServer whether ads are enabled. It writes the server's languageIndex,
 * pendingUrl and adsEnabled, and does the HTTP call on the calling thread. Only when the response
 * turns ads on does it post a FreeCodeUiUpdate to the activity's UI thread.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.os.Build;

import com.solsatra.android.GAND.GloftF3HP.GLUtils.Device;

final class AdServerFetchTask implements Runnable {

  final AdServer server;
  
  AdServerFetchTask(AdServer adServer) {
    this.server = adServer;
  }
  
  @Override
  public final void run() {
    String udid = Device.getDeviceId();
    String deviceName = Build.MANUFACTURER + "_" + Build.MODEL;
    String fmw = Build.VERSION.RELEASE;
    // A languageIndex of -1 falls back to 0, the first language; any other value must already be a
    // valid index into languages.
    if (server.languageIndex == -1) {
      server.languageIndex = 0;
    }
    // Each replace swaps every literal occurrence of its token, and later replaces also scan
    // values inserted earlier.
    server.pendingUrl = server.freecashUrl.replace("LANGUAGE", server.languages[server.languageIndex]);
    server.pendingUrl = server.pendingUrl.replace("GAME_CODE", server.gameCode);
    server.pendingUrl = server.pendingUrl.replace("UDID", udid);
    server.pendingUrl = server.pendingUrl.replace("DEVICE_NAME", deviceName);
    server.pendingUrl = server.pendingUrl.replace("FIRMWARE", fmw);
    server.pendingUrl = server.pendingUrl.replace("GAMEVERSION", server.appVersion);
    // Strips every space, including those inside inserted values, e.g. "maker_Model X" becomes
    // "maker_ModelX".
    server.pendingUrl = server.pendingUrl.replaceAll(" ", "");
    String httpRes = AdServer.getHttpResponse(server.pendingUrl);
    // A null, empty or "0" body turns ads off; any other body turns them on.
    if (httpRes == null || httpRes.equals("") || httpRes.equals("0")) {
      server.adsEnabled = false;
    } else {
      server.adsEnabled = true;
      httpRes = httpRes.replace("FREE:", "");
      // View changes must happen on the UI thread, so the update is posted there.
      server.activity.runOnUiThread(new FreeCodeUiUpdate(this, httpRes));
    }
  }

}
