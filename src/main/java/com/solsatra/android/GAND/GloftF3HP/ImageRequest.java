package com.solsatra.android.GAND.GloftF3HP;

import android.widget.ImageView;

final class ImageRequest
{
    final ImageThreadLoader loader;

    private ImageRequest(ImageThreadLoader imagethreadloader)
    {
        loader = imagethreadloader;
    }

    /**
     * The byte argument is ignored; it only gives this constructor a different signature from the
     * private one.
     */
    ImageRequest(ImageThreadLoader imagethreadloader, byte byte0)
    {
        this(imagethreadloader);
    }

    public String url;
    public ImageView imageView;
}
