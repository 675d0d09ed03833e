/*
 * Hosts one of six fragments, chosen by matching the "name" intent extra against six fixed
 * strings. Before choosing, initData copies name, rvitem, from and the two GradeBean parcelables
 * into a bundle that the chosen fragment's newInstance receives. The title shows name and the
 * right text view is hidden. name, data and datalist are asserted non-null, so a missing extra
 * throws NullPointerException.
 */
package britetec.com.xinghuo_daying.ui.main.news.shouye.act

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.example.libxhnet.oldapi.bean.GradeBean

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.ui.home.HomePresenter
import britetec.com.xinghuo_daying.ui.main.news.shouye.index1.Grade1Fragment2f1
import britetec.com.xinghuo_daying.ui.main.news.shouye.index1.Grade1Fragment2f2
import britetec.com.xinghuo_daying.ui.main.news.shouye.index1.Grade1Fragment2f3
import britetec.com.xinghuo_daying.ui.main.news.shouye.index1.Grade1Fragment2f4
import britetec.com.xinghuo_daying.ui.main.news.shouye.index1.Grade1Fragment2f5
import britetec.com.xinghuo_daying.ui.main.news.shouye.index1.Grade1Fragment2f6

class Grade1Act0 : LifeActivity<HomePresenter>() {


    private val pageTitle: String by lazy { intent.getStringExtra("title") ?: "" }

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun configView() {
        super.configView()
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    var name: String? = null
    var rvitem: Int ?= null
    var from : Int ?= null
    var bean: GradeBean? = null
    var bean1: GradeBean? = null

    override fun initData() {
        super.initData()
        name = intent.getStringExtra("name")
        // Absent extras give the defaults 1 for rvitem and 0 for from, so these two fields are
        // never null here and the assertions below cannot fail for them.
        rvitem = intent.getIntExtra("rvitem", 1)
        from = intent.getIntExtra("from",0)
        // Both extras are read as GradeBean parcelables; an absent extra yields null, which fails
        // at the assertions below.
        bean = intent.getParcelableExtra("data")
        bean1 = intent.getParcelableExtra("datalist")

        findViewById<TextView>(R.id.tv_title)!!.text = name
        findViewById<TextView>(R.id.tv_right)!!.visibility = View.GONE

        val bundle2 = Bundle()
        bundle2.putString("name",name!!)
        bundle2.putInt("rvitem", rvitem!!)
        bundle2.putInt("from", from!!)
        bundle2.putParcelable("data", bean!!)
        bundle2.putParcelable("datalist", bean1!!)

        var fragment1: Fragment? = null
        var fragmentnanme = ""
        // Kotlin == compares strings by content. The first matching branch sets both the fragment
        // and its tag, so a name that matches none of the six leaves fragment1 null and fails at
        // the add.
        if (name == "在线课程") {
            fragment1 = Grade1Fragment2f1.newInstance(bundle2)
            fragmentnanme = Grade1Fragment2f1::class.java.name
        } else if (name == "听力资源") {
            fragment1 = Grade1Fragment2f2.newInstance(bundle2)
            fragmentnanme = Grade1Fragment2f2::class.java.name
        } else if (name == "口语模考") {
            fragment1 = Grade1Fragment2f3.newInstance(bundle2)
            fragmentnanme = Grade1Fragment2f3::class.java.name
        } else if (name == "特训营") {
            fragment1 = Grade1Fragment2f4.newInstance(bundle2)
            fragmentnanme = Grade1Fragment2f4::class.java.name
        } else if (name == "图书推荐") {
            fragment1 = Grade1Fragment2f5.newInstance(bundle2)
            fragmentnanme = Grade1Fragment2f5::class.java.name
        } else if (name == "积分兑换") {
            fragment1 = Grade1Fragment2f6.newInstance(bundle2)
            fragmentnanme = Grade1Fragment2f6::class.java.name
        }

        val transaction = supportFragmentManager.beginTransaction()
        // Add and show go into one transaction; commit schedules it on the main thread rather than
        // running it immediately.
        transaction.add(R.id.container_framelayout1, fragment1!!, fragmentnanme).show(fragment1).commit()

    }


    override fun getLayoutResId(): Int = R.layout.activity_new_index1
}
