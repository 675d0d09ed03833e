/*
 * Hosts one of two study fragments under a title bar. initData reads the name, key, rvitem, from
 * and bg_vis extras from the launching Intent and copies them into a Bundle. The Bundle goes to
 * StudyF121 when name contains 今日直播, or to StudyF122 otherwise. onCreate only styles the status
 * and navigation bars.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.index3

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.appcommon.base.LifeActivity
import com.gyf.immersionbar.ImmersionBar
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

class StudyAct1 : LifeActivity<HomePresenter>() {
    override fun getPresenter(): HomePresenter =
        HomePresenter(this)

    var name: String? = null
    var key: String? = null
    var rvitem: Int? = null
    var bg_vis: Int? = null
    var from: Int? = null
    var bean: GradeBean? = null//年级信息
    var bean1: GradeBean? = null//年级信息

    /**
     * Read from the Intent on first access; an absent title extra becomes an empty string.
     */
    private val title: String by lazy { intent.getStringExtra("title") ?: "" }

    override fun getLayoutResId(): Int {
        return R.layout.activity_new_index7
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.skin_color_FFF5F6F9)
            .statusBarDarkFont(true) // 状态栏字体是深色，不写默认为亮色
            .navigationBarColor(R.color.skin_color_FFF5F6F9)
            .keyboardEnable(true)  // 解决软键盘与底部输入框冲突问题，默认为false；还有一个重载方法，可以指定软键盘mode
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
        // Absent extras fall back to defaults: rvitem and bg_vis become 1 and from becomes 0, so
        // the later !! on these three cannot fail.
        rvitem = intent.getIntExtra("rvitem", 1)
        from = intent.getIntExtra("from", 0)
        bg_vis = intent.getIntExtra("bg_vis", 1)
        val tv_title = findViewById<TextView>(R.id.tv_title)
        tv_title.text = name
        val tv_right = findViewById<TextView>(R.id.tv_right)
        tv_right.visibility = View.GONE
        var bundle: Bundle
        var t: Fragment
        var tag = ""
        bundle = Bundle()
        // name and key have no default; if either extra is absent, the !! here throws
        // NullPointerException before any fragment is created.
        bundle.putString("name", name!!)
        bundle.putString("key", key!!)
        bundle.putInt("rvitem", rvitem!!)
        bundle.putInt("from", from!!)
        bundle.putInt("bg_vis", bg_vis!!)
        // Substring test, not equality: any name that contains 今日直播 anywhere selects StudyF121,
        // and every other name selects StudyF122.
        if (name!!.contains("今日直播")) {
            t = StudyF121.newInstance(bundle)
            tag = StudyF121::class.java.name
        } else {
            t = StudyF122.newInstance(bundle)
            tag = StudyF122::class.java.name
        }
        // The tag is the fragment's class name, so it can be looked up later with
        // findFragmentByTag.
        supportFragmentManager.beginTransaction().add(R.id.container_framelayout1, t, tag)
            .show(t).commit()
    }
}
