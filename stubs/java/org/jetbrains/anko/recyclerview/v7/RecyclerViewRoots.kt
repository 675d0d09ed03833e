// Stand-in for Anko (org.jetbrains.anko), not served by any registry (JCenter only): the recyclerView DSL builders on a
// Context (a list not attached anywhere) and on an AnkoContext (the list as its root view); only what this app calls.
package org.jetbrains.anko.recyclerview.v7

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.AnkoContext

fun Context.recyclerView(init: RecyclerView.() -> Unit): RecyclerView {
    val view = RecyclerView(this)
    view.init()
    return view
}

fun AnkoContext<*>.recyclerView(init: RecyclerView.() -> Unit): RecyclerView {
    val view = RecyclerView(ctx)
    view.init()
    addView(view, null)
    return view
}
