/*
 * Builds one tag chip as a LinearLayout holding an image and a text, configured from a TagConfig2
 * through setConfig. setConfig first sets the orientation, which adds both children in the order
 * that puts the image on the requested side. It then sizes the image and shows, hides and fills
 * each child by tag type. A transparent middle divider makes the gap between image and text.
 */
package com.pelvivel.appcommon.tagtext2.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.pelvivel.appcommon.tagtext2.config.Orientation2
import com.pelvivel.appcommon.tagtext2.config.TagConfig2
import com.pelvivel.appcommon.tagtext2.config.Type2

class TagItemView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val imageView by lazy {
        return@lazy AppCompatImageView(context)
    }
    private val textView by lazy {
        return@lazy AppCompatTextView(context)
    }


    init {
        gravity = Gravity.CENTER
    }

    /**
     * setImageSize runs before setTextView, so a missing image size falls back to the text view's
     * current text size, not to config.textSize.
     */
    fun setConfig(config: TagConfig2) {
        //方向
        setOrientation(config.imageAlignText)
        //图片宽、高
        setImageSize(config.imageWidth, config.imageHeight)
        when (config.type) {
            Type2.TEXT -> {
                textView.visibility = View.VISIBLE
                imageView.visibility = View.GONE
                setTextView(config)
            }

            Type2.TEXT_IMAGE -> {
                textView.visibility = View.VISIBLE
                imageView.visibility = View.VISIBLE
                setImage(config)
                setTextView(config)
                setMargin(config.textMarginImage)
            }

            Type2.IMAGE -> {
                textView.visibility = View.GONE
                imageView.visibility = View.VISIBLE
                setImage(config)
            }

            else -> {
                // Any Type2 value other than TEXT, TEXT_IMAGE and IMAGE ends here with an
                // exception.
                throw IllegalArgumentException("TagItemView2" + "不支持此类型")
            }
        }
    }

    private fun setTextView(config: TagConfig2) {
        textView.apply {
            text = config.text
            //textColor
            setTextColor(config.textColor)
            //textSize
            setTextSize(TypedValue.COMPLEX_UNIT_PX, config.textSize ?: this.textSize)
            // A false flag leaves the typeface as it was and does not reset it to normal.
            if (config.typeface) {
                this.typeface = Typeface.DEFAULT_BOLD
            }
        }
    }

    private fun setImage(config: TagConfig2) {
        imageView.run {
            // The first source that is set wins, in the order resource, drawable, bitmap; if none
            // is set, the image keeps whatever it showed before.
            when {
                config.imageResource != null -> setImageResource(config.imageResource!!)
                config.imageDrawable != null -> setImageDrawable(config.imageDrawable)
                config.imageBitmap != null -> setImageBitmap(config.imageBitmap)
            }
        }
    }

    private fun setMargin(textMarginImage: Int) {
        // A middle divider is drawn only between visible children. It appears only in TEXT_IMAGE,
        // where both are shown.
        showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        dividerDrawable = GradientDrawable().apply {
            // A square size works for both orientations: a value of 8 gives an 8 px gap, either
            // side by side or stacked.
            setSize(textMarginImage, textMarginImage)
            setColor(Color.TRANSPARENT)
        }
    }

    /**
     * The order of the addView calls decides which side the image takes: LEFT and TOP add it
     * first, RIGHT and BOTTOM add it last.
     */
    private fun setOrientation(orientation: Orientation2) {
        when (orientation) {
            Orientation2.LEFT -> {
                super.setOrientation(HORIZONTAL)
                addView(imageView)
                addView(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            Orientation2.TOP -> {
                super.setOrientation(VERTICAL)
                addView(imageView)
                addView(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            Orientation2.RIGHT -> {
                super.setOrientation(HORIZONTAL)
                addView(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                addView(imageView)
            }

            Orientation2.BOTTOM -> {
                super.setOrientation(VERTICAL)
                addView(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                addView(imageView)
            }
        }
    }

    private fun setImageSize(imageWidth: Int?, imageHeight: Int?) {
        //图片width
        val params = LayoutParams(imageWidth
                ?: textView.textSize.toInt(), imageHeight ?: textView.textSize.toInt())
        imageView.layoutParams = params
    }
}
