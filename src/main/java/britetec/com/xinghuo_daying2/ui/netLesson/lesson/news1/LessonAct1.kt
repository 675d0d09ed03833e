/*
 * Shows one lesson. It reads the launch extras, loads the lesson detail through LessonsPresenter
 * and hosts a LessonF1 fragment built from both. initData copies the extras into fields. onResume
 * asks for the detail by key, and the callback stores it and calls setdata, which sets the title
 * and places the fragment in container_framelayout1. The fetch sits in onResume, so each return to
 * the screen fetches the detail again and replaces the fragment.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.news1

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.example.libxhnet.oldapi.bean.GradeBean
import com.example.libxhnet.oldapi.bean.LessonDetail2
import com.pelvivel.appcommon.base.LifeDragViewActivity
import com.pelvivel.appcommon.jiekou.LessonsPresenter
import com.gyf.immersionbar.ImmersionBar
import britetec.com.xinghuo_daying2.R

class LessonAct1 : LifeDragViewActivity<LessonsPresenter>() {
    override fun getPresenter(): LessonsPresenter = LessonsPresenter(this)

    override fun getLayoutResId() = R.layout.activity_new_index9

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ImmersionBar.with(this).fitsSystemWindows(true)
            .statusBarColor(R.color.skin_color_FFF5F6F9)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.skin_color_FFF5F6F9)
            .keyboardEnable(true)
            .init()


    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        showFloatingView(advType, advPosition)
    }

    override fun configView() {
        super.configView()
    }

    override fun handleEvent() {
        super.handleEvent()
    }
    var bean: GradeBean? = null
    var bean1: GradeBean? = null
    var rvitem:Int?=null
    var from:Int?=null
    var title_vis:Int?=null
    var bg_vis:Int?=null

    var name: String? = null
    var key: String? = null//课程id
    var lessonDetail2: LessonDetail2? = null//课程详情

    private val intentTitle by lazy {
        intent.getStringExtra("title") ?: ""
    }

    override fun initData() {
        super.initData()
        name = intent.getStringExtra("name")
        // Takes the "key" extra first, then the "key" query parameter of a launching URI, then an
        // empty string, so key is non-null after this line.
        key = intent.getStringExtra("key") ?: intent.data?.getQueryParameter("key") ?: ""
        // getIntExtra returns the default when the extra is missing. For example, a missing
        // "rvitem" gives 1 and a missing "title_vis" gives 0, so the !! calls in setdata hold once
        // this has run.
        rvitem = intent.getIntExtra("rvitem",1)
        from = intent.getIntExtra("from",1)
        title_vis = intent.getIntExtra("title_vis",0)
        bg_vis = intent.getIntExtra("bg_vis",0)
        val tv_tips = findViewById<TextView>(R.id.tv_right)
        tv_tips.visibility = View.GONE


    }

    override fun onResume() {
        super.onResume()
        presenter.getLessonDetail2(key!!){
            lessonDetail2=it
            setdata()
        }
    }

    fun setdata(){

        findViewById<TextView>(R.id.tv_title).text = lessonDetail2!!.title

        findViewById<TextView>(R.id.tv_title)!!.let {
            // A marquee scrolls only on single-line text in a focused view, which is why the next
            // three settings are here.
            it.ellipsize=TextUtils.TruncateAt.MARQUEE //循环滚动
            it.isSingleLine=true      //设置单行显示
            it.isFocusable=true       //获取焦点
            it.isFocusableInTouchMode=true //设置触摸聚焦

        }
        val bundle = Bundle()
        bundle.putString("name", name)
        bundle.putString("key", key)
        bundle.putInt("rvitem", rvitem!!)
        bundle.putInt("from", from!!)
        bundle.putInt("title_vis", this.title_vis!!)
        bundle.putInt("bg_vis",this.bg_vis!!)
        bundle.putSerializable("lessonDetail2", lessonDetail2)
        val f: Fragment = LessonF1.newInstance(bundle)!!
        val tag: String = LessonF1::class.java.name
        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        // replace removes the fragment already in the container, so repeated resumes leave one
        // LessonF1. commitAllowingStateLoss lets the commit run after state is saved, but the
        // change may then be lost.
        ft.replace(R.id.container_framelayout1, f, tag).show(f).commitAllowingStateLoss()
    }

}
