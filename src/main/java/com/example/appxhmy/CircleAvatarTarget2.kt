/*
 * Glide target that wraps each delivered bitmap in a circular rounded drawable before display.
 */
package com.example.appxhmy

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

import com.bumptech.glide.request.target.BitmapImageViewTarget

/**
 * Construction fails with ClassCastException unless the supplied View is an ImageView.
 */
class CircleAvatarTarget2 internal constructor(view: View) : BitmapImageViewTarget(view as ImageView) {
    override fun setResource(resource: Bitmap?) {
        val circularBitmapDrawable = RoundedBitmapDrawableFactory.create(view.context.resources, resource)
        circularBitmapDrawable.isCircular = true
        view.setImageDrawable(circularBitmapDrawable)
    }
}
