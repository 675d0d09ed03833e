/*
 * Fragment version of the overlapping status bar setup: transparent status and navigation bars,
 * dark status icons, and the view with id top used as the status bar spacer.
 */
package com.pelvivel.appcommon.basex

import android.os.Bundle
import com.pelvivel.appcommon.R
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeDragViewFragment
import com.gyf.immersionbar.ImmersionBar

/**
 * 说明：沉浸式状态栏和布局重叠
 */
abstract class LifeFull2Fragment<P : BasePresenter> : LifeDragViewFragment<P>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Posted to the root view so ImmersionBar runs after the fragment's view is in place. If
        // rootView is still null, nothing is applied.
        rootView?.post {
            ImmersionBar.with(this).fullScreen(true).statusBarView(R.id.top)
                .statusBarColor(R.color.transparent).statusBarDarkFont(true).navigationBarColor(R.color.transparent)
                .init()
        }
    }
}
