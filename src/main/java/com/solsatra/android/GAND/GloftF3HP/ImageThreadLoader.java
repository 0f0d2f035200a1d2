/*
 * Loads images for ImageViews by URL, first from a soft-reference cache and otherwise by queuing a
 * request for a background loader. loadImage adds an ImageRequest to pendingRequests and makes
 * sure a thread running the shared ImageDownloader is active. readDrawableFromNetwork does the
 * HTTP fetch and decoding. The handler is created with the first instance, which binds it to the
 * looper of the thread that first calls GetInstance.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ImageThreadLoader
{
	public static ImageThreadLoader instance = null;

	/**
	 * Lazy singleton without locking: calls from two threads at once could each create an
	 * instance.
	 */
	public static ImageThreadLoader GetInstance()
	{
		if(instance == null)
			instance = new ImageThreadLoader();
		return instance;
	}
	
	/**
	 * Maps a URL to a SoftReference of its Drawable, so a cached image can be collected under
	 * memory pressure and then be fetched again.
	 */
	final ConcurrentHashMap cache = new ConcurrentHashMap();
	final ArrayList pendingRequests = new ArrayList();
	// Set when a loader thread is started and cleared by the thread when it finds no request
	// left, both while holding pendingRequests.
	boolean loading = false;
	final Handler handler = new Handler();

	private ImageDownloader loaderRunnable = new ImageDownloader(this);
	private Thread loaderThread = new Thread(loaderRunnable);

	public final void loadImage(String url, ImageView imageView) throws MalformedURLException
	{
		// An empty URL is ignored and leaves the view unchanged.
		if (url.compareTo("") == 0)
			return;
		if(cache.containsKey(url))
		{			
			SoftReference ref = (SoftReference) cache.get(url);
			// An entry whose drawable has been collected is treated as a miss and is requested
			// again.
			Drawable drawable = ref == null ? null : (Drawable)ref.get();
			if(drawable != null)
			{							
				imageView.setImageDrawable(drawable);
				return;
			}
		}		
		ImageRequest request = new ImageRequest(this);
		request.url = url;
		request.imageView = imageView;
		synchronized (pendingRequests)
		{
			pendingRequests.add(request);
			Log.e("Load Image", "New");
			// The thread is started once. After it has stopped and cleared loading, a fresh thread
			// around the same runnable is created, because a finished Thread cannot be restarted.
			if (loaderThread.getState() == Thread.State.NEW)
			{
				loaderThread.start();
				Log.e("Thread: ", "Start");
			}
			else if (!loading)
			{
				Log.e("Thread: ", "Terminate");
				loaderThread = new Thread(loaderRunnable);
				loaderThread.start();
			}
			loading = true;
		}
	}

	/**
	 * Returns null on any failure and logs the URL. The connection manager is shut down whether or
	 * not decoding succeeds.
	 */
	public static Drawable readDrawableFromNetwork(String url)
	{
		Drawable drawable = null;
		DefaultHttpClient client = new DefaultHttpClient();
		try
		{
			drawable = Drawable.createFromStream(client.execute(new HttpGet(url)).getEntity()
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
		finally
		{
			client.getConnectionManager().shutdown();
		}
		return drawable;
	}

}
