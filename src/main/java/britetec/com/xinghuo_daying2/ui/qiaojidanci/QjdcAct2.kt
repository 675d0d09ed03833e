/*
 * Shows the activity_new_index6 layout under a status and navigation bar tinted
 * skin_color_FFF5F6F9 with dark status icons. It uses the same HomePresenter type as QjdcAct1, and
 * the click listeners on tv445 and tv446 are attached in initData.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci

import android.os.Bundle
import android.widget.TextView
import com.pelvivel.appcommon.base.LifeActivity
import com.gyf.immersionbar.ImmersionBar
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

class QjdcAct2 : LifeActivity<HomePresenter>() {

    private val extraTitle: String by lazy {
        intent.getStringExtra("title") ?: ""
    }

    var name: String? = null
    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_new_index6
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // fitsSystemWindows keeps content clear of the system bars, and keyboardEnable lets the
        // layout adjust for the soft keyboard. init() applies the settings, so it comes after
        // them.
        ImmersionBar.with(this).apply {
            fitsSystemWindows(true)
            statusBarColor(R.color.skin_color_FFF5F6F9)
            statusBarDarkFont(true)
            navigationBarColor(R.color.skin_color_FFF5F6F9)
            keyboardEnable(true)
            init()
        }
    }

    override fun configView() {
        super.configView()
    }

    override fun handleEvent() {
        super.handleEvent()

    }

    override fun initData() {
        super.initData()

        findViewById<TextView>(R.id.tv445).setOnClickListener {

        }
        findViewById<TextView>(R.id.tv446).setOnClickListener {

        }

    }


}
