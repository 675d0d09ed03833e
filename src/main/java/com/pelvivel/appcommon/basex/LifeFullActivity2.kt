/*
 * Full-screen activity base that also hides the navigation bar and keeps a transparent status bar
 * with dark icons. After the base onCreate, it gives the view with id top a fixed height chosen by
 * device type instead of using the measured status bar height.
 */
package com.pelvivel.appcommon.basex

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.DeviceUtils
import com.pelvivel.appcommon.R
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeDragViewActivity
import com.pelvivel.libutils.device.DeviceUtil
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

abstract class LifeFullActivity2<P : BasePresenter> : LifeDragViewActivity<P>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // FLAG_HIDE_NAVIGATION_BAR hides only the navigation bar. The status bar stays visible
        // over the content.
        ImmersionBar.with(this).fullScreen(true).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(true).navigationBarColor(R.color.transparent).init()
        setFullScreen(true)
        super.onCreate(savedInstanceState)
        initStatusBar()
    }

    private fun initStatusBar() {
        // Skipped when the layout has no top view. Otherwise that view's parent must be a
        // ConstraintLayout.
        findViewById<View>(R.id.top)?.run {
            val constraintLayout = this.layoutParams as ConstraintLayout.LayoutParams
            // Tablets get 20dp and phones get 44dp, each converted to pixels by dip2px with this
            // activity as the context.
            if (DeviceUtils.isTablet()) {
                constraintLayout.height = DeviceUtil.dip2px(this@LifeFullActivity2, 20f)
            } else {
                constraintLayout.height = DeviceUtil.dip2px(this@LifeFullActivity2, 44f)
            }
        }
    }
}
