/*
 * Same transparent full-screen setup as LifeFullActivity, but for layouts whose view with id top
 * sits inside a RelativeLayout. After the base onCreate, that view's height is set to the status
 * bar height.
 */
package com.pelvivel.appcommon.basex

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.pelvivel.appcommon.R
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeDragViewActivity
import com.gyf.immersionbar.ImmersionBar

abstract class LifeFullActivity1<P : BasePresenter> : LifeDragViewActivity<P>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).fullScreen(true).statusBarColor(R.color.transparent)
            .statusBarDarkFont(true).navigationBarColor(R.color.transparent).init()
        setFullScreen(true)
        super.onCreate(savedInstanceState)
        initStatusBar()
    }

    private fun initStatusBar() {
        // Every layout using this base must contain a view with id top, and that view's parent
        // must be a RelativeLayout for the cast below.
        val toolBar = findViewById<View>(R.id.top)
        val constraintLayout = toolBar.layoutParams as RelativeLayout.LayoutParams
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        constraintLayout.height = statusBarHeight
    }
}
