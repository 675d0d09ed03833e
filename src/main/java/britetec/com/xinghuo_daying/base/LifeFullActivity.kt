package britetec.com.xinghuo_daying.base

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import britetec.com.xinghuo_daying.R
import com.gyf.immersionbar.ImmersionBar

/**
 * An earlier-version screen drawn behind transparent status and navigation bars; a view with id
 * top (in a ConstraintLayout) is made as tall as the status bar.
 */
abstract class LifeFullActivity<P : BasePresenter> : LifeActivity<P>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).fullScreen(true).statusBarColor(R.color.transparent)
            .statusBarDarkFont(true).navigationBarColor(R.color.transparent).init()
        setFullScreen(true)
        super.onCreate(savedInstanceState)
        val toolBar = findViewById<View>(R.id.top) ?: return
        (toolBar.layoutParams as ConstraintLayout.LayoutParams).height = ImmersionBar.getStatusBarHeight(this)
    }
}
