/*
 * Titled screen that hides the right-hand button and adds one fragment to container_framelayout1,
 * chosen by the name extra. initData copies name, wordClassifyKey, wordKey and wordName into a
 * bundle that QjdcbcAct2F1.newInstance receives.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.beici

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.appcommon.base.LifeActivity

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

class QjdcbcAct2 : LifeActivity<HomePresenter>() {
    var bean1: GradeBean? = null
    var name: String? = null
    var from: Int? = null
    var rvitem: Int? = null
    private val title: String by lazy { intent.getStringExtra("title") ?: "" }
   /**
    * Absent extras read as empty strings.
    */
   private  val wordClassifyKey: String by lazy { intent.getStringExtra("wordClassifyKey") ?: "" }
   private  val wordKey: String by lazy { intent.getStringExtra("wordKey") ?: "" }
    private  val wordName: String by lazy { intent.getStringExtra("wordName") ?: "" }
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
        // The name extra also serves as the on-screen title.
        findViewById<TextView>(R.id.tv_title)!!.text = name
        findViewById<TextView>(R.id.tv_right)!!.visibility = View.GONE
        var bundle = Bundle()


        bundle.putString("name", name!!)
        bundle.putString("wordClassifyKey", wordClassifyKey)
        bundle.putString("wordKey", wordKey)
        bundle.putString("wordName", wordName)
        var fragment: Fragment? = null
        var tag = ""
        // Only this exact name selects QjdcbcAct2F1, which is tagged with its class name.
        if (name == "今日背词计划已完成") {
            fragment = QjdcbcAct2F1.newInstance(bundle)
            tag = QjdcbcAct2F1::class.java.name
        }
        // add keeps any fragment already in the container, and commit applies the transaction
        // asynchronously rather than at once.
        supportFragmentManager.beginTransaction()
            .add(R.id.container_framelayout1, fragment!!, tag).show(
            fragment!!
        ).commit()
    }
}
