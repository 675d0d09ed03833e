/*
 * Base activity that lets the layout draw under a transparent status bar with dark icons.
 * ImmersionBar uses the view with id top as the status bar spacer.
 */
package com.pelvivel.appcommon.basex

import android.os.Bundle
import com.pelvivel.appcommon.R
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeDragViewActivity
import com.gyf.immersionbar.ImmersionBar

/**
 * 说明：沉浸式状态栏和布局重叠
 */
abstract class LifeFull2Activity<P : BasePresenter> : LifeDragViewActivity<P>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before the base onCreate so the full-screen flag is in place while the base class
        // sets up the screen.
        setFullScreen(true)
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate so the view with id top can already be found when ImmersionBar
        // looks it up.
        ImmersionBar.with(this).fullScreen(true).statusBarView(R.id.top)
            .statusBarColor(R.color.transparent).statusBarDarkFont(true).navigationBarColor(R.color.transparent).init()
    }
}
