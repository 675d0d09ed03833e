// Stand-in for Anko (org.jetbrains.anko), not served by any registry (JCenter only): only the members this app calls.
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

/** The RelativeLayout of the layout DSL: its children take RelativeLayout.LayoutParams through lparams. */
open class _RelativeLayout(ctx: Context) : RelativeLayout(ctx) {
    fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent,
                             init: RelativeLayout.LayoutParams.() -> Unit = {}): T {
        val params = RelativeLayout.LayoutParams(width, height)
        params.init()
        layoutParams = params
        return this
    }
}

/** A RelativeLayout built by init, not attached anywhere. */
fun Context.relativeLayout(init: _RelativeLayout.() -> Unit): RelativeLayout {
    val layout = _RelativeLayout(this)
    layout.init()
    return layout
}

/** A FrameLayout built by init, not attached anywhere. */
fun Context.frameLayout(init: _FrameLayout.() -> Unit): FrameLayout {
    val layout = _FrameLayout(this)
    layout.init()
    return layout
}

/**
 * In this stub the receiver is cast to View, so a call inside an AnkoContext such as UI {} throws
 * ClassCastException, while Anko also takes the context from an AnkoContext; imageView and
 * textView below do the same.
 */
fun ViewManager.relativeLayout(init: _RelativeLayout.() -> Unit): RelativeLayout =
        _RelativeLayout((this as View).context).also { it.init(); addView(it, ViewGroup.LayoutParams(wrapContent, wrapContent)) }

fun ViewManager.imageView(init: ImageView.() -> Unit): ImageView =
        ImageView((this as View).context).also { it.init(); addView(it, ViewGroup.LayoutParams(wrapContent, wrapContent)) }

fun ViewManager.textView(init: TextView.() -> Unit): TextView =
        TextView((this as View).context).also { it.init(); addView(it, ViewGroup.LayoutParams(wrapContent, wrapContent)) }

fun RelativeLayout.LayoutParams.centerHorizontally() = addRule(RelativeLayout.CENTER_HORIZONTAL)

fun RelativeLayout.LayoutParams.alignParentRight() = addRule(RelativeLayout.ALIGN_PARENT_RIGHT)

fun RelativeLayout.LayoutParams.below(id: Int) = addRule(RelativeLayout.BELOW, id)

var View.padding: Int
    @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = throw UnsupportedOperationException()
    set(value) = setPadding(value, value, value, value)

var View.bottomPadding: Int
    get() = paddingBottom
    set(value) = setPadding(paddingLeft, paddingTop, paddingRight, value)

var View.backgroundColor: Int
    @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = throw UnsupportedOperationException()
    set(value) = setBackgroundColor(value)

var ImageView.imageResource: Int
    @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = throw UnsupportedOperationException()
    set(value) = setImageResource(value)

var ImageView.imageBitmap: android.graphics.Bitmap?
    @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = throw UnsupportedOperationException()
    set(value) = setImageBitmap(value)

var View.backgroundDrawable: android.graphics.drawable.Drawable?
    get() = background
    set(value) { background = value }

var TextView.hintTextColor: Int
    @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = throw UnsupportedOperationException()
    set(value) = setHintTextColor(value)
