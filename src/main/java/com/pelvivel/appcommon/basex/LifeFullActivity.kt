/*
 * Full-screen activity base that applies transparent status and navigation bars with dark icons.
 * After the base onCreate builds the view tree, it resizes the view with id top to the status bar
 * height, so that view takes the space under the bar and the rest of the layout starts below it.
 */
package com.pelvivel.appcommon.basex

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvivel.appcommon.R
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeDragViewActivity
import com.gyf.immersionbar.ImmersionBar

abstract class LifeFullActivity<P : BasePresenter> : LifeDragViewActivity<P>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Styling is set before super.onCreate because it needs no views. Only the later top-view
        // resize depends on the layout.
        ImmersionBar.with(this).fullScreen(true).statusBarColor(R.color.transparent)
            .statusBarDarkFont(true).navigationBarColor(R.color.transparent).init()
        setFullScreen(true)
        super.onCreate(savedInstanceState)
        initStatusBar()
    }

    private fun initStatusBar() {
        // Layouts without a top view are skipped. When that view exists, its parent must be a
        // ConstraintLayout or the cast throws.
        val toolBar = findViewById<View>(R.id.top) ?: return
        val constraintLayout = toolBar.layoutParams as ConstraintLayout.LayoutParams
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        // Changes the existing params object in place, so the new height applies at the view's
        // first layout pass.
        constraintLayout.height = statusBarHeight
    }
}
