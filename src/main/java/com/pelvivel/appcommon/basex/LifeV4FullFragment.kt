/*
 * Base for LifeV4Fragment screens that resizes the view with id top to the status bar height
 * during configView, before the base configuration runs. It applies no bar colors or icon styling
 * itself.
 */
package com.pelvivel.appcommon.basex

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvivel.appcommon.R
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.gyf.immersionbar.ImmersionBar

abstract class LifeV4FullFragment<P : BasePresenter> : LifeV4Fragment<P>() {
    override fun configView(view: View?) {
        // Skipped when configView receives a null view.
        view?.run { initStatusBar(this) }
        super.configView(view)
    }

    private fun initStatusBar(view: View) {
        val toolBar = view.findViewById<View>(R.id.top)
        val constraintLayout = toolBar.layoutParams as ConstraintLayout.LayoutParams
        // The height is read through the fragment. The top view must sit in a ConstraintLayout.
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        constraintLayout.height = statusBarHeight
    }
}
