// Stand-in for the RichText library (com.zzhoujay.richtext), not served by any registry: only the members this app calls.
package com.zzhoujay.richtext;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

import java.io.File;

/**
 * Renders an HTML string into a TextView. Images are not loaded; the settings are kept on the
 * builder only.
 */
public class RichText {

    private final String source;
    private CacheType cacheType = CacheType.all;
    private boolean autoFix = true;
    private int width = Integer.MAX_VALUE;
    private int height = Integer.MIN_VALUE;
    private OnUrlClickListener urlClickListener;
    private ImageFixCallback imageFixCallback;

    private RichText(String source) {
        this.source = source == null ? "" : source;
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    public RichText cache(CacheType cacheType) {
        this.cacheType = cacheType;
        return this;
    }

    public RichText autoFix(boolean autoFix) {
        this.autoFix = autoFix;
        return this;
    }

    public RichText size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public RichText urlClick(OnUrlClickListener listener) {
        this.urlClickListener = listener;
        return this;
    }

    public RichText fix(ImageFixCallback callback) {
        this.imageFixCallback = callback;
        return this;
    }

    public void into(TextView textView) {
        textView.setText(Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY));
    }

    /** When set, the library logs what it renders; the stand-in only keeps the flag. */
    public static boolean debugMode;

    private static File cacheDir;

    /** Sets the image cache folder to the context's cache dir (images are not loaded here). */
    public static void initCacheDir(Context context) {
        cacheDir = context.getCacheDir();
    }
}
