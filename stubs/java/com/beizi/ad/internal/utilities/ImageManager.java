// Stand-in for the BeiZi ad SDK image loader (com.beizi.ad.internal.utilities), not served by any registry: only the members this app calls.
package com.beizi.ad.internal.utilities;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads an ad image URL into an ImageView (done with Glide here). */
public class ImageManager {
    private final Context context;
    private String url;

    private ImageManager(Context context) {
        this.context = context;
    }

    public static ImageManager with(Context context) {
        return new ImageManager(context);
    }

    public ImageManager load(String url) {
        this.url = url;
        return this;
    }

    public void into(ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
