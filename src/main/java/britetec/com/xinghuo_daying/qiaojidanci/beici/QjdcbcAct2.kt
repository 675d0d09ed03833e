/*
 * Shows a screen with a title whose body is a fragment chosen by the "name" intent extra. In
 * initData the extra sets the title bar text and hides the right-hand view. It is then copied into
 * a Bundle and, when it matches the label below, passed to QjdcbcAct2F1, which is added into the
 * container layout under its class name as tag.
 */
package britetec.com.xinghuo_daying.qiaojidanci.beici

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.example.libxhnet.oldapi.bean.GradeBean
import britetec.com.xinghuo_daying.R
import com.pelvivel.appcommon.base.LifeActivity
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

class QjdcbcAct2 : LifeActivity<HomePresenter>() {
    var rvitem: Int? = null
    var name: String? = null
    var from: Int? = null
    var bean1: GradeBean? = null

    private val title: String by lazy {
        intent.getStringExtra("title") ?: ""

    }

    override fun getPresenter() = HomePresenter(this)

    override fun getLayoutResId(): Int {
        return R.layout.activity_new_index1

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
        findViewById<TextView>(R.id.tv_title).text=name
        findViewById<TextView>(R.id.tv_right).visibility=View.GONE
        var fragment: Fragment? = null
        var fragTag: String = ""
        val bundle = Bundle()
        // The !! requires a "name" extra, so a missing one throws before any fragment is built.
        bundle.putString("name", this.name!!)
        // Only this exact string selects a fragment, so callers must send it.
        if (name.equals("今日背词计划已完成")) {
            fragment = QjdcbcAct2F1.newInstance(bundle)
            fragTag = QjdcbcAct2F1::class.java.name
        }

        supportFragmentManager.beginTransaction()
                .add(R.id.container_framelayout1, fragment!!, fragTag)
                .show(fragment)
                .commit()


    }

}
