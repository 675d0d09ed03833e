/*
 * Shows one settings fragment chosen by the name extra and decides where back navigation goes.
 * initData adds QjdcszAct1F3, F1 or F2 for "课程配套词书", "背词设置" or "更换词书", passing name, key, rvitem
 * and from. The activity stays registered on the default EventBus from configView to onDestroy.
 * The "QjdcszAct1Plan" event sets type to "1" and closes the "课程配套词书" screen. After that event,
 * backing out of the "背词设置" screen launches the QjdcAct0 action instead of a plain back.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.shezhi

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.appcommon.base.LifeActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

class QjdcszAct1 : LifeActivity<HomePresenter>() {
    override fun getPresenter(): HomePresenter = HomePresenter(this)

    private val title: String by lazy {
        intent.getStringExtra("title") ?: ""
    }
    var from: Int? = null
    var rvitem: Int? = null
    var bean: GradeBean? = null
    var bean1: GradeBean? = null
    var name: String? = null
    var key: String? = null
    override fun getLayoutResId() = R.layout.activity_new_index1

    override fun configView() {
        super.configView()
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun handleEvent() {
        super.handleEvent()
        // Toolbar navigation repeats onBackPressed's branching but calls this class's
        // onBackPressed, which reaches the same result.
        findViewById<Toolbar>(R.id.toolbar11).setNavigationOnClickListener {
            if (name.equals("背词设置")) {
                if (type.equals("1")) {
                    // This is an implicit intent whose action is the package name plus
                    // ".hs.act.QjdcAct0". This screen then finishes, so it is not left under the
                    // new one.
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcAct0")
                    intent.putExtra("name", "背词设置")
                    startActivity(intent);
                    finish()
                } else
                    onBackPressed()
            } else onBackPressed()
        }
    }

    override fun onBackPressed() {
        if (name.equals("背词设置")) {
            if (type.equals("1")) {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcAct0")
                intent.putExtra("name", "背词设置")
                startActivity(intent);
                finish()
            } else
                super.onBackPressed()
        } else super.onBackPressed()
    }

    override fun initData() {
        super.initData()
        name = intent.getStringExtra("name")
        key = intent.getStringExtra("key")
        rvitem = intent.getIntExtra("rvitem", 1)
        from = intent.getIntExtra("from", 0)
        findViewById<TextView>(R.id.tv_title)!!.setText(name)
        findViewById<TextView>(R.id.tv_right)!!.visibility = View.GONE
        val bundle = Bundle()
        // The name extra must be present or the !! throws. The int extras have defaults and cannot
        // be null.
        bundle.putString("name", name!!)
        bundle.putInt("rvitem", rvitem!!)
        bundle.putInt("from", from!!)
        var fragment: Fragment? = null
        var tag = ""
        // Each matching branch needs the key extra. A name that matches none of the three leaves
        // fragment null, so the !! at the add call throws.
        if (name.equals("课程配套词书")) {
            bundle.putString("key", key!!)
            fragment = QjdcszAct1F3.newInstance(bundle)
            tag = QjdcszAct1F3::class.java.name
        } else if (name.equals("背词设置")) {
            bundle.putString("key", key!!)
            fragment = QjdcszAct1F1.newInstance(bundle)
            tag = QjdcszAct1F1::class.java.name
        } else if (name.equals("更换词书")) {
            bundle.putString("key", key!!)
            fragment = QjdcszAct1F2.newInstance(bundle)
            tag = QjdcszAct1F2::class.java.name
        }
        supportFragmentManager.beginTransaction().add(R.id.container_framelayout1, fragment!!, tag).show(fragment).commit()
    }

    /**
     * Stays empty until the plan event arrives. Only "1" changes the back behaviour.
     */
    private var type: String = ""

    /**
     * With POSTING this runs on whichever thread posted the string. Any String event reaches it,
     * but only "QjdcszAct1Plan" is acted on.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(value: String) {
        if (value == "QjdcszAct1Plan") {
            type = "1"
            if (name.equals("课程配套词书"))
                finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
