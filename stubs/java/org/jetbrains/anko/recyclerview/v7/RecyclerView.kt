// Stand-in for Anko (org.jetbrains.anko), not served by any registry (JCenter only): only the members this app calls.
package org.jetbrains.anko.recyclerview.v7

import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import androidx.recyclerview.widget.RecyclerView

fun ViewManager.recyclerView(init: RecyclerView.() -> Unit): RecyclerView {
    val view = RecyclerView((this as View).context)
    view.init()
    addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    return view
}
