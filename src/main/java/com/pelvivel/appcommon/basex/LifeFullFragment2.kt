/*
 * Adds no behavior to LifeDragViewFragment. onCreate only calls super, and no bar styling or
 * resizing is applied.
 */
package com.pelvivel.appcommon.basex

import android.os.Bundle
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeDragViewFragment

abstract class LifeFullFragment2<P : BasePresenter> : LifeDragViewFragment<P>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun initStatusBar() {
    }
}
