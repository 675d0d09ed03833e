/*
 * Shows the activity_new_index5 screen and hands the "name" extra from its launching intent to a
 * QjdctxAct1Act4F1 fragment. `initData` reads the extra, wraps it in a Bundle and adds the
 * fragment into `container_framelayout1`. The LifeActivity base is driven by the HomePresenter
 * built in `getPresenter`.
 */
package britetec.com.xinghuo_daying.qiaojidanci.texun

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.example.libxhnet.oldapi.bean.GradeBean
import britetec.com.xinghuo_daying.R
import com.pelvivel.appcommon.base.LifeActivity
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

class QjdctxAct1Act4 : LifeActivity<HomePresenter>() {
    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }
    override fun configView() {
        super.configView()

    }
    override fun handleEvent() {
        super.handleEvent()
    }
    override fun getLayoutResId(): Int = R.layout.activity_new_index5
    /**
     * Read from the intent only on first access; an empty string stands in when the "title" extra
     * is absent.
     */
    private val title: String by lazy {
        intent.getStringExtra("title") ?: ""
    }
    var rvitem: Int? = null
    var from: Int? = null
    var name: String? = null
    var bean: GradeBean? = null
    var bean1: GradeBean? = null
    override fun initData() {
        super.initData()

        findViewById<TextView>(R.id.tv_right2).setOnClickListener {
        }

        findViewById<TextView>(R.id.cs_tv5).setOnClickListener {
        }
        this.name = intent.getStringExtra("name")

        val bundle = Bundle()
        bundle.putString("name", name!!)
        val fragment: Fragment? = QjdctxAct1Act4F1.newInstance(bundle)
        // The fragment's class name is used as its tag, so the same fragment can later be looked
        // up by that name.
        supportFragmentManager.beginTransaction()
                .add(R.id.container_framelayout1, fragment!!, QjdctxAct1Act4F1::class.java.name)
                .show(fragment)
                .commit()
    }
}
