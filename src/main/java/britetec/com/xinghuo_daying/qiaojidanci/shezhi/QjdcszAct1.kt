/*
 * Shows one settings fragment chosen by the name extra, with that name as the screen title and the
 * right-hand text view hidden. The same name, rvitem and from values go to the fragment as its
 * arguments. The fragment is added under its class name as tag.
 */
package britetec.com.xinghuo_daying.qiaojidanci.shezhi

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.example.libxhnet.oldapi.bean.GradeBean
import britetec.com.xinghuo_daying.R
import com.pelvivel.appcommon.base.LifeActivity
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

class
QjdcszAct1 : LifeActivity<HomePresenter>() {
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

        val title = findViewById<TextView>(R.id.tv_title)
        title.text = name

        val right = findViewById<TextView>(R.id.tv_right)
        right.visibility=View.GONE

        val bundle = Bundle()
        // name!! throws if the name extra is missing. rvitem and from come from getIntExtra and
        // are never null.
        bundle.putString("name", name!!)
        bundle.putInt("rvitem", rvitem!!)
        bundle.putInt("from", from!!)
        var page = ""
        var fragment: Fragment? = null
        // Exactly one of three name values selects a fragment. Any other name leaves fragment
        // null, and the !! below throws.
        if (name == "课程配套词书") {
            // 课程配套词书设置
            page = QjdcszAct1F3::class.java.name
            fragment = QjdcszAct1F3.newInstance(bundle)
        } else if (name == "背词设置") {
            // 背词设置
            page = QjdcszAct1F1::class.java.name
            fragment = QjdcszAct1F1.newInstance(bundle)

        } else if (name == "更换词书") {
            // 更换词书
            page = QjdcszAct1F2::class.java.name
            fragment = QjdcszAct1F2.newInstance(bundle)
        }


        // add plus show puts the fragment into the frame container. Since no replace is used,
        // anything already in that container stays.
        supportFragmentManager.beginTransaction().add(
            R.id.container_framelayout1,
            fragment!!,
            page
        ).show(fragment).commit()
    }

    var name: String? = null
    var rvitem: Int? = null
    var from: Int? = null
    var bean: GradeBean? = null
    var bean1: GradeBean? = null


    private val title: String by lazy {
        intent.getStringExtra("title") ?: ""
    }
}
