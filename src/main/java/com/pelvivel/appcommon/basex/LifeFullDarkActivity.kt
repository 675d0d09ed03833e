/*
 * Like LifeFullActivity, but for dark screens: statusBarDarkFont is false, so the status bar icons
 * stay light. After the base onCreate, the view with id top is resized to the status bar height.
 */
package com.pelvivel.appcommon.basex

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvivel.appcommon.R
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeDragViewActivity
import com.gyf.immersionbar.ImmersionBar

abstract class LifeFullDarkActivity<P : BasePresenter> : LifeDragViewActivity<P>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Light icons keep the bar readable over a dark background showing through the transparent
        // status bar.
        ImmersionBar.with(this).fullScreen(true).statusBarColor(R.color.transparent)
            .statusBarDarkFont(false).navigationBarColor(R.color.transparent).init()
        setFullScreen(true)
        super.onCreate(savedInstanceState)
        initStatusBar()
    }

    private fun initStatusBar() {
        // The layout must contain a view with id top whose parent is a ConstraintLayout.
        val toolBar = findViewById<View>(R.id.top)
        val constraintLayout = toolBar.layoutParams as ConstraintLayout.LayoutParams
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        constraintLayout.height = statusBarHeight
    }
}
