/*
 * Glide bitmap transformation: transform returns the source unchanged when it already has the
 * target size, and otherwise draws it scaled and shifted into a bitmap taken from Glide's pool.
 * Equality, hash code and disk-cache key all come from the one ID string, so Glide's caches treat
 * every instance as the same transformation.
 */
package com.pelvivel.appcommon.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Scales the image to fill the target and crops it, keeping the top edge (center-crop anchored
 * at the top), so faces in portrait photos stay in view.
 */
class TopCropTransformation : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        if (toTransform.width == outWidth && toTransform.height == outHeight) {
            return toTransform
        }
        // The larger of the two ratios makes the image cover both sides. For example, 100x200 into
        // 50x50 gives ratios 0.5 and 0.25; 0.5 wins, the image becomes 50x100, dx is 0, and the
        // bottom 50 pixels fall outside.
        val scale = maxOf(outWidth.toFloat() / toTransform.width, outHeight.toFloat() / toTransform.height)
        val dx = (outWidth - toTransform.width * scale) / 2f
        val matrix = Matrix()
        matrix.setScale(scale, scale)
        // Only x is shifted, to centre horizontally; y stays 0, so the top edge is kept.
        matrix.postTranslate(dx, 0f)
        // Bitmap.getConfig can return null, and ARGB_8888 is used then.
        val config = toTransform.config ?: Bitmap.Config.ARGB_8888
        val result = pool.get(outWidth, outHeight, config)
        Canvas(result).drawBitmap(toTransform, matrix, Paint(Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG))
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is TopCropTransformation

    override fun hashCode(): Int = ID.hashCode()

    companion object {
        private const val ID = "com.pelvivel.appcommon.utils.TopCropTransformation"
    }
}
