package com.solsatra.android.GAND.GloftF3HP;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ImageThreadLoader
{
	public static ImageThreadLoader instance = null;

	public static ImageThreadLoader GetInstance()
	{
		if(instance == null)
			instance = new ImageThreadLoader();
		return instance;
	}
	
	final HashMap cache = new HashMap();
	final ArrayList pendingRequests = new ArrayList();
	final Handler handler = new Handler();

	private ImageDownloader loaderRunnable = new ImageDownloader(this, (byte) 0);
	private Thread loaderThread = new Thread(loaderRunnable);

	public final void loadImage(String url, ImageView imageView) throws MalformedURLException
	{
		if (url.compareTo("") == 0)
			return;
		if(cache.containsKey(url))
		{			
			SoftReference ref = (SoftReference) cache.get(url);
			if(ref != null)
			{							
				imageView.setImageDrawable((Drawable)ref.get());
				return;
			}
		}		
		ImageRequest request = new ImageRequest(this, (byte) 0);
		request.url = url;
		request.imageView = imageView;
		pendingRequests.add(request);
		Log.e("Load Image", "New");
		if (loaderThread.getState() == Thread.State.NEW)
		{
			loaderThread.start();
			Log.e("Thread: ", "Start");
		}
		else if (loaderThread.getState() == Thread.State.TERMINATED)
		{
			Log.e("Thread: ", "Terminate");
			loaderThread = new Thread(loaderRunnable);
			loaderThread.start();
		}
	}

	public static Drawable readDrawableFromNetwork(String url)
	{
		Drawable drawable = null;
		try
		{
			drawable = Drawable.createFromStream(new DefaultHttpClient().execute(new HttpGet(url)).getEntity()
					.getContent(), "src");
		}
		catch (MalformedURLException e)
		{
			Log.e("Get Image Error:",
					url + " : MalformedURLException" + e.toString());
		}
		catch (Exception e)
		{
			Log.e("Get Image Error:", url + " : Exception" + e.toString());
		}
		return drawable;
	}

}
