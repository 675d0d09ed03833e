/*
 * Shows the detail page of a course the user owns, keyed by the "key" intent extra. initData loads
 * the detail through NetLessonsPresenter and continues only when isown is "1". It then fills the
 * progress bars and title, builds three ViewPager2 pages, and may open the teacher-selection
 * overlay inside `frame`. Choices made in that overlay come back as EventBus EventMsg2 messages;
 * update() posts them through the presenter and adjusts the lessonDetail flags. Flags set from
 * outside cause onResume to reload the detail once, and each of those reloads refreshes only the
 * progress and, optionally, the resource list.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.LessonDetail
import com.example.libxhnet.oldapi.bean.LiveListBean
import com.example.libxhnet.oldapi.bean.NetClassTeacherC
import com.example.libxhnet.oldapi.bean.NetClassTeacherI
import com.example.libxhnet.oldapi.bean.PostTeacher
import com.example.libxhnet.oldapi.bean.VideoParam
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_net_lesson_detail_ky.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.internals.AnkoInternals
import org.json.JSONObject

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg2
import britetec.com.xinghuo_daying.base.LifeActivityStateAdapter
import britetec.com.xinghuo_daying.base.LifeFullDarkActivity
import britetec.com.xinghuo_daying.ui.dialog.LearningProgressPromptDialog
import britetec.com.xinghuo_daying.ui.mine.user.YanMessageActivity
import britetec.com.xinghuo_daying.ui.netLesson.myLesson.NetLessonsPresenter
import britetec.com.xinghuo_daying.ui.netLesson.myLesson.StudyDataActivity
import britetec.com.xinghuo_daying.ui.netLesson.myLesson.download.DownloadActivity
import britetec.com.xinghuo_daying.widegt.NetClassSelectTeacher

/**
 * lessonDetail is lateinit, and initData gives it an empty LessonDetail before the request, so
 * onBackPressed and the analytics helpers can read it before the network result arrives.
 */
class MineLessonKYActivity : LifeFullDarkActivity<NetLessonsPresenter>() {
    companion object {
        /**
         * Intent extra name for the course key; a missing extra gives an empty key, which is still
         * sent to every presenter call.
         */
        const val KEY = "key"
    }

    private val presenter = NetLessonsPresenter(this)
    private val layoutResId = R.layout.activity_net_lesson_detail_ky


    /**
     * Each of these flags, like isLiveRefresh and isTest, is read and cleared in onResume, so
     * setting one triggers exactly one detail reload.
     */
    var isDayWorkRefresh = false
    var isLivePlayBackRefresh = false

    override fun getPresenter(): NetLessonsPresenter {
        return presenter
    }

    override fun getLayoutResId(): Int {
        return layoutResId
    }

    override fun configView() {
        setSupportActionBar(toolbar)
    }


    override fun handleEvent() {
        // The three lists run in parallel, so index i in each one is the same tab and also the
        // same ViewPager page. They must be filled before the listeners below, which dereference
        // them with !!.
        tabId = arrayListOf(rl_tab_1, rl_tab_2, rl_tab_3)
        ivtabId = arrayListOf(iv_tab_1, iv_tab_2, iv_tab_3)
        tvtabId = arrayListOf(tv_tab_1, tv_tab_2, tv_tab_3)
        // Registration is paired with the unregister in onDestroy; update() receives the EventMsg2
        // messages.
        EventBus.getDefault().register(this)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        tv_teach.setOnClickListener {
            saTeacherClick("再次弹窗", "")
            // An empty type reopens the overlay on request, while initData passes "first" for the
            // automatic first prompt.
            initSelTeacher("")

        }
        img_toolbar_download.setOnClickListener {
            saClick("点击下载网课")
            // The catalogue is stored in MMKV under "DownloadActivity" as JSON, with HTML escaping
            // off so characters like < and & stay literal. DownloadActivity also receives
            // classList and the whole detail as extras, and it starts only after the catalogue
            // callback fires.
            presenter.getCatalogue(key) {
                MmkvUtils.getInstance()
                    .set_common("DownloadActivity", GsonBuilder().disableHtmlEscaping().create().toJson(it))
                AnkoInternals.internalStartActivity(
                    this@MineLessonKYActivity,
                    DownloadActivity::class.java,
                    arrayOf(
                        DownloadActivity.RES_LIST to lessonDetail.classList,
                        DownloadActivity.LESSON_INFO to lessonDetail
                    )
                )
            }
        }
        ll_all_data.setOnClickListener {
            saClick("查看学习数据")
            val intent = Intent(this, StudyDataActivity::class.java)
            intent.putExtra("courseKey", key)
            startActivity(intent)
        }

        // This keeps the tab indicators in step with swipes; a tab click sets currentItem and
        // re-enters this callback, which reapplies the same state.
        view_pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                for (view in ivtabId!!) {
                    view.visibility = View.GONE
                }
                for (view in tvtabId!!) {
                    view.isSelected = false
                }
                ivtabId!![position].visibility = View.VISIBLE
                tvtabId!![position].isSelected = true
            }
        })

        // The offset i is 0 when the bar is fully expanded and turns negative as it collapses. For
        // example, if tv_title is 60px tall, an offset of -61 shows the toolbar title and hides
        // the shadow, while -30 falls to else. The totalScrollRange branch still switches when the
        // scroll range is smaller than the title height.
        abl.addOnOffsetChangedListener { appBarLayout, i ->
            when {
                i == 0 -> {
                    toolbar_title.visibility = View.GONE
                    img_shadow.visibility = View.VISIBLE

                }
                Math.abs(i) >= appBarLayout.totalScrollRange -> {
                    toolbar_title.visibility = View.VISIBLE
                    img_shadow.visibility = View.GONE
                }
                Math.abs(i) > tv_title.height -> {
                    toolbar_title.visibility = View.VISIBLE
                    img_shadow.visibility = View.GONE
                }
                else -> {
                    toolbar_title.visibility = View.GONE
                    img_shadow.visibility = View.VISIBLE
                }
            }
        }
        for ((index, type) in tabId!!.withIndex()) {
            type.setOnClickListener {
                for (view in ivtabId!!) {
                    view.visibility = View.GONE
                }
                for (view in tvtabId!!) {
                    view.isSelected = false
                }
                ivtabId!![index].visibility = View.VISIBLE
                tvtabId!![index].isSelected = true
                view_pager.currentItem = index

            }
        }

        // Tab 0 starts selected to match the pager's initial page.
        ivtabId!![0].visibility = View.VISIBLE
        tvtabId!![0].isSelected = true
    }

    /**
     * Collapses the app bar with setExpanded(false).
     */
    fun setExpand() {
        abl.setExpanded(false)
    }

    private var ivtabId: ArrayList<ImageView>? = null
    private var tvtabId: ArrayList<TextView>? = null
    private var tabId: ArrayList<ConstraintLayout>? = null


    /**
     * && binds tighter than ||. Back leaves the screen when the overlay is hidden, or when
     * selection is required but not yet made (show flag "1", selected flag "0"), even if the
     * overlay is showing. Otherwise back only hides the overlay.
     */
    override fun onBackPressed() {
        if (lessonDetail.isShowSelectTeacherFlag == "1" && lessonDetail.userSelectedTeacherFlag == "0" ||
                frame.visibility != View.VISIBLE) {
            super.onBackPressed()
        } else {
            frame.visibility = View.GONE
        }
    }

    override fun initData() {
        // This placeholder keeps the lateinit readable until the request returns.
        lessonDetail = LessonDetail()
        presenter.getMyLessonDetail(key) {
            // Only an owned course ("1") is bound; any other value shows a toast and calls
            // onBackPressed.
            if (it.isown == "1") {
                lessonDetail = it
                saDetail(lessonDetail)
                // The selection button appears when selection is offered, and the overlay opens by
                // itself only if the user has not chosen yet.
                if ("1" == it.isShowSelectTeacherFlag) {
                    tv_teach.visibility = View.VISIBLE
                    if ("0" == it.userSelectedTeacherFlag) {
                        saTeacherClick("首次弹窗", "")
                        initSelTeacher("first")
                    }
                }

                bindData()
                // The dialog is created lazily here and shown before setType receives the
                // learned-rate state, learned count and 3.
                if (lessonDetail.rateLearningShow == "1") {
                    learningDialog?.show()
                    learningDialog?.setType(lessonDetail.videoLearnedRateState, lessonDetail.videoLearnedNum, 3)
                }

            } else {
                Toast.makeText(this, "您未购买此课程", Toast.LENGTH_LONG).show()
                onBackPressed()
            }


        }
    }

    /**
     * This replaces lessonDetail without the isown check and without rebuilding the pages. Type
     * "1" also pushes the new classList into the resource fragment.
     */
    private fun refreshDetail(type: String = "0") {
        presenter.getMyLessonDetail(key) {
            lessonDetail = it
            updateProgress()
            if (type == "1") refreshRes()
        }
    }

    /**
     * Read lazily on first use, which comes after onCreate, so the intent is available.
     */
    val key by lazy {
        intent.getStringExtra(MineLessonKYActivity.KEY) ?: ""
    }

    private val pagerAdapter by lazy {
        LifeActivityStateAdapter(this)
    }

    /**
     * Built on first access in bindData, so it captures the fields of the detail loaded then;
     * later reloads reach it only through initResourceList.
     */
    private val resFragment by lazy {
        LessonResKYFragment.newInstance(
            lessonDetail.classList, "沟通学习获取学霸学习技巧", lessonDetail.qqNum,
            lessonDetail.qqContent, lessonDetail.qqKey,
            lessonDetail.isApplet, lessonDetail.isDocDown, lessonDetail.docDownUrl,
            lessonDetail.title, lessonDetail.isAppletListen
        )
    }

    private val learningDialog by lazy {
        LearningProgressPromptDialog(this)
    }

    /**
     * The insertion order in bindData fixes the page order: 0 ZhuanXFragment, 1 resources, 2
     * YearsQuestionFragment, matching the three tabs.
     */
    private var fragmentList = ArrayList<Fragment>()

    lateinit var lessonDetail: LessonDetail
    var isLiveRefresh = false
    var isTest = false

    private var liveList: LiveListBean? = null

    @SuppressLint("SetTextI18n")
    private fun updateProgress() {
        // A count of "0", null or empty hides its block. Otherwise the percentage uses integer
        // division: learned "7" of "20" gives 7*100/20 = 35. A non-numeric count throws, and the
        // catch leaves whatever was already set.
        try {
            if (lessonDetail.videoNum == "0") {
                cl_listen.visibility = View.GONE
            } else {
                if (lessonDetail.videoNum.isNullOrEmpty()) {
                    cl_listen.visibility = View.GONE
                } else {
                    cl_listen.visibility = View.VISIBLE
                    pb_listen.progress = when {
                        // This branch covers strings that parse to zero but are not "0", such as
                        // "00", which avoids division by zero.
                        lessonDetail.videoNum.toInt() == 0 -> 0
                        else -> lessonDetail.videoLearnedNum.toInt() * 100 / lessonDetail.videoNum.toInt()
                    }
                    // Only the learned count is wrapped in a blue font tag, followed by "/total".
                    tv_listen_num.text = Html.fromHtml(
                        "<font color='#008AFF'>" +
                                "${lessonDetail.videoLearnedNum}" +
                                "</font>/" + "${lessonDetail.videoNum}"
                    )
                }
            }

            if (lessonDetail.workNum == "0") {
                cl_work.visibility = View.GONE
            } else {
                if (lessonDetail.workNum.isNullOrEmpty()) {
                    cl_work.visibility = View.GONE
                } else {
                    cl_work.visibility = View.VISIBLE
                    pb_work.progress = when {
                        lessonDetail.workNum.toInt() == 0 -> 0
                        else -> lessonDetail.workLearnedNum.toInt() * 100 / lessonDetail.workNum.toInt()
                    }
                    tv_work_num.text = Html.fromHtml(
                        "<font color='#008AFF'>" +
                                "${lessonDetail.workLearnedNum}" +
                                "</font>/" + "${lessonDetail.workNum}"
                    )
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun refreshRes() {
        // initResourceList is called only after the fragment is attached, so an early reload does
        // not touch its views.
        if (resFragment.isAdded) {
            resFragment.initResourceList(lessonDetail.classList)
        }
    }


    override fun onDestroy() {
        // Unregistering before super keeps events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun bindData() {
        updateProgress()
        tv_title.text = lessonDetail.title
        toolbar_title.text = lessonDetail.title
        // Every ':' becomes a space and every '-' becomes '.'; a null endTime leaves the text
        // null.
        tv_validity_period?.text = lessonDetail.endTime?.replace(":", " ")?.replace("-", ".")
        // initData calls bindData once per successful load; calling it again would append three
        // more pages to the same list.
        fragmentList.add(ZhuanXFragment.newInstance(key, lessonDetail.form))
        fragmentList.add(resFragment)
        fragmentList.add(YearsQuestionFragment())
        pagerAdapter.setFragmentList(fragmentList)
        view_pager.adapter = pagerAdapter


        //没有研招记录时打开 YanMessageActivity
        if (null == lessonDetail.postgraduateRecordKey ||
                lessonDetail.postgraduateRecordKey.isNullOrEmpty()) {
            startActivity(Intent(this, YanMessageActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        if (isLiveRefresh) {
            refreshDetail()
            isLiveRefresh = false
        }
        if (isTest) {
            // isTest also refreshes the resource list, while the other two flags refresh only the
            // progress.
            refreshDetail("1")
            isTest = false
        }

        if (isLivePlayBackRefresh) {
            refreshDetail()
            isLivePlayBackRefresh = false
        }
    }

    /**
     * Filled by the specialTeacherHome callback in initSelTeacher, and it must be set before
     * update() handles "ClickOk" or "jump", which read it.
     */
    lateinit var teachers: NetClassTeacherC


    /**
     * Analytics failures are swallowed so they never affect the page.
     */
    private fun saDetail(lesson: LessonDetail) {
        try {
            val property = setProperty(lesson)
            SensorsDataAPI.sharedInstance().track("view_learning_page_click", property)

        } catch (e: Exception) {
        }
    }

    /**
     * is_live is true only when form is "1", and missing prices are reported as "0".
     */
    private fun setProperty(detail: LessonDetail): JSONObject {
        val property = JSONObject()

        property.put("course_id", key) // 课程key
        property.put("course_name", detail.title) // 课程标题
        property.put("is_live", "1" == detail.form) //课程类型    是否为直播
        property.put("course_validity", detail.endTime) //课程有效期
        property.put("original_price", detail.price ?: "0") //原价
        property.put("current_price", detail.disprice ?: "0") //现价
        property.put("teacher_name", detail.teacher) // 讲师
        property.put("internal_name_online_course", detail.privateName) //课程内部名称
        return property
    }


    /**
     * Adds operation_type to the shared course properties and sends the online_learning_page_click
     * event.
     */
    fun saClick(operationName: String) {
        try {
            val data = setProperty(lessonDetail)
            data.put("operation_type", operationName)
            SensorsDataAPI.sharedInstance().track("online_learning_page_click", data)
        } catch (e: Exception) {
        }
    }

    private fun saTeacherClick(operationName: String, teacherName: String) {
        try {
            val data = setProperty(lessonDetail)
            data.put("operation_type", operationName)
            data.put("sel_teacher_name", teacherName)
            SensorsDataAPI.sharedInstance().track("Choose_teacher", data)
        } catch (e: Exception) {
        }
    }


    /**
     * Each call replaces the overlay content with a new NetClassSelectTeacher, which gets its
     * groups only when the presenter callback arrives.
     */
    private fun initSelTeacher(type: String) {
        frame.visibility = View.VISIBLE
        frame.removeAllViews()
        val netClassSelectTeacher = NetClassSelectTeacher(this)
        netClassSelectTeacher.setType(type)
        frame.addView((netClassSelectTeacher))
        presenter.specialTeacherHome(key) {
            teachers = it
            netClassSelectTeacher.setData(it.specialList)
        }

    }

    /**
     * POSTING delivers on the poster's thread, and the handler changes views, so these messages
     * must be posted on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
        when (msg.action) {
            "ClickOk" -> {
                frame.visibility = View.GONE
                // selectType "1" sends every teacher marked "1" across all groups. The analytics
                // name joins them as "group:teacher;" for each pick.
                val teacher = PostTeacher()
                teacher.courseKey = key
                teacher.selectType = "1"
                var name = ""

                for (specialTeacher in teachers.specialList) {
                    for (i in specialTeacher.teacherList) {
                        if (i.isSelected == "1") {
                            teacher.teacherKeys.add(i.specialTeacherKey)
                            name += specialTeacher.name + ":" + i.userName + ";"
                        }
                    }
                }
                // After the first confirmation, the user is marked as having selected. A
                // confirmation made when a choice already exists turns off the offer and hides the
                // button.
                presenter.userSelectingTeacher(teacher) {
                    if (lessonDetail.userSelectedTeacherFlag == "0") {
                        lessonDetail.userSelectedTeacherFlag = "1"
                    } else {
                        lessonDetail.isShowSelectTeacherFlag = "0"
                        tv_teach.visibility = View.GONE
                    }
                }
                saTeacherClick("确认选择", name)
            }
            "jump" -> {
                frame.visibility = View.GONE
                var name = ""
                // Skipping sends selectType "0" with the first teacher of each group, so each
                // teacherList must be non-empty.
                val teacher = PostTeacher()
                teacher.courseKey = key
                teacher.selectType = "0"
                for (specialTeacher in teachers.specialList) {
                    val i = specialTeacher.teacherList[0]
                    teacher.teacherKeys.add(i.specialTeacherKey)
                    name += specialTeacher.name + ":" + i.userName + ";"

                }
                presenter.userSelectingTeacher(teacher) {
                    lessonDetail.userSelectedTeacherFlag = "1"
                }
                saTeacherClick("跳过", name)
            }
            "ClickCancel" -> {
                saTeacherClick("取消", "")
                frame.visibility = View.GONE
            }
            "试看课" -> {
                // content1 holds NetClassTeacherI as JSON. The video opens through an implicit
                // intent whose action is the package name plus ".hs.act.VideoActivity", and the
                // parameters go in as a Serializable VideoParam.
                val netClassTeacherI = Gson().fromJson(msg.content1, NetClassTeacherI::class.java)
                saTeacherClick("试听课", "")

                val videoParam = VideoParam()
                videoParam.key = netClassTeacherI.videoKey
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.VideoActivity")
                intent.putExtra("VideoParam", videoParam as Serializable)
                startActivity(intent)
            }
            else -> {
            }
        }


    }
}
