/*
 * Pairs an image url string with the ImageView to show it in, plus a loader reference.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.widget.ImageView;

final class ImageRequest
{
    final ImageThreadLoader loader;

    ImageRequest(ImageThreadLoader loader)
    {
        this.loader = loader;
    }

    public String url;
    public ImageView imageView;
}
