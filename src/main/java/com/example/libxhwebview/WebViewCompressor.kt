package com.example.libxhwebview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

/**
 * Makes a smaller JPEG copy of a picture in the app's cache before it is uploaded: at most
 * 1280 px on the longer side, quality 80.
 */
class WebViewCompressor(private val context: Context) {

    fun compressToFile(file: File): File {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) > MAX_SIDE * sample) {
            sample *= 2
        }
        val bitmap = BitmapFactory.decodeFile(file.absolutePath, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return file
        val out = File(context.cacheDir, "compressed_" + System.currentTimeMillis() + ".jpg")
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
        bitmap.recycle()
        return out
    }

    private companion object {
        const val MAX_SIDE = 1280
        const val QUALITY = 80
    }
}
