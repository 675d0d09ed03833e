/*
 * Fragment base that styles transparent full-screen status and navigation bars with dark icons
 * when the fragment is created. Once its view exists, it sizes the view with id top to the status
 * bar height.
 */
package com.pelvivel.appcommon.basex

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvivel.appcommon.R
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeDragViewFragment
import com.gyf.immersionbar.ImmersionBar

abstract class LifeFullFragment1<P : BasePresenter> : LifeDragViewFragment<P>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, when the fragment has no view yet, so only the bar styling
        // happens here.
        ImmersionBar.with(this).fullScreen(true).statusBarColor(R.color.transparent)
            .statusBarDarkFont(true).navigationBarColor(R.color.transparent).init()
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called from onViewCreated because requireView throws if the fragment's view has not been
        // created yet.
        initStatusBar()
    }

    private fun initStatusBar() {
        // The fragment layout needs a view with id top inside a ConstraintLayout.
        val toolBar = requireView().findViewById<View>(R.id.top)
        val constraintLayout = toolBar.layoutParams as ConstraintLayout.LayoutParams
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        constraintLayout.height = statusBarHeight
    }
}
