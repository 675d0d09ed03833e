/*
 * Implements the picture picker's image engine with Glide and hands out one shared instance. Each
 * call starts a Glide request bound to the given context's lifecycle. Grid and album images are
 * cropped to fixed squares, and requests for a context can be paused and resumed together.
 */
package com.example.libxhwebview

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.engine.ImageEngine

/**
 * Loads the picture picker's thumbnails and previews with Glide.
 */
class WebViewGlideEngine private constructor() : ImageEngine {

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
    }

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        // Album covers load as bitmaps cropped to 180 by 180 pixels, while grid cells use 200 by
        // 200.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView)
    }

    override fun pauseRequests(context: Context) {
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        Glide.with(context).resumeRequests()
    }

    companion object {
        /**
         * Built on first use and then reused; the private constructor leaves this as the only
         * instance.
         */
        private val instance by lazy { WebViewGlideEngine() }

        fun createGlideEngine(): WebViewGlideEngine = instance
    }
}
