/*
 * Shows an already cached image: it looks up the request's url in the loader's soft-reference
 * cache and sets that drawable on the request's ImageView. It does nothing if the view is null or
 * the url has no entry.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.graphics.drawable.Drawable;
import android.util.Log;

import java.lang.ref.SoftReference;

final class CachedImageApplier
    implements Runnable
{
    final ImageDownloader downloader;
    final ImageRequest request;

    CachedImageApplier(ImageDownloader downloader, ImageRequest request)
    {
        this.downloader = downloader;
        this.request = request;
    }

    @Override
    public final void run()
    {
        if (request.imageView != null)
        {
            SoftReference reference = (SoftReference)downloader.loader.cache.get(request.url.toString());
            if (reference != null)
            {
                Log.e("Load from cache: ", request.url);
                // If the collector cleared the reference after the lookup, get() returns null and
                // the view is cleared.
                request.imageView.setImageDrawable((Drawable)reference.get());
            }
        }
    }
}
