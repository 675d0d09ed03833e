/*
 * Hosts a LessonF1 fragment for one lesson. initData copies the launch extras into fields and asks
 * LessonsPresenter for the lesson detail by key. The callback stores that detail and calls
 * setdata. setdata shows the title as a scrolling single line and passes the extras and the detail
 * to LessonF1 in a Bundle. The fields are filled in initData and read in setdata, so setdata must
 * run only after both initData and the detail load.
 */
package britetec.com.xinghuo_daying.ui.netLesson.lesson.news1

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.example.libxhnet.oldapi.bean.GradeBean
import com.example.libxhnet.oldapi.bean.LessonDetail2
import com.gyf.immersionbar.ImmersionBar

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.ui.netLesson.lesson.LessonsPresenter

class LessonAct1 : LifeActivity<LessonsPresenter>() {
    var bean: GradeBean?=null
    var bean1: GradeBean?=null
    override fun getLayoutResId(): Int {
        return R.layout.activity_new_index9
    }
    override fun getPresenter(): LessonsPresenter {
        return LessonsPresenter(this)
    }

    /**
     * Read on first access; if the extra is absent, it becomes "" instead of null.
     */
    private val title: String by lazy {
        intent.getStringExtra("title") ?: ""
    }

    var lessonDetail2: LessonDetail2?=null
    var rvitem: Int? = null
    var from: Int? = null
    var bg_vis:Int?=null
    var title_vis:Int?=null
    var name:String?=null
    var key:String?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //导航栏白底黑字
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.skin_color_FFF5F6F9) //顶部状态栏的颜色
                .statusBarDarkFont(true)   //顶部状态栏字的颜色，深色还是浅色？
                .navigationBarColor(R.color.skin_color_FFF5F6F9) //底部状态栏的颜色
                .keyboardEnable(true)
                .init();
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
        // Absent int extras get defaults here: rvitem and from become 1, and title_vis and bg_vis
        // become 0, so none of them is null afterwards. name and key stay null if their extras
        // were not sent.
        rvitem = intent.getIntExtra("rvitem", 1)
        from = intent.getIntExtra("from", 1)
        title_vis = intent.getIntExtra("title_vis", 0)
        bg_vis = intent.getIntExtra("bg_vis", 0)
        findViewById<TextView>(R.id.tv_right)!!.visibility = View.GONE

        // key!! throws if the launching Intent had no "key" extra. This callback is the only
        // caller of setdata shown.
        getPresenter().getLessonDetail2(key!!){
            lessonDetail2=it
            setdata()
        }


    }

    fun setdata() {
        findViewById<TextView>(R.id.tv_title)!!.text = lessonDetail2!!.title

        // A MARQUEE ellipsis scrolls only on a single-line TextView that has focus, which is why
        // the three calls after it are made.
        findViewById<TextView>(R.id.tv_title)!!.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        findViewById<TextView>(R.id.tv_title)!!.setSingleLine(true);
        findViewById<TextView>(R.id.tv_title)!!.setFocusable(true);
        findViewById<TextView>(R.id.tv_title)!!.setFocusableInTouchMode(true);

        val bundle = Bundle()
        bundle.run {
            // name!! throws when the "name" extra was missing. The int fields cannot be null here
            // because of the defaults in initData.
            putString("name",name!!)
            putString("key",key!!)
            putInt("rvitem",rvitem!!)
            putInt("from",from!!)
            putInt("title_vis",title_vis!!)
            putInt("bg_vis",bg_vis!!)
            putSerializable("lessonDetail2", lessonDetail2)
        }
        val fragment = LessonF1.newInstance(bundle)

        // The fragment's class name is used as its tag; this local shadows the name field for the
        // rest of the method.
        val name = LessonF1::class.java.name

        // commit schedules the add and show; it does not run them at once.
        supportFragmentManager.beginTransaction()
            .add(R.id.container_framelayout1, fragment!!, name)
            .show(fragment)
            .commit()
    }
}
