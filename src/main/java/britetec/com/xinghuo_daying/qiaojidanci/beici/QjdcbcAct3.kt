/*
 * Shows fixed HTML-formatted text on the activity_new_index4 layout. initData stores the "name"
 * extra in the field, but tv1 is filled only from a constant.
 */
package britetec.com.xinghuo_daying.qiaojidanci.beici

import android.text.Html
import android.widget.TextView
import britetec.com.xinghuo_daying.R
import com.pelvivel.appcommon.base.LifeActivity
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

class QjdcbcAct3 : LifeActivity<HomePresenter>() {
    var name: String? = null
    private val title: String by lazy {
        intent.getStringExtra("title") ?: ""

    }

    override fun getPresenter() = HomePresenter(this)

    override fun getLayoutResId(): Int {
        return R.layout.activity_new_index4

    }


    override fun configView() {
        super.configView()

    }

    override fun handleEvent() {
        super.handleEvent()
    }

    override fun initData() {
        super.initData()
        name = intent.getStringExtra("name")
        // Html.fromHtml parses the markup, so tags render as styled text instead of appearing
        // literally.
        findViewById<TextView>(R.id.tv1).text=Html.fromHtml("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX")


    }


}
