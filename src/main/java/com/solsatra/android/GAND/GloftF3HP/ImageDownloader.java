package com.solsatra.android.GAND.GloftF3HP;

import android.graphics.drawable.Drawable;
import android.util.Log;

import java.lang.ref.SoftReference;

/**
 * Drains the loader's pending queue, serving cached URLs or fetching the rest, and posts every
 * view update through the loader's handler.
 */
final class ImageDownloader
    implements Runnable
{
    final ImageThreadLoader loader;

    ImageDownloader(ImageThreadLoader loader)
    {
        this.loader = loader;
    }

    @Override
    public final void run()
    {
        synchronized(this)
        {
            while (true)
            {
                final ImageRequest request;
                // The last look at the queue and the end of loading are one step under the queue's
                // lock, so a request queued meanwhile starts a new loader thread.
                synchronized (loader.pendingRequests)
                {
                    if (loader.pendingRequests.size() == 0)
                    {
                        loader.loading = false;
                        break;
                    }
                    request = (ImageRequest)loader.pendingRequests.remove(0);
                }
                // A hit passes only the request along; the drawable is looked up again when the
                // applier runs. A reference the collector has cleared counts as a miss.
                if (loader.cache.containsKey(request.url.toString()) && ((SoftReference)loader.cache.get(request.url.toString())).get() != null)
                {
                    loader.handler.post(new CachedImageApplier(this, request));
                    continue;
                }
                Drawable drawable = ImageThreadLoader.readDrawableFromNetwork(request.url);
                // A failed download is neither cached nor applied, so the view keeps its image and
                // the URL is fetched again on the next request.
                if (drawable != null)
                {
                    Log.e("Load Image successfully", request.url);
                    loader.cache.put(request.url.toString(), new SoftReference(drawable));
                    loader.handler.post(new DrawableApplier(this, request, drawable));
                }
            }
        }
    }
}
