// Stand-in for Anko (org.jetbrains.anko), not served by any registry (JCenter only): only the members this app calls.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/** The LinearLayout of the layout DSL: its children take LinearLayout.LayoutParams through lparams. */
open class _LinearLayout(ctx: Context) : LinearLayout(ctx) {
    fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent,
                             init: LinearLayout.LayoutParams.() -> Unit = {}): T {
        val params = LinearLayout.LayoutParams(width, height)
        params.init()
        layoutParams = params
        return this
    }

    fun <T : View> T.lparams(width: Int, height: Int, weight: Float): T {
        layoutParams = LinearLayout.LayoutParams(width, height, weight)
        return this
    }
}

/** The FrameLayout of the layout DSL: its children take FrameLayout.LayoutParams through lparams. */
open class _FrameLayout(ctx: Context) : FrameLayout(ctx) {
    fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent,
                             init: FrameLayout.LayoutParams.() -> Unit = {}): T {
        val params = FrameLayout.LayoutParams(width, height)
        params.init()
        layoutParams = params
        return this
    }
}

private fun <T : View> ViewManager.addChild(view: T, init: T.() -> Unit): T {
    view.init()
    addView(view, ViewGroup.LayoutParams(wrapContent, wrapContent))
    return view
}

private val ViewManager.ctx: Context
    get() = (this as ViewGroup).context

/** A vertical LinearLayout built by init, not attached anywhere. */
fun Context.verticalLayout(init: _LinearLayout.() -> Unit): LinearLayout {
    val layout = _LinearLayout(this)
    layout.orientation = LinearLayout.VERTICAL
    layout.init()
    return layout
}

/** A LinearLayout built by init and set as the activity's content view. */
fun Activity.linearLayout(init: _LinearLayout.() -> Unit): LinearLayout {
    val layout = _LinearLayout(this)
    layout.init()
    setContentView(layout)
    return layout
}

fun ViewManager.frameLayout(init: _FrameLayout.() -> Unit): FrameLayout = addChild(_FrameLayout(ctx), init)

fun ViewManager.textView(text: CharSequence?, init: TextView.() -> Unit): TextView {
    val view = TextView(ctx)
    view.text = text
    return addChild(view, init)
}

fun ViewManager.view(init: View.() -> Unit): View = addChild(View(ctx), init)

fun ViewManager.space(): android.widget.Space = addChild(android.widget.Space(ctx)) {}

/** A LinearLayout built by init, not attached anywhere. */
fun Context.linearLayout(init: _LinearLayout.() -> Unit): LinearLayout {
    val layout = _LinearLayout(this)
    layout.init()
    return layout
}

fun ViewManager.imageView(imageResource: Int): android.widget.ImageView =
    addChild(android.widget.ImageView(ctx).apply { setImageResource(imageResource) }) {}

fun ViewManager.imageView(imageResource: Int, init: android.widget.ImageView.() -> Unit): android.widget.ImageView =
    addChild(android.widget.ImageView(ctx).apply { setImageResource(imageResource) }, init)

/** dp to px, as Android rounds a dimension down. */
fun View.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

var TextView.textColor: Int
    @Deprecated("write-only", level = DeprecationLevel.ERROR) get() = throw UnsupportedOperationException()
    set(value) = setTextColor(value)
