/*
 * Resolves a URL by calling the client's nextRedirect until it returns null, then opens the final
 * address from the server's activity. An address starting with "skt:" is sent as a product-view
 * request to one fixed package, but only if that package has a launch intent. Any other address is
 * opened with ACTION_VIEW.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

final class OpenUrlTask implements Runnable
{
	final String url;
	final AdServer.adWebViewClient client;

	OpenUrlTask(AdServer.adWebViewClient client, String url)
	{
		this.client = client;
		this.url = url;
	}

	@Override
	public final void run()
	{
		String url = this.url;
		String goodUrl;
		
		// Follow redirects until no further URL is returned
		while ((goodUrl = client.nextRedirect(url)) != null)
		{
			url = goodUrl;
		}
		if (url.startsWith("skt:"))
		{
			Intent intent;
			// If the package has no launch intent, the result is null and nothing is opened.
			if ((intent = client.server.activity.getPackageManager().getLaunchIntentForPackage("com.skt.skaf.A000Z00040")) != null)
			{
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.setClassName("com.skt.skaf.A000Z00040", "com.skt.skaf.A000Z00040.A000Z00040");
				intent.setAction("COLLAB_ACTION");
				
				final String FIXED_URL_LAUNCH = "PRODUCT_VIEW/";
				int logType = 0;
				
				// The extra holds the bytes of "PRODUCT_VIEW/<rest>/0", where <rest> is the URL
				// with "skt:" removed; for example, skt:123 becomes PRODUCT_VIEW/123/0.
				intent.putExtra("com.skt.skaf.COL.URI", (FIXED_URL_LAUNCH + url.replace("skt:", "") + "/" + logType).getBytes());
								
				intent.putExtra("com.skt.skaf.COL.REQUESTER", "A000Z00040");
				client.server.activity.startActivity(intent);
			}
		}
		else
		{
			// Every other URL opens through ACTION_VIEW; if no app handles it, nothing happens.
			try {
				client.server.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (ActivityNotFoundException e) {
			}
		}
	}
}
