package com.pelvivel.appcommon.tagtext2.config

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable

/**
 * How one tag looks (read by TagItemView2) and where in the text it goes (position, a character
 * index). Null sizes fall back to the text size; an image comes from imageResource, else
 * imageDrawable, else imageBitmap.
 */
class TagConfig2(var type: Type2) {
    var position: Int = 0
    var text: String? = null
    var textColor: Int = Color.BLACK
    var textSize: Float? = null
    var typeface: Boolean = false
    var imageAlignText: Orientation2 = Orientation2.LEFT
    var imageWidth: Int? = null
    var imageHeight: Int? = null
    var textMarginImage: Int = 0
    var imageResource: Int? = null
    var imageDrawable: Drawable? = null
    var imageBitmap: Bitmap? = null
}
