package com.solsatra.android.GAND.GloftF3HP;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Stand-in for the Tapjoy banner source (the SDK is not rebuilt): getDisplayAd fetches the banner
 * image at displayAdUrl on its own thread and hands an image view of it to the listener (onShow),
 * or tells it there is no banner (onHide).
 */
public class TapjoyDisplayAd
{
	public static String displayAdUrl = "http://ws.tapjoyads.example/display_ad";

	private final Context context;

	public TapjoyDisplayAd(Context context)
	{
		this.context = context;
	}

	public void getDisplayAd(final AdBannerListener listener)
	{
		new Thread()
		{
			@Override
			public void run()
			{
				Bitmap banner = null;
				try
				{
					HttpURLConnection connection = (HttpURLConnection) new URL(displayAdUrl).openConnection();
					if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
					{
						InputStream in = connection.getInputStream();
						ByteArrayOutputStream data = new ByteArrayOutputStream();
						byte[] buffer = new byte[4096];
						int read;
						while ((read = in.read(buffer)) != -1)
							data.write(buffer, 0, read);
						banner = BitmapFactory.decodeByteArray(data.toByteArray(), 0, data.size());
					}
					connection.disconnect();
				}
				catch (Exception e)
				{
				}
				if (banner == null)
				{
					listener.onHide();
				}
				else
				{
					ImageView view = new ImageView(context);
					view.setImageBitmap(banner);
					listener.onShow(view);
				}
			}
		}.start();
	}
}
