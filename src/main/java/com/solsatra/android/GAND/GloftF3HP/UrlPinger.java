/*
 * Sends one GET to the URL that HelloWebViewClient.buildIGPURL builds from the activity's
 * placeholder template, a variant and a game code, then reads only the status code. Any exception
 * is printed and dropped.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

final class UrlPinger
    implements Runnable
{
    final IGPFreemiumActivity.HelloWebViewClient client;
    final String variant;
    final String gameCode;

    UrlPinger(IGPFreemiumActivity.HelloWebViewClient helloWebViewClient, String variant, String gameCode)
    {
        client = helloWebViewClient;
        this.variant = variant;
        this.gameCode = gameCode;
    }

    @Override
    public final void run()
    {
        try
        {
            String serverURL = IGPFreemiumActivity.HelloWebViewClient.buildIGPURL(IGPFreemiumActivity.igpUrlPlaceholderTemplate, variant, gameCode);
            Log.e("HDV11111111111111", (new StringBuilder()).append("onLaunchGame() serverURL: ").append(serverURL).toString());
            HttpURLConnection ucon = (HttpURLConnection)(new URL(serverURL)).openConnection();
            // The 1500 ms limit covers connecting, not waiting for the reply.
            ucon.setConnectTimeout(1500);
            ucon.setRequestMethod("GET");
            ucon.setRequestProperty("Connection", "close");
            // Asking for the status sends the request, since connect() is never called directly;
            // the code itself is ignored.
            ucon.getResponseCode();
            ucon.disconnect();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
