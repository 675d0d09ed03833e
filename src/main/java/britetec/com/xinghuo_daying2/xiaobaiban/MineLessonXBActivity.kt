/*
 * Shows the learning page for a course the user owns. Startup loads the course detail by the
 * intent key; for an owned course it fills in the progress rows and title, builds the tab pages,
 * and may open the teacher-selection overlay, the progress dialog, a delayed popup and a follow-up
 * screen. Tabs, the three view lists and the ViewPager2 pages stay in step by index. lessonDetail
 * is shared state: it is replaced on every reload and read by back handling, analytics and the
 * EventBus handler. The overlay sends EventMsg2 actions that update() turns into a selection
 * request, and onResume reloads data according to flags that other screens set before returning
 * here.
 */
package britetec.com.xinghuo_daying2.xiaobaiban

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.libxhbase.LifeActivityStateAdapter
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.oldapi.bean.AssembleTeam
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.LessonDetail
import com.example.libxhnet.oldapi.bean.LiveListBean
import com.example.libxhnet.oldapi.bean.NetClassTeacherC
import com.example.libxhnet.oldapi.bean.NetClassTeacherI
import com.example.libxhnet.oldapi.bean.PostTeacher
import com.example.libxhnet.oldapi.bean.VideoParam
import com.pelvivel.appcommon.basex.LifeFullActivity
import com.pelvivel.appcommon.jiekou.Lesson2Detail
import com.pelvivel.appcommon.utils.FlexUtils2
import com.pelvivel.appcommon.utils.ShowAdUtils
import com.pelvivel.appcommon.xpop1.PopN1
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.internals.AnkoInternals
import org.json.JSONObject
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.dialog.LearningProgressPromptDialog
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.widgets.NetClassSelectTeacher
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.NetLessonsPresenter
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.StudyDataActivity
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.download.DownloadActivity
import britetec.com.xinghuo_daying2.ui.ebook.fragment.EBookCatalogFragment
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.LessonResFragment
import britetec.com.xinghuo_daying2.xiaobaiban.fragment.ZhuanXFragment
import java.io.Serializable
import kotlin.math.abs

/**
 * Depends on the intent carrying the course key under KEY; all presenter requests use that key.
 */
class MineLessonXBActivity : LifeFullActivity<NetLessonsPresenter>() {
    override fun getPresenter() = lessonsPresenter
    private val lessonsPresenter = NetLessonsPresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_net_lesson_detail_xb
    /**
     * Set only when the vocabulary tab is built in initFragment; onResume uses it to reload the
     * catalogue.
     */
    private var eBookCatalogFragment: EBookCatalogFragment? = null
    private var liveList: LiveListBean? = null
    /**
     * These three lists are filled in the same order, so one index is the same tab in each list
     * and the same ViewPager2 page.
     */
    private val tabId = ArrayList<ConstraintLayout>()
    private val ivtabId = ArrayList<ImageView>()
    private val tvtabId = ArrayList<TextView>()

    /**
     * Assigned only when specialTeacherHome answers in initSelTeacher; the "ClickOk" and "jump"
     * events read it, so that request must have completed before they arrive.
     */
    lateinit var teachers: NetClassTeacherC
    /**
     * initData first assigns an empty LessonDetail, so back handling and analytics can read it
     * before the network answer arrives.
     */
    lateinit var lessonDetail: LessonDetail

    /**
     * Keeps the last popup so set_show can refuse to open a second one while it is still showing.
     */
    var popupView1: BasePopupView? = null

    /**
     * When true, onResume reloads the detail and also pushes the new class list into the resources
     * tab, then clears the flag.
     */
    var isTest = false

    //是否刷新（直播返回）
    var isLiveRefresh = false

    //是否刷新（直播回放返回）
    var isLivePlayBackRefresh = false

    //是否刷新（作业返回）
    var isDayWorkRefresh = false

    //是否刷新电子书目录
    var reFresh = false
    /**
     * Read once from the intent on first use; an empty string is used when the extra is missing.
     */
    val key: String by lazy {
        intent.getStringExtra(KEY) ?: ""
    }

    /**
     * One adapter for the activity's whole life; initFragment only swaps its fragment list.
     */
    private val pagerAdapter by lazy {
        LifeActivityStateAdapter(this)
    }
    /**
     * Built on first access from whatever lessonDetail holds then, so it must first be used after
     * the detail has loaded (initFragment via bindData). Later reloads do not rebuild it;
     * refreshRes passes the new class list in.
     */
    private val resFragment by lazy {
        LessonResFragment.newInstance(
            lessonDetail.classList,
            "沟通学习获取学霸学习技巧",
            lessonDetail.qqNum,
            lessonDetail.qqContent,
            lessonDetail.qqKey,
            lessonDetail.isApplet,
            lessonDetail.isDocDown,
            lessonDetail.docDownUrl,
            lessonDetail.title,
            lessonDetail.isAppletListen(),
            lessonDetail.isPracticeListen(),
            lessonDetail.isSmartCorrect()
        )
    }
    private val learningDialog by lazy {
        LearningProgressPromptDialog(this)
    }

    /**
     * Makes the layout toolbar the action bar, so its navigation click, set in handleEvent, acts
     * as back.
     */
    override fun configView() {
        setSupportActionBar(findViewById(R.id.toolbar))
    }

    /**
     * Registers with EventBus for update(); the matching unregister is in onDestroy.
     */
    override fun handleEvent() {
        EventBus.getDefault().register(this)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }

        // Opens the teacher overlay again with an empty type; the automatic first prompt in
        // initData passes "first".
        findViewById<TextView>(R.id.tv_teach).setOnClickListener {
            saTeacherClick("再次弹窗", "")
            initSelTeacher("")
        }

        findViewById<ImageView>(R.id.img_toolbar_download).setOnClickListener {
            saClick("点击下载网课")
            // The catalogue is saved to MMKV as JSON before DownloadActivity starts. HTML escaping
            // is turned off so characters such as < and & are stored as written. The class list
            // and the full detail go along as extras.
            presenter.getCatalogue(key) {
                MmkvUtils.getInstance().set_common(
                    "DownloadActivity",
                    GsonBuilder().disableHtmlEscaping().create().toJson(it)
                )
                AnkoInternals.internalStartActivity(
                    this,
                    DownloadActivity::class.java,
                    arrayOf(
                        DownloadActivity.RES_LIST to lessonDetail.classList,
                        DownloadActivity.LESSON_INFO to lessonDetail
                    )
                )
            }


        }
        findViewById<LinearLayout>(R.id.ll_all_data).setOnClickListener {
            saClick("查看学习数据")
            val intent = Intent(
                this,
                StudyDataActivity::class.java
            )
            // The study data screen gets the course key under "courseKey".
            intent.putExtra("courseKey", key)
            startActivity(intent)
        }
        // Swiping keeps the tab highlight in step with the page, just as a tab click moves the
        // page.
        findViewById<ViewPager2>(R.id.view_pager).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                ivtabId.onEach { it.isSelected = false }
                tvtabId.onEach { it.isSelected = false }
                ivtabId[position].isSelected = true
                tvtabId[position].isSelected = true
            }
        })
        // verticalOffset is 0 when the bar is fully expanded and grows negative as it collapses.
        // With tv_title 60 px high and a scroll range of 200: at -30 the else branch hides the
        // toolbar title; at -80 the third branch shows it; at -200 the second branch shows it too.
        findViewById<AppBarLayout>(R.id.abl).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            when {
                verticalOffset == 0 -> {
                    findViewById<TextView>(R.id.toolbar_title).visibility = View.GONE
                    findViewById<ImageView>(R.id.img_shadow).visibility = View.VISIBLE
                }
                abs(verticalOffset) >= appBarLayout.totalScrollRange -> {
                    findViewById<TextView>(R.id.toolbar_title).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.img_shadow).visibility = View.GONE
                }
                abs(verticalOffset) > findViewById<TextView>(R.id.tv_title).height -> {
                    findViewById<TextView>(R.id.toolbar_title).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.img_shadow).visibility = View.GONE
                }
                else -> {
                    findViewById<TextView>(R.id.toolbar_title).visibility = View.GONE
                    findViewById<ImageView>(R.id.img_shadow).visibility = View.VISIBLE
                }
            }
        })

    }

    /**
     * Collapses the app bar by calling setExpanded(false).
     */
    fun setExpand() {
        findViewById<AppBarLayout>(R.id.abl).setExpanded(false)
    }

    override fun onBackPressed() {
        // && binds tighter than ||. The screen closes when a teacher must still be chosen (show
        // flag "1", selected "0") or when the overlay is not visible. Otherwise back only hides
        // the overlay. For example, overlay visible with flags "1"/"1" hides the overlay.
        if (lessonDetail.isShowSelectTeacherFlag == "1" && lessonDetail.userSelectedTeacherFlag == "0" || findViewById<FrameLayout>(R.id.frame).visibility != View.VISIBLE) {
            super.onBackPressed()
        } else {
            findViewById<FrameLayout>(R.id.frame).visibility = View.GONE
        }
    }

    override fun initData() {
        lessonDetail = LessonDetail()
        presenter.getMyLessonDetail(key) {
            // Only an owned course (isown "1") is shown; otherwise a toast appears and normal back
            // handling runs on the still-empty detail.
            if ("1" == it.isown) {
                // Shared statically with other code while this screen lives; onDestroy sets it
                // back to null.
                Lesson2Detail.lessonDetail = it
                lessonDetail = it
                MmkvUtils.getInstance().set_common("QJDC11","")
                saDetail(lessonDetail)
                // The selection button appears whenever selection is offered, but the overlay
                // opens automatically only when no teacher has been chosen yet.
                if ("1" == it.isShowSelectTeacherFlag) {
                    findViewById<TextView>(R.id.tv_teach).visibility = View.VISIBLE
                    if ("0" == lessonDetail.userSelectedTeacherFlag) {
                        saTeacherClick("首次弹窗", "")
                        initSelTeacher("first")
                    }
                }
                bindData()
            } else {
                Toast.makeText(this, "您未购买此课程", Toast.LENGTH_LONG).show()
                onBackPressed()
            }
        }
    }

    fun set_pop() {
        // Looper.myLooper()!! requires a looper thread. A delay of 0 still defers the work until
        // the current message has finished.
        val handler = Handler(Looper.myLooper()!!)
        handler.postDelayed({
            // Once the ad dialog path calls back, goodsInfoAfterPay3 decides whether the popup is
            // needed ("1"). Its analytics call goes to FlexUtils2.sa_click2, not to this class's
            // method.
            ShowAdUtils.showAdDialog2(key, {
                presenter.goodsInfoAfterPay3(key) {
                    if ("1" == it.need) {
                        FlexUtils2.sa_click2(
                            lessonDetail.netcoursekey.toString(),
                            lessonDetail.title.toString(),
                            lessonDetail.privateName.toString()
                        )
                        set_show(it, "")
                    }
                }
            }, {
            })
        }, 0)
    }

    /**
     * Same flow as set_pop without the show analytics; used after the teacher overlay closes.
     */
    fun set_pop1() {
        val handler = Handler(Looper.myLooper()!!)
        handler.postDelayed({
            ShowAdUtils.showAdDialog2(key, {
                presenter.goodsInfoAfterPay3(key) {
                    if ("1" == it.need) {
                        set_show(it, "")
                    }
                }
            }, {
            })
        }, 0)
    }

    /**
     * Builds the event properties and tracks "PrivatePopup_Show"; any exception from building or
     * tracking is swallowed.
     */
    fun sa_click2(course_id: String, course_name: String, internal_name_online_course: String) {
        try {
            val mProperty = JSONObject()
            mProperty.put("app_key", "YOUR_APP_KEY")
            mProperty.put("platform_type", "Android")
            mProperty.put("product_name", "示例课堂")
            mProperty.put("course_id", course_id)
            mProperty.put("course_name", course_name)
            mProperty.put("internal_name_online_course", internal_name_online_course)
            MyLogUtil.e("加私弹窗_PrivatePopup_Show", course_name)
            SensorsDataAPI.sharedInstance()
                .track("PrivatePopup_Show", mProperty)

        } catch (e: Exception) {

        }
    }

    /**
     * The key parameter shadows the activity key, so PopN1 gets whatever the caller passes (both
     * callers here pass ""). If a popup is already showing, nothing happens. Otherwise a new
     * view-mode popup is built that is destroyed on dismiss, closes on back or an outside touch
     * and cannot be dragged.
     */
    fun set_show(assembleTeam: AssembleTeam?, key: String) {
        if (popupView1 != null) {
            if (popupView1!!.isShow) return
        }
        popupView1 = XPopup.Builder(this@MineLessonXBActivity)
            .isViewMode(true)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(true)
            .enableDrag(false)
            .dismissOnTouchOutside(true)
            .hasShadowBg(true)
            .hasStatusBar(true)
            .hasNavigationBar(false)
            .shadowBgColor(
                ContextCompat
                    .getColor(
                        this@MineLessonXBActivity,
                        R.color.color_66000000
                    )
            )
            .asCustom(
                PopN1(
                    this@MineLessonXBActivity,
                    assembleTeam,
                    key,
                    object : PopN1.Onclick {
                        // Both popup callbacks only report analytics with the course id, title and
                        // internal name.
                        override fun onbackdata() {
                            FlexUtils2.sa_click(
                                "下弹框加私按钮",
                                lessonDetail.netcoursekey.toString(),
                                lessonDetail.title.toString(),
                                lessonDetail.privateName.toString()
                            )
                        }

                        override fun close() {
                            FlexUtils2.sa_click(
                                "加私下弹框关闭",
                                lessonDetail.netcoursekey.toString(),
                                lessonDetail.title.toString(),
                                lessonDetail.privateName.toString()
                            )
                        }
                    })
            )
        popupView1?.show()
    }

    /**
     * Replaces lessonDetail without the ownership check and redraws only the progress rows; the
     * title and tabs stay as they were. Type "1" also refreshes the resources tab.
     */
    fun refreshDetail(type: String = "0") {
        presenter.getMyLessonDetail(key) {
            lessonDetail = it
            updateProgress()
            if ("1" == type)
                refreshRes()
        }
    }

    /**
     * Each row is hidden when its total is null, empty or "0". Otherwise percent = learned * 100 /
     * total in integer math: 7 learned of 20 gives 35, 1 of 3 gives 33. A non-numeric count throws
     * and the catch leaves the views as far as they got.
     */
    private fun updateProgress() {
        try {
            if (lessonDetail.videoNum.isNullOrEmpty() || lessonDetail.videoNum == "0") {
                findViewById<ConstraintLayout>(R.id.cl_listen).visibility = View.GONE
            } else {
                findViewById<ConstraintLayout>(R.id.cl_listen).visibility = View.VISIBLE

                findViewById<ProgressBar>(R.id.pb_listen).progress =
                    if (lessonDetail.videoNum.toInt() == 0) 0 else lessonDetail.videoLearnedNum.toInt() * 100 / lessonDetail.videoNum.toInt()
                // The learned count is colored inside the "learned/total" text through an HTML
                // font tag.
                findViewById<TextView>(R.id.tv_listen_num).text = Html.fromHtml("<font color='#008AFF'>" + lessonDetail.videoLearnedNum + "</font>/" + lessonDetail.videoNum)
            }
            if (lessonDetail.workNum.isNullOrEmpty() || lessonDetail.workNum == "0") {
                findViewById<ConstraintLayout>(R.id.cl_work).visibility = View.GONE
            } else {
                findViewById<ConstraintLayout>(R.id.cl_work).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.pb_work).progress =
                    if (lessonDetail.workNum.toInt() == 0) 0 else lessonDetail.workLearnedNum.toInt() * 100 / lessonDetail.workNum.toInt()
                findViewById<TextView>(R.id.tv_work_num).text = Html.fromHtml("<font color='#008AFF'>" + lessonDetail.workLearnedNum + "</font>/" + lessonDetail.workNum)
            }
        } catch (e: Exception) {
        }
    }

    private fun refreshRes() {
        // Does nothing until the fragment is attached. The three MMKV values are written before
        // the list is reloaded.
        if (resFragment.isAdded) {
            MmkvUtils.getInstance().set_common("isQjWord", lessonDetail.isQjWord)
            MmkvUtils.getInstance().set_common("qjWordState", lessonDetail.qjWordState)
            MmkvUtils.getInstance().set_common("MineLessonKYActivity_key", lessonDetail.wordClassifyKey)
            resFragment.initResourceList(lessonDetail.classList)
        }
    }

    override fun onDestroy() {
        // Drops the pending delayed screen start so it cannot fire after destroy, clears the
        // static detail and resets the two MMKV values written by refreshRes.
        yanHandler.removeCallbacksAndMessages(null)
        Lesson2Detail.lessonDetail = null
        MmkvUtils.getInstance().set_common("isQjWord", "")
        MmkvUtils.getInstance().set_common("qjWordState", "")
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Runs only after the owned-detail check. Besides drawing the page, it may open the progress
     * dialog, the popup flow and the delayed follow-up screen.
     */
    private fun bindData() {
        updateProgress()
        findViewById<TextView>(R.id.tv_title).text = lessonDetail.title
        findViewById<TextView>(R.id.toolbar_title).text = lessonDetail.title
        // Turns ':' into a space and '-' into '.', so "a-b:c" shows as "a.b c"; a null endTime
        // leaves null text.
        findViewById<TextView>(R.id.tv_validity_period)?.text = lessonDetail.endTime?.replace(":", " ")?.replace("-", ".")
        initFragment()
        if (lessonDetail.rateLearningShow == "1") {
            // The dialog is shown first and then given the video rate state, learned count and
            // type 3.
            learningDialog.show()
            learningDialog.setType(
                lessonDetail.videoLearnedRateState,
                lessonDetail.videoLearnedNum,
                3
            )
        }
        if (!lessonDetail.netcoursekey.isNullOrEmpty()) {
            set_pop()
        }
        // With no postgraduateRecordKey, an implicit intent action built from the package name is
        // started after 1.5 s.
        if (lessonDetail.postgraduateRecordKey.isNullOrEmpty()) {
            yanHandler.postDelayed({
                startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.YanMessageActivity"))
            }, 1500L)

        }

    }

    /**
     * Runs on the main looper; onDestroy removes anything still pending.
     */
    private val yanHandler = Handler(Looper.getMainLooper())

    private var fragmentList = ArrayList<Fragment>()
    /**
     * The first and last tabs are always built; the vocabulary tab sits between them only when
     * getSmartBookKey() is not empty. Without it, the "2" tab ends up at index 1, so page position
     * comes from list index, not from the GradeMenu key.
     */
    private fun initFragment() {
        val list = ArrayList<GradeMenu>()
        val rl11 = findViewById<ConstraintLayout>(R.id.rl_tab_1_1)
        val iv11 = findViewById<ImageView>(R.id.iv_tab_1_1)
        val tv11 = findViewById<TextView>(R.id.tv_tab_1_1)
        // Clearing first keeps a repeat call from adding duplicate tabs, which would break the
        // index pairing.
        tabId.clear()
        ivtabId.clear()
        tvtabId.clear()
        tabId.add(findViewById(R.id.rl_tab_1))
        ivtabId.add(findViewById(R.id.iv_tab_1))
        tvtabId.add(findViewById(R.id.tv_tab_1))
        list.add(GradeMenu("0", "学习方案", ""))
        if (!lessonDetail.getSmartBookKey().isNullOrEmpty()) {
            rl11.visibility = View.VISIBLE
            tabId.add(rl11)
            ivtabId.add(iv11)
            tvtabId.add(tv11)
            list.add(GradeMenu("1", "词汇特训", ""))
        }
        tabId.add(findViewById(R.id.rl_tab_2))
        ivtabId.add(findViewById(R.id.iv_tab_2))
        tvtabId.add(findViewById(R.id.tv_tab_2))
        list.add(GradeMenu("2", "课程服务", ""))
        // Each click selects its own index in both view lists and moves the pager to the same
        // position.
        tabId.withIndex().forEach { item ->
            item.value.setOnClickListener {
                ivtabId.onEach { it.isSelected = false }
                tvtabId.onEach { it.isSelected = false }
                ivtabId[item.index].isSelected = true
                tvtabId[item.index].isSelected = true
                findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(item.index)
                // Reports the click to Sensors Data auto tracking.
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        // The first tab starts selected to match page 0.
        ivtabId[0].isSelected = true
        tvtabId[0].isSelected = true

        fragmentList.clear()
        list.forEach {
            when (it.key) {
                "0" -> fragmentList.add(
                    ZhuanXFragment.newInstance(
                        key,
                        lessonDetail.form ?: "",
                        lessonDetail.getCourseListAddPrivateState(),
                        lessonDetail.getQrCode(),
                        lessonDetail.getQrCodeBackgroundImg()
                    )
                )
                "1" -> fragmentList.add(
                    EBookCatalogFragment.newInstance(
                        lessonDetail.getSmartBookKey(),
                        "1",
                        "3"
                    ).also {
                        // Kept so onResume can reload this catalogue when reFresh is set.
                        eBookCatalogFragment = it
                    }
                )
                "2" -> fragmentList.add(resFragment)
            }
        }
        // The list is given to the adapter before the adapter is attached to the pager.
        pagerAdapter.setFragmentList(fragmentList)
        findViewById<ViewPager2>(R.id.view_pager).adapter = pagerAdapter
    }

    companion object {
        /**
         * Intent extra name for the course key read by the key property.
         */
        const val KEY = "key"
    }

    /**
     * Each flag starts one reload and is then cleared, so returning again does nothing until
     * another screen sets it. If two flags are set, two requests are sent.
     */
    override fun onResume() {
        super.onResume()
        if (isLiveRefresh) {
            refreshDetail()
            isLiveRefresh = false
        }
        if (isTest) {
            refreshDetail("1")
            isTest = false
        }

        if (isLivePlayBackRefresh) {
            refreshDetail()
            isLivePlayBackRefresh = false
        }

        // The catalogue reloads only if it was created and is still attached; reFresh is cleared
        // first.
        if (eBookCatalogFragment != null && eBookCatalogFragment?.isAdded == true && reFresh) {
            reFresh = false
            eBookCatalogFragment?.initData()
        }
    }

    private fun saDetail(lessonDetail: LessonDetail) {
        try {
            val mProperty = setProperty(lessonDetail)
            SensorsDataAPI.sharedInstance()
                .track("view_learning_page_click", mProperty)

        } catch (e: Exception) {

        }
    }

    /**
     * Shared base for the analytics events. course_id is the activity key, is_live is true only
     * when form is "1", and null prices are sent as "0".
     */
    private fun setProperty(lessonDetail: LessonDetail): JSONObject {
        val mProperty = JSONObject()
        mProperty.put("course_id", key)
        mProperty.put("course_name", lessonDetail.title)
        mProperty.put("is_live", "1" == lessonDetail.form)
        mProperty.put("course_validity", lessonDetail.endTime)
        mProperty.put("original_price", lessonDetail.price ?: "0")
        mProperty.put("current_price", lessonDetail.disprice ?: "0")
        mProperty.put("teacher_name", lessonDetail.teacher)
        mProperty.put("internal_name_online_course", lessonDetail.privateName)//加私内部名称
        return mProperty
    }

    /**
     * Adds the operation name to the shared properties; any failure is swallowed so analytics
     * never stops the click action.
     */
    fun saClick(operationName: String) {
        try {
            val mProperty = setProperty(lessonDetail)
            mProperty.put("operation_type", operationName)//操作类型
            SensorsDataAPI.sharedInstance()
                .track("online_learning_page_click", mProperty)

        } catch (e: Exception) {

        }
    }

    /**
     * Like saClick, but also records the chosen teachers and sends a separate event.
     */
    private fun saTeacherClick(operationName: String, teacher: String) {
        try {
            val mProperty = setProperty(lessonDetail)
            mProperty.put("operation_type", operationName)//操作类型
            mProperty.put("sel_teacher_name", teacher)//选择的老师信息
            SensorsDataAPI.sharedInstance()
                .track("Choose_teacher", mProperty)

        } catch (e: Exception) {

        }
    }

    /**
     * Removes any earlier overlay view so only one picker is in the frame. The picker is shown at
     * once and filled when specialTeacherHome answers, which also sets teachers.
     */
    private fun initSelTeacher(type: String) {
        findViewById<FrameLayout>(R.id.frame).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.frame).removeAllViews()
        val teacher = NetClassSelectTeacher(this)
        teacher.setType(type)
        findViewById<FrameLayout>(R.id.frame).addView(teacher)
        presenter.specialTeacherHome(key) {
            teachers = it
            teacher.setData(it.specialList)
        }
    }

    /**
     * POSTING delivers on the poster's thread; the handler changes views, so the overlay must post
     * on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
        when (msg.action) {
            "ClickOk" -> {
                findViewById<FrameLayout>(R.id.frame).visibility = View.GONE
                val teacher = PostTeacher()
                teacher.courseKey = key
                teacher.selectType = "1"
                var sb = ""
                // Collects each teacher marked "1" under every special into the request and into a
                // text such as "name:user;" for analytics.
                teachers.specialList.forEach { item ->
                    item.teacherList.forEach { it ->
                        if ("1" == it.isSelected) {
                            teacher.teacherKeys.add(it.specialTeacherKey)
                            sb += "${item.name}:${it.userName};"
                        }
                    }
                }
                // The first confirm marks a teacher as chosen; a later confirm sets the show flag
                // to "0" and hides the button.
                presenter.userSelectingTeacher(teacher) {
                    if (!TextUtils.isEmpty(it)) ToastUtils.showLong(it)
                    if ("0" == lessonDetail.userSelectedTeacherFlag) {
                        lessonDetail.userSelectedTeacherFlag = "1"
                    } else {
                        lessonDetail.isShowSelectTeacherFlag = "0"
                        findViewById<TextView>(R.id.tv_teach).visibility = View.GONE
                    }
                }

                // Analytics and the popup check run at once, without waiting for the selection
                // response.
                saTeacherClick("确认选择", sb)
                // The overlay was just hidden, so in practice the popup flow depends on whether
                // the progress dialog is showing.
                if (!learningDialog.isShowing && findViewById<FrameLayout>(R.id.frame).visibility == View.GONE) {
                    if (!lessonDetail.netcoursekey.isNullOrEmpty()) {
                        set_pop1()
                    }
                }
            }
            "ClickCancel" -> {
                saTeacherClick("取消", "")
                findViewById<FrameLayout>(R.id.frame).visibility = View.GONE
                if (!learningDialog.isShowing && findViewById<FrameLayout>(R.id.frame).visibility == View.GONE) {
                    if (!lessonDetail.netcoursekey.isNullOrEmpty()) {
                        set_pop1()
                    }
                }
            }
            "jump" -> {
                // Skipping sends selectType "0" with the first teacher of every special, so each
                // teacherList needs at least one entry.
                findViewById<FrameLayout>(R.id.frame).visibility = View.GONE
                val teacher = PostTeacher()
                teacher.courseKey = key
                teacher.selectType = "0"
                var sb = ""
                teachers.specialList.forEach { item ->
                    val it = item.teacherList[0]
                    teacher.teacherKeys.add(it.specialTeacherKey)
                    sb += "${item.name}:${it.userName};"
                }
                // After a skip the course counts as chosen, so back closes the screen normally.
                presenter.userSelectingTeacher(teacher) {
                    if (!TextUtils.isEmpty(it)) ToastUtils.showLong(it)
                    lessonDetail.userSelectedTeacherFlag = "1"
                }
                saTeacherClick("跳过", sb)
                if (!learningDialog.isShowing && findViewById<FrameLayout>(R.id.frame).visibility == View.GONE) {
                    if (!lessonDetail.netcoursekey.isNullOrEmpty()) {
                        set_pop1()
                    }
                }
            }
            "试看课" -> {
                // content1 must hold JSON for one NetClassTeacherI; its videoKey is passed as a
                // Serializable VideoParam to an implicit video screen action.
                val fromJson =
                    Gson().fromJson<NetClassTeacherI>(
                        msg.content1,
                        NetClassTeacherI::class.java
                    )
                saTeacherClick("试听课", "")
                val param = VideoParam().also { it.key = fromJson.videoKey }
                startActivity(
                    Intent(AppUtils.getAppPackageName() + ".hs.act.VideoActivity").putExtra(
                        "VideoParam",
                        param as Serializable
                    )
                )
            }
        }
    }
}
