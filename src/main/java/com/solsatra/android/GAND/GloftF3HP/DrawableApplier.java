/*
 * Sets one given drawable on a request's ImageView and skips a null view. ImageDownloader posts it
 * through the loader's handler after a network load, so the view is set on that handler's thread.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.graphics.drawable.Drawable;

final class DrawableApplier
    implements Runnable
{
    final ImageDownloader downloader;
    final Drawable drawable;
    final ImageRequest request;

    DrawableApplier(ImageDownloader downloader, ImageRequest request, Drawable drawable)
    {
        this.downloader = downloader;
        this.request = request;
        this.drawable = drawable;
    }

    @Override
    public final void run()
    {
        if (request.imageView != null)
            request.imageView.setImageDrawable(drawable);
    }
}
