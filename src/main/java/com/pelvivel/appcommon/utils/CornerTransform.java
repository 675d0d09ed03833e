/*
 * Draws the source through a BitmapShader into a pooled bitmap of the same size. It fills a
 * rounded rectangle, then paints the corners that should stay square back in with the same shader.
 * The cache key, equals and hashCode are all built from the radius and the four corner flags. As a
 * result, Glide caches and reuses differently configured transforms separately.
 */
package com.pelvivel.appcommon.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners of an image by radius px; setNeedCorner picks
 * which of the four corners are rounded (all by default).
 */
public class CornerTransform extends BitmapTransformation {

    private static final String ID = "com.pelvivel.appcommon.utils.CornerTransform";

    private final float radius;
    private boolean leftTop = true;
    private boolean rightTop = true;
    private boolean leftBottom = true;
    private boolean rightBottom = true;

    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    /**
     * These flags feed the cache key and equals, so the same radius with other corners makes a
     * separate cache entry.
     */
    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Alpha keeps the cut-off corners transparent, since a pooled bitmap may be reused.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With no matrix the shader maps source pixels one to one from the origin, so the shapes
        // drawn cover exactly the image.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Square off the corners that are not to be rounded.
        if (!leftTop) canvas.drawRect(0, 0, radius, radius, paint);
        // E.g. width 200 and radius 16 paint x 184 to 200, y 0 to 16, restoring the image pixels
        // that rounding removed.
        if (!rightTop) canvas.drawRect(width - radius, 0, width, radius, paint);
        if (!leftBottom) canvas.drawRect(0, height - radius, radius, height, paint);
        if (!rightBottom) canvas.drawRect(width - radius, height - radius, width, height, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key bytes are the UTF-8 string of the ID followed by the radius and flags, e.g. ID
        // then "16.0truetruefalsefalse".
        messageDigest.update((ID + radius + leftTop + rightTop + leftBottom + rightBottom).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CornerTransform)) return false;
        CornerTransform other = (CornerTransform) o;
        return other.radius == radius && other.leftTop == leftTop && other.rightTop == rightTop
                && other.leftBottom == leftBottom && other.rightBottom == rightBottom;
    }

    @Override
    public int hashCode() {
        // Built from the same string as the cache key, so transforms that are equal also hash
        // equally.
        return (ID + radius + leftTop + rightTop + leftBottom + rightBottom).hashCode();
    }
}
