// Stand-in for the Umeng share / sign-in SDK (com.umeng.socialize), not served by any registry: only the members this app calls.
package com.umeng.socialize.media;

import android.content.Context;

/** A picture to share, from an address or a drawable resource. */
public class UMImage {
    private final String url;
    private final int resId;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }
}
