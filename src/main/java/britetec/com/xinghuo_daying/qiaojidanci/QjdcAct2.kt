/*
 * Screen built on the same HomePresenter base activity, with its own layout and status-bar
 * styling. Its initData attaches click listeners to tv445 and tv446.
 */
package britetec.com.xinghuo_daying.qiaojidanci

import android.os.Bundle
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import britetec.com.xinghuo_daying.R
import com.pelvivel.appcommon.base.LifeActivity
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

class QjdcAct2 : LifeActivity<HomePresenter>() {

    var name: String? = null
    private val title by lazy {
        intent.getStringExtra("title") ?: ""
    }
    override fun getPresenter(): HomePresenter =HomePresenter(this)

    override fun getLayoutResId(): Int  = R.layout.activity_new_index6

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // fitsSystemWindows keeps content clear of the status bar, and keyboardEnable lets
        // ImmersionBar adjust the layout when the soft keyboard opens.
        ImmersionBar.with(this) .fitsSystemWindows(true).statusBarColor(R.color.skin_color_FFF5F6F9).statusBarDarkFont(true).navigationBarColor(R.color.skin_color_FFF5F6F9).keyboardEnable(true).init()

    }
    override fun configView() {
        super.configView()
    }

    override fun handleEvent() {
        super.handleEvent()
    }
    override fun initData() {
        super.initData()
        findViewById<TextView>(R.id.tv445).setOnClickListener(){
        }
        findViewById<TextView>(R.id.tv446).setOnClickListener(){
        }
    }

}
