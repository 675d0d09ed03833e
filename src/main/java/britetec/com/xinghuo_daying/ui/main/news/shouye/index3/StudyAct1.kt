/*
 * Hosts one fragment chosen from the launch intent. initData reads the extras, shows "name" as the
 * toolbar title and hides the right-hand text. It then passes name, key, rvitem, from and bg_vis
 * in a Bundle to either StudyF121 or StudyF122, added into container_framelayout1. onCreate sets
 * up the status and navigation bar colors with ImmersionBar.
 */
package britetec.com.xinghuo_daying.ui.main.news.shouye.index3

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.example.libxhnet.oldapi.bean.GradeBean
import com.gyf.immersionbar.ImmersionBar
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.ui.home.HomePresenter

class StudyAct1 : LifeActivity<HomePresenter>() {

    var rvitem: Int? = null
    var key: String? = null
    var name: String? = null
    var from: Int? = null
    var bg_vis: Int? = null
    var bean: GradeBean? = null
    var bean1: GradeBean? = null
    private val pageTitle by lazy {  intent.getStringExtra("title") ?: ""  }

    override fun getPresenter(): HomePresenter = HomePresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_new_index7

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // fitsSystemWindows needs a status bar color, so both bars use the same light skin color,
        // and dark status text keeps it readable on that background.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)    //使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.skin_color_FFF5F6F9)
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .navigationBarColor(R.color.skin_color_FFF5F6F9)
                .keyboardEnable(true)
                .init()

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
        key = intent.getStringExtra("key")
        // Missing int extras fall back to defaults: rvitem 1, from 0, bg_vis 1.
        rvitem = intent.getIntExtra("rvitem",1)
        from = intent.getIntExtra("from",0)
        bg_vis = intent.getIntExtra("bg_vis",1)
        bean = intent.getParcelableExtra<GradeBean>("data")
        bean1 = intent.getParcelableExtra<GradeBean>("datalist")

        val tvtitle = findViewById<TextView>(R.id.tv_title)
        tvtitle.text = name
        var tvright = findViewById<TextView>(R.id.tv_right)
        tvright.visibility = View.GONE

        val bundle = Bundle()
        // The "name" and "key" extras must be present, because the non-null assertions here throw
        // if either is missing.
        bundle.putString("name", name!!)
        bundle.putString("key", key!!)
        bundle.putInt("rvitem",rvitem!!)
        bundle.putInt("from",from!!)
        bundle.putInt("bg_vis",bg_vis!!)
        // Picks the fragment by substring: a name such as "今日直播 推荐" contains "今日直播" and gets
        // StudyF121; any other name gets StudyF122.
        val fragment: Fragment = if (name!!.contains("今日直播")) {
            StudyF121.newInstance(bundle);
        } else {
            StudyF122.newInstance(bundle);
        }

        // Uses the same test as the fragment choice, so the tag is always the class name of the
        // fragment actually added.
        val tag: String = if (name!!.contains("今日直播")) {
            StudyF121::class.java.name;
        } else {
            StudyF122::class.java.name;
        }

        supportFragmentManager
                .beginTransaction()
                .add(R.id.container_framelayout1, fragment, tag)
                .show(fragment)
                .commit()
    }

}
