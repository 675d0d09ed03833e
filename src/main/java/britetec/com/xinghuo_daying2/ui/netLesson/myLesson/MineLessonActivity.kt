package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import android.view.View
import android.widget.Toast
import com.example.libxhnet.oldapi.bean.LessonDetail
import com.pelvivel.appcommon.basex.LifeFullActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import kotlinx.android.synthetic.main.activity_mine_lesson.*
import org.json.JSONObject
import britetec.com.xinghuo_daying2.R

/**
 * 我的课程详情：a bought lesson, opened with its key (action "<package>.hs.act.MineLessonActivity").
 * Only a lesson the server says the user owns (isown "1") is shown; otherwise the screen leaves.
 */
class MineLessonActivity : LifeFullActivity<NetLessonsPresenter>() {
    override fun getPresenter(): NetLessonsPresenter = NetLessonsPresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_mine_lesson

    val key: String by lazy { intent.getStringExtra(KEY) ?: "" }

    lateinit var lessonDetail: LessonDetail

    //是否刷新（直播回放返回）
    var livePlayBackRefresh = false

    //是否刷新（词汇通关返回）
    private var reconRefresh = false

    override fun configView() {
        tv_mine_lesson_back.setOnClickListener { onBackPressed() }
    }

    override fun initData() {
        lessonDetail = LessonDetail()
        loadDetail()
    }

    private fun loadDetail() {
        presenter.getMyLessonDetail(key) {
            if ("1" == it.isown) {
                lessonDetail = it
                bindData()
            } else {
                Toast.makeText(this, "您未购买此课程", Toast.LENGTH_LONG).show()
                onBackPressed()
            }
        }
    }

    private fun bindData() {
        tv_mine_lesson_title.text = lessonDetail.title ?: ""
        tv_mine_lesson_teacher.text = lessonDetail.teacher ?: ""
        tv_mine_lesson_video.text = "已学课时 ${lessonDetail.videoLearnedNum}/${lessonDetail.videoNum}"
        tv_mine_lesson_work.text = "已完成作业 ${lessonDetail.workLearnedNum}/${lessonDetail.workNum}"
        tv_mine_lesson_validity.text = lessonDetail.validitytime
        // The course list of the lesson: its catalogue or flat list, with where the user left off.
        if (supportFragmentManager.findFragmentById(R.id.fl_course_list) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_course_list, CourseList2Fragment.instance(key, ""))
                .commitAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Coming back from a replay or a vocabulary pass, the progress is read again.
        if ((livePlayBackRefresh || reconRefresh) && key.isNotEmpty()) {
            livePlayBackRefresh = false
            reconRefresh = false
            loadDetail()
        }
    }

    fun setReconRefresh(refresh: Boolean) {
        reconRefresh = refresh
    }

    fun setExpand() {
        ll_mine_lesson_head.visibility = View.GONE
    }

    private fun setProperty(lessonDetail: LessonDetail): JSONObject {
        val mProperty = JSONObject()
        mProperty.put("course_id", key)
        mProperty.put("course_name", lessonDetail.title)
        mProperty.put("is_live", "1" == lessonDetail.form)
        mProperty.put("course_validity", lessonDetail.endTime)
        mProperty.put("teacher_name", lessonDetail.teacher)
        return mProperty
    }

    fun saClick(operationName: String) {
        try {
            val mProperty = setProperty(lessonDetail)
            mProperty.put("operation_type", operationName)//操作类型
            SensorsDataAPI.sharedInstance().track("online_learning_page_click", mProperty)
        } catch (e: Exception) {
        }
    }

    companion object {
        const val KEY = "key"

        /** Set when a 课课帮 task resource has been opened from this lesson. */
        private var kkbResourceOpened = false

        fun setKkbResourceOpened(opened: Boolean) {
            kkbResourceOpened = opened
        }
    }
}
