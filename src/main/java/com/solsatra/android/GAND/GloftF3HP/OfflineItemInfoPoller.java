/*
 * Polls serverInfo.itemListUrl with a GET once an hour on its own thread for as long as no
 * exception occurs. A 200 reply is parsed into serverInfo by parseXML, and the game gets the
 * update status through Game.GetUpdateProfileInfo_CB. Any other status code is skipped until the
 * next poll. Any exception, such as a bad URL, a failed connect or a parse error, ends the loop,
 * and the callback then fires once more.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.xml.sax.InputSource;

final class OfflineItemInfoPoller extends Thread
{
    final OfflineItemServerInfo serverInfo;

    OfflineItemInfoPoller(OfflineItemServerInfo serverInfo)
    {
        this.serverInfo = serverInfo;
    }

	@Override
    public final void run()
    {
        try
        {
            URL url = new URL(serverInfo.itemListUrl);
            do
            {
                Log.e("alex.tester", " New get item info ");
                URLConnection conn = url.openConnection();
                // A non-HTTP connection is only logged; the cast below then throws
                // ClassCastException, which the outer catch turns into the end of polling.
                if(!(conn instanceof HttpURLConnection))
                    Log.e(serverInfo.logTag, "--Not an HTTP connection--");
                HttpURLConnection httpConn = (HttpURLConnection)conn;
                httpConn.setAllowUserInteraction(false);
                httpConn.setInstanceFollowRedirects(true);
                httpConn.setRequestMethod("GET");
                httpConn.connect();
                if(httpConn.getResponseCode() == HttpURLConnection.HTTP_OK)
                {
                    InputSource saxInputSource = new InputSource(httpConn.getInputStream());
                    serverInfo.parseXML(saxInputSource);
                    // While itemsReported is 0 the callback fires on every successful poll. Once a
                    // poll yields items it is set to 1, and later polls only parse.
                    if(OfflineItemServerInfo.itemsReported == 0)
                        if(serverInfo.offlineItems != null)
                        {
                            Log.e("alex.tester", (new StringBuilder("nativeGetUpdateProfileInfo_CB 1111111111-")).append(serverInfo.getUpdateProfileStatus()).toString());
                            Game.GetUpdateProfileInfo_CB(serverInfo.getUpdateProfileStatus());
                            OfflineItemServerInfo.itemsReported = 1;
                        } else
                        {
                            Log.e("alex.tester", (new StringBuilder("nativeGetUpdateProfileInfo_CB 22222222-")).append(serverInfo.getUpdateProfileStatus()).toString());
                            Game.GetUpdateProfileInfo_CB(serverInfo.getUpdateProfileStatus());
                        }
                }
                httpConn.disconnect();
                try
                {
                    // An interrupt is swallowed here, so it only cuts the current hour short and
                    // polling goes on.
                    Thread.sleep(3600000L); // sleep 1 hour
                }
                catch(Exception e) { }
            } while(true);
        }
        catch(Exception ex)
        {
            Log.e("alex.tester", "--Error connecting...--");
        }
        // Reached only through the catch, since the loop has no other exit.
        Game.GetUpdateProfileInfo_CB(serverInfo.getUpdateProfileStatus());
    }
}
