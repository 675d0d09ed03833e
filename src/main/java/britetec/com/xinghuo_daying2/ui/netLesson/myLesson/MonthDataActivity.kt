/*
 * Shows one month's lesson list. The item passed in the intent under "data" gives the title, plus
 * the course key and year-month used to load details. onCreate sets a transparent full-screen bar
 * and then sizes the top spacer. configView wires up the list, and initData passes the presenter's
 * ymLearnList to the adapter.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.oldapi.bean.LessonStudyMonthData
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.jiekou.LessonsPresenter
import com.gyf.immersionbar.ImmersionBar
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.adapter.MonthStudy1Adapter

class MonthDataActivity : LifeActivity<LessonsPresenter>() {

    companion object{
        const val DATA = "data"
    }

    private val pageTitle by lazy {
        intent.getStringExtra("title") ?: ""
    }


    /**
     * Read on first use, so the intent must carry a LessonStudyMonthData under "data" for the cast
     * to succeed.
     */
    private val data by lazy {
        intent.getSerializableExtra("data") as LessonStudyMonthData
    }

    private val monthStudy1Adapter by lazy {
        // Row taps get a callback that does nothing.
        MonthStudy1Adapter(){
            item, position ->
        }
    }

    override fun getPresenter(): LessonsPresenter = LessonsPresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_moth_data

    override fun onCreate(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
                .fullScreen(true)
                .statusBarColor(com.pelvivel.appcommon.R.color.transparent)
                .statusBarDarkFont(true)
                .navigationBarColor(com.pelvivel.appcommon.R.color.transparent)
                .init()
        setFullScreen(true)
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate because it looks up the top view, which exists only once the
        // layout is set.
        initStatusBar()
    }

    private fun initStatusBar() {
        findViewById<View>(com.pelvivel.appcommon.R.id.top)?.let {
            val layoutParams = it.layoutParams as LinearLayout.LayoutParams
            // Changes the existing params object to give the spacer the status bar's height. The
            // cast assumes the view sits in a LinearLayout.
            layoutParams.height = ImmersionBar.getStatusBarHeight(this)
        }
    }

    override fun configView() {
        super.configView()
        findViewById<RecyclerView>(R.id.rlv_week22).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rlv_week22).adapter = monthStudy1Adapter
        // Adds a space after each "年", so a name "A年B" shows as "A年 B".
        findViewById<TextView>(R.id.tv_title).setText(data.name.replace("年","年 "))
    }

    override fun initData() {
        super.initData()
        getPresenter().getYmDetail(data.courseKey, data.ym){
            // Any exception while setting the list is swallowed, and the list keeps its previous
            // contents.
            try {
                monthStudy1Adapter.setData(it.ymLearnList)
            }catch (ignored: Exception){

            }
        }
    }

    override fun handleEvent() {
        super.handleEvent()
    }



}
