// Stand-in for Anko (org.jetbrains.anko), not served by any registry (JCenter only): Anko's AnkoContext, the holder a
// DSL block builds its one root view into (Fragment.UI, Context.UI); only the members this app calls.
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager

interface AnkoContext<out T> : ViewManager {
    val ctx: Context
    val owner: T
    val view: View

    override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) {
        throw UnsupportedOperationException()
    }

    override fun removeView(view: View) {
        throw UnsupportedOperationException()
    }

    companion object {
        fun <T> create(ctx: Context, owner: T, setContentView: Boolean = false): AnkoContext<T> =
                AnkoContextImpl(ctx, owner, setContentView)
    }
}

/** Keeps the first view added as the root; with setContentView, an activity owner shows it as its content. */
open class AnkoContextImpl<T>(
        override val ctx: Context,
        override val owner: T,
        private val setContentView: Boolean
) : AnkoContext<T> {
    private var myView: View? = null

    override val view: View
        get() = myView ?: throw IllegalStateException("View was not set previously")

    override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
        if (view == null) return
        if (myView != null) {
            throw IllegalStateException("View is already set: $myView")
        }
        this.myView = view
        if (setContentView && ctx is android.app.Activity) {
            (ctx as android.app.Activity).setContentView(view)
        }
    }
}
