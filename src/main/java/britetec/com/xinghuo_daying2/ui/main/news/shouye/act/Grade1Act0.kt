/*
 * Hosts one of six content fragments, chosen by the "name" extra. initData copies name, rvitem,
 * from and the two GradeBean extras from the intent into fields. It then shows name as the title,
 * hides the right-hand view, and forwards the same values in a Bundle to the fragment it picks.
 * The fragment is added to container_framelayout1, tagged with its own class name.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.act

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.appcommon.base.LifeActivity
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.home.HomePresenter
import britetec.com.xinghuo_daying2.ui.main.news.shouye.index1.Grade1Fragment2f1
import britetec.com.xinghuo_daying2.ui.main.news.shouye.index1.Grade1Fragment2f2
import britetec.com.xinghuo_daying2.ui.main.news.shouye.index1.Grade1Fragment2f3
import britetec.com.xinghuo_daying2.ui.main.news.shouye.index1.Grade1Fragment2f4
import britetec.com.xinghuo_daying2.ui.main.news.shouye.index1.Grade1Fragment2f5
import britetec.com.xinghuo_daying2.ui.main.news.shouye.index1.Grade1Fragment2f6

class Grade1Act0 : LifeActivity<HomePresenter>() {


    override fun getPresenter(): HomePresenter = HomePresenter(this)
    override fun getLayoutResId(): Int = R.layout.activity_new_index1
    private val pageTitle by lazy {
        intent.getStringExtra("title") ?: ""
    }

    /**
     * All five fields are filled from the intent in initData and then forwarded to the fragment.
     */
    var name: String? = null
    var rvitem: Int? = null
    var from: Int? = null
    var bean: GradeBean? = null
    var bean1: GradeBean? = null

    override fun configView() {
        super.configView()
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    override fun initData() {
        super.initData()
        name = intent.getStringExtra("name")
        // Missing extras default to rvitem 1 and from 0, so the later !! on these two cannot fail.
        rvitem = intent.getIntExtra("rvitem", 1)
        from = intent.getIntExtra("from", 0)
        // Each extra is fetched twice; a value that is not a GradeBean throws ClassCastException
        // at the cast.
        if (intent.getSerializableExtra("data") != null) {
            bean = intent.getSerializableExtra("data") as GradeBean
        }
        if (intent.getSerializableExtra("datalist") != null) {
            bean1 = intent.getSerializableExtra("datalist") as GradeBean
        }
        // The layout must contain both ids, or the !! throws.
        val tv_title = findViewById<TextView>(R.id.tv_title)!!
        tv_title.text = name
        val tv_right = findViewById<TextView>(R.id.tv_right)!!
        tv_right.setVisibility(View.GONE)
        // The bundle keys mirror the intent keys. The !! on name, bean and bean1 means the "name",
        // "data" and "datalist" extras must all be present, or this fails before any fragment is
        // chosen.
        val bundle = Bundle()
        bundle.putString("name", name!!)
        bundle.putInt("rvitem", rvitem!!)
        bundle.putInt("from", from!!)
        bundle.putSerializable("data", bean!!)
        bundle.putSerializable("datalist", bean1!!)
        var fragment: Fragment? = null
        var fragname = ""
        // The comparison is an exact string match. For example, name "听力资源" skips the first branch
        // and selects Grade1Fragment2f2 with that class name as the tag.
        if (name.equals("在线课程")) {
            fragment = Grade1Fragment2f1.newInstance(bundle)
            fragname = Grade1Fragment2f1::class.java.name
        } else if (name.equals("听力资源")) {
            fragment = Grade1Fragment2f2.newInstance(bundle)
            fragname = Grade1Fragment2f2::class.java.name
        } else if (name.equals("口语模考")) {
            fragment = Grade1Fragment2f3.newInstance(bundle)
            fragname = Grade1Fragment2f3::class.java.name
        } else if (name.equals("特训营")) {
            fragment = Grade1Fragment2f4.newInstance(bundle)
            fragname = Grade1Fragment2f4::class.java.name
        } else if (name.equals("图书推荐")) {
            fragment = Grade1Fragment2f5.newInstance(bundle)
            fragname = Grade1Fragment2f5::class.java.name
        } else if (name.equals("积分兑换")) {
            fragment = Grade1Fragment2f6.newInstance(bundle)
            fragname = Grade1Fragment2f6::class.java.name
        }
        // If name matches none of the six labels, fragment is still null at this point and the !!
        // throws.
        supportFragmentManager.beginTransaction().add(R.id.container_framelayout1, fragment!!, fragname).show(fragment).commit()
    }

}
