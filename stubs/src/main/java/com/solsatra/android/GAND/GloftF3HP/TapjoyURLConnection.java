package com.solsatra.android.GAND.GloftF3HP;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the Tapjoy SDK's HTTP helper (the SDK is not rebuilt): one GET of the address
 * followed by its parameters; the reply body, or null when the request fails.
 */
public class TapjoyURLConnection
{
	public String connectToURL(String url, String params)
	{
		try
		{
			HttpURLConnection connection = (HttpURLConnection) new URL(url + params).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1)
				body.write(buffer, 0, read);
			in.close();
			return body.toString("UTF-8");
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
