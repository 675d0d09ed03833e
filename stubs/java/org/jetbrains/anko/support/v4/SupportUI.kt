// Stand-in for Anko (org.jetbrains.anko), not served by any registry (JCenter only): Anko's Fragment.UI, a layout DSL
// block on the fragment's activity whose root view is the AnkoContext's view; only the members this app calls.
package org.jetbrains.anko.support.v4

import androidx.fragment.app.Fragment
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.AnkoContextImpl

inline fun Fragment.UI(init: AnkoContext<Fragment>.() -> Unit): AnkoContext<Fragment> =
        AnkoContextImpl(requireActivity(), this, false).apply(init)
