/*
 * Shows the review screen by setting the title to the name extra, hiding the right-hand text view
 * and adding one QjdcfxAct1F1 fragment that carries name, rvitem, from and wordClassifyKey. Before
 * the fragment is added it stores a common value under a fixed key, and on destroy it may report a
 * usage duration.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.fuxi

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.libutils.data.MmkvUtils

import org.json.JSONObject

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

/**
 * 记单词-复习
 */
class QjdcfxAct1 : LifeActivity<HomePresenter>() {
    private val title: String by lazy { intent.getStringExtra("title") ?: "" }
    var name: String? = null
    var rvitem: Int? = null
    var from: Int? = null
    var bean: GradeBean? = null
    var bean1: GradeBean? = null
    /**
     * Falls back to an empty string when the extra is missing, so the bundle always receives a
     * non-null value.
     */
    private val wordClassifyKey: String by lazy { intent.getStringExtra("wordClassifyKey") ?: "" }
    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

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
        rvitem = intent.getIntExtra("rvitem", 1)
        from = intent.getIntExtra("from", 0)
        val tv_title = findViewById<TextView>(R.id.tv_title)!!
        tv_title.text = name
        val tv_right = findViewById<TextView>(R.id.tv_right)!!
        tv_right.visibility = View.GONE
        val bundle = Bundle()
        // The !! makes the name extra mandatory, so initData throws without it. rvitem and from
        // come from getIntExtra and default to 1 and 0.
        bundle.putString("name", name!!)
        bundle.putInt("rvitem", rvitem!!)
        bundle.putInt("from", from!!)
        bundle.putString("wordClassifyKey", wordClassifyKey)
        MmkvUtils.getInstance().set_common("我的-搜索列表", "复习")
        val fragment = QjdcfxAct1F1.newInstance(bundle) as Fragment?
        val name1 = QjdcfxAct1F1::class.java.name
        val ft = supportFragmentManager.beginTransaction()
        // The fragment is tagged with its class name and shown in the same transaction that adds
        // it.
        ft.add(R.id.container_framelayout1, fragment!!, name1).show(fragment).commit()
    }

    override fun onDestroy() {
        // A duration is reported only when recordTime is nonzero. When it is zero, no statistics
        // object is built.
        if (recordTime != 0L) {
            val `object` = JSONObject()
            `object`.put("statistic_type", "功能")
            `object`.put("page_name", "记单词-复习")
            SaUtil.useDuration(`object`, recordTime)
        }
        super.onDestroy()
    }
}
