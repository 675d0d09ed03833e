/*
 * Shows the result of one level evaluation in a course: score wave, teacher remark, buttons for
 * the next step, and a list of recommended lessons or resources. configView prepares the wave, the
 * list and a scroll listener. initData then asks the presenter for the report, stores it in
 * report, and lets leveEval.flag choose which views appear. handleEvent wires the buttons. Taps on
 * list items go through the two adapters into toLesson or goWork, which pick a target screen from
 * string codes on the item. Live and replay lessons first fetch room data and may log in to the CC
 * SDK before that activity opens.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.bokecc.sdk.mobile.live.DWLive
import com.bokecc.sdk.mobile.live.DWLiveLoginListener
import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.pojo.LoginInfo
import com.bokecc.sdk.mobile.live.pojo.PublishInfo
import com.bokecc.sdk.mobile.live.pojo.RoomInfo
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo
import com.bokecc.sdk.mobile.live.pojo.Viewer
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo
import com.bumptech.glide.Glide
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.CatalogBean
import com.example.libxhnet.oldapi.bean.LessonDetail
import com.example.libxhnet.oldapi.bean.LevelEval
import com.example.libxhnet.oldapi.bean.LevelReportDetail
import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.example.libxhnet.oldapi.bean.SensorsData
import com.example.libxhnet.oldapi.bean.VideoParam
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import java.io.File
import java.io.Serializable
import kotlinx.android.synthetic.main.activity_kaoyan_evaluation.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.startActivity
import org.json.JSONObject
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg2
import britetec.com.xinghuo_daying.base.LifeFullActivity
import britetec.com.xinghuo_daying.ui._public.ImageActivity
import britetec.com.xinghuo_daying.ui._public.WebViewActivity
import britetec.com.xinghuo_daying.ui.books.report.BookReportActivity
import britetec.com.xinghuo_daying.ui.bookstore.post.PostActivity
import britetec.com.xinghuo_daying.ui.cc.LiveCCActivity
import britetec.com.xinghuo_daying.ui.cc.LocalReplayCCActivity
import britetec.com.xinghuo_daying.ui.dialog.ShareDialog
import britetec.com.xinghuo_daying.ui.dialog.StateDescriptionDialog
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailKActivity
import britetec.com.xinghuo_daying.ui.exercise.parsing.ExerciseParsingActivity
import britetec.com.xinghuo_daying.ui.exercise.report.ReportActivity
import britetec.com.xinghuo_daying.ui.ht.LiveHTActivity
import britetec.com.xinghuo_daying.ui.ht.ReplayHTActivity
import britetec.com.xinghuo_daying.ui.netLesson.kaoyan.RecommendSection2Adapter
import britetec.com.xinghuo_daying.ui.netLesson.kaoyan.RecommendSectionAdapter
import britetec.com.xinghuo_daying.ui.netLesson.lesson.video.VideoActivity
import britetec.com.xinghuo_daying.ui.netLesson.myLesson.LessonComActivity
import britetec.com.xinghuo_daying.ui.netLesson.myLesson.LessonWorksActivity
import britetec.com.xinghuo_daying.ui.netLesson.myLesson.NetLessonsPresenter
import britetec.com.xinghuo_daying.ui.netLesson.myLesson.WorkPreListActivity
import britetec.com.xinghuo_daying.ui.practice.composition.CompositionDetailWebActivity
import britetec.com.xinghuo_daying.ui.video.AudioActivity
import britetec.com.xinghuo_daying.ui.video.AudioLessonActivity
import britetec.com.xinghuo_daying.utlis.CornerTransform
import britetec.com.xinghuo_daying.utlis.DownloadManager

class KaoyanEvaluationActivity : LifeFullActivity<NetLessonsPresenter>() {

    /**
     * Intent extra keys this screen reads and also writes when it opens the next evaluation. The
     * lazy fields read "courseKey" and "catalogKey" as literals, which match COURSE_KEY and
     * CATALOG_KEY.
     */
    companion object {
        const val DATA_LEVEL = "dataLevel"
        const val COURSE_KEY = "courseKey"
        const val CATALOG_KEY = "catalogKey"
        const val USER_PRACTISE_KEY = "USERPRACTISEKEY"
    }

    /**
     * Read on first access. If the DATA_LEVEL extra is missing, the cast of null to the non-null
     * LevelEval type throws, so every caller of this screen must put a serializable LevelEval
     * there.
     */
    private val leveEval: LevelEval by lazy { intent.getSerializableExtra(DATA_LEVEL) as LevelEval }
    /**
     * A missing key extra becomes "", so the request map in initData always gets a value rather
     * than null.
     */
    private val courseKey: String by lazy { intent.getStringExtra("courseKey") ?: "" }
    private val catalogKey: String by lazy { intent.getStringExtra("catalogKey") ?: "" }
    private val userPractiseKey: String by lazy { intent.getStringExtra(USER_PRACTISE_KEY) ?: "" }
    /**
     * Set only in the success callback of levelReportDetail. Click handlers that may run before
     * the response arrives must check ::report.isInitialized first, as tv_menu_1 does.
     */
    private lateinit var report: LevelReportDetail
    /**
     * Assigned by loadData, which only runs for flags "1" and "2"; reading it under flag "3" would
     * throw.
     */
    private lateinit var dataList: List<CatalogBean>

    private var isLivePlayBackRefresh = false

    private var levelFlag = 1

    /**
     * Built once on the first tap of an item whose alive is "0", then shown again on later taps.
     */
    private val stateDescriptionDialog: StateDescriptionDialog by lazy {
        StateDescriptionDialog(this, "视频尚未更新，请耐心等待")
    }

    /**
     * Sets up the toolbar, the rounded header image, the wave and the lesson list. It also assigns
     * mWaveHelper, which onResume and onPause dereference with !!, so it has to run before the
     * first onResume.
     */
    override fun configView() {
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { _ ->
            onBackPressed()
        }
        val radius = 15
        // The radius is 15 dp, converted to pixels by dip. setNeedCorner's four flags choose which
        // corners get it; only the first two are true here.
        var transform = CornerTransform(this, dip(radius))
        transform.setNeedCorner(true, true, false, false)

        Glide.with(this).load(R.mipmap.icon_tuijian_bg).centerCrop().transform(transform).into(iv_tuijian_bg)
        // mBorderWidth and mBorderColor are declared further down. Kotlin runs all property
        // initializers during construction, so they already hold 0 and the parsed colour when this
        // runs.
        wave.setBorder(mBorderWidth, mBorderColor)
        wave.setWaveColor(
                Color.parseColor("#1A32D2FF"),
                Color.parseColor("#2632D2FF"))
        mWaveHelper = WaveHelper(wave)
        rlv_lessons.setHasFixedSize(true)
        rlv_lessons.layoutManager = LinearLayoutManager(this)
        // Once a programmatic scroll stops, moves the outer list so that the marked inner item
        // lines up. It acts only when mShouldScroll is true and the state becomes idle, and it
        // clears the flag so it runs just once per request.
        rlv_lessons.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false
                    val layoutManager = rlv_lessons.layoutManager as LinearLayoutManager

                    // Turns the adapter position nextPos into a child index among the views now
                    // laid out. For example, nextPos 5 with first visible 3 gives child 2. The
                    // check below drops the case where the row is off screen.
                    val n = nextPos - layoutManager.findFirstVisibleItemPosition()

                    if (n >= 0 && n < rlv_lessons.childCount) {
                        val layout_2 = rlv_lessons.getChildAt(n)
                        if (levelFlag == 2) {
                            val rl = layout_2.findViewById<RecyclerView>(R.id.rlv_three)
                            if (rl != null) {
                                val ad = rl.adapter as RecommendSection2Adapter?
                                if (ad != null) {
                                    var ntl = 0
                                    // Finds the first inner item whose isLastLook is "1". If none
                                    // matches, ntl stays 0, so the first inner item is used.
                                    for ((index, bean) in ad.data.withIndex()) {
                                        if (bean.isLastLook == "1") {
                                            ntl = index
                                            break
                                        }
                                    }
                                    // Uses the same adapter-to-child conversion inside the inner
                                    // list. A null result means that inner item is not laid out,
                                    // and nothing scrolls.
                                    val t = rl.getChildAt(ntl - (rl.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
                                    if (t != null) {
                                        (rlv_lessons.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(nextPos, -t.top)
                                        Handler(Looper.myLooper()!!).postDelayed({
                                            runOnUiThread {
                                                val view_height = t.height
                                                val visible_rect = Rect()
                                                t.getLocalVisibleRect(visible_rect)
                                                val top = visible_rect.bottom
                                            }
                                        }, 100)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })
    }


    override val layoutResId: Int
        get() = R.layout.activity_kaoyan_evaluation
    override val presenter: NetLessonsPresenter
        get() = NetLessonsPresenter(this)

    /**
     * Sends the course, catalog, evaluation and practice keys to levelReportDetail. The UI is
     * filled only in the success callback; the failure callback does nothing, so on error the
     * screen keeps its layout defaults.
     */
    override fun initData() {
        val map = mutableMapOf<String, String>().apply {
            put("courseKey", courseKey)
            put("catalogKey", catalogKey)
            put("contentKey", leveEval.contentKey)
            put("type", leveEval.type)
            put("evalKey", leveEval.evalKey)
            put("userPractiseKey", userPractiseKey)
        }
        presenter.levelReportDetail(map, { it ->
            report = it
            // Flags "1" and "2" are score reports and both show the wave. Flag "1" shows cl_menu_1
            // with the grammar-evaluation label. Flag "2" shows tv_menu_3 instead. Flag "3" is a
            // pass/fail result with no score or recommendations. Any other flag leaves every view
            // as it was.
            when {
                leveEval.flag == "1" -> {
                    cl_tuijian.visibility = View.VISIBLE
                    // The fill ratio is the right score over the total, both parsed from strings
                    // with toFloat. For example, "45" and "100" give 0.45.
                    wave.setWaterLevelRatio(it.rightScore.toFloat() / it.totalScore.toFloat())
                    tv_score.text = it.rightScore
                    tv_total.text = "满分" + it.totalScore
                    tv_teacher.text = report.teacherRemark
                    iv_emo.imageResource = R.mipmap.icon_score_bg
                    rl_wave.visibility = View.VISIBLE

                    // tv_buy only shows when isOwn is not "1", that is, when the course is not
                    // owned.
                    if (report.isOwn == "1") {
                        tv_buy.visibility = View.GONE
                    } else {
                        tv_buy.visibility = View.VISIBLE
                    }
                    tv_back.visibility = View.GONE

                    cl_menu_1.visibility = View.VISIBLE
                    tv_menu_3.visibility = View.GONE
                    tv_menu_1.text = "进入语法测评"
                    // loadData may hide cl_tuijian again if the list turns out empty, overriding
                    // the VISIBLE set above.
                    loadData(report.catalogList)
                }
                leveEval.flag == "2" -> {
                    cl_tuijian.visibility = View.VISIBLE
                    wave.setWaterLevelRatio(it.rightScore.toFloat() / it.totalScore.toFloat())
                    tv_score.text = it.rightScore
                    tv_total.text = "满分" + it.totalScore
                    tv_teacher.text = report.teacherRemark
                    iv_emo.imageResource = R.mipmap.icon_score_bg
                    rl_wave.visibility = View.VISIBLE
                    if (report.isOwn == "1") {
                        tv_buy.visibility = View.GONE
                    } else {
                        tv_buy.visibility = View.VISIBLE
                    }
                    tv_back.visibility = View.GONE
                    cl_menu_1.visibility = View.GONE
                    tv_menu_3.visibility = View.VISIBLE
                    loadData(report.catalogList)
                }
                leveEval.flag == "3" -> {
                    cl_tuijian.visibility = View.GONE
                    rl_wave.visibility = View.GONE
                    tv_buy.visibility = View.GONE
                    tv_back.visibility = View.VISIBLE
                    cl_menu_1.visibility = View.VISIBLE
                    tv_menu_3.visibility = View.GONE

                    tv_teacher.text = report.teacherRemark
                    // isThrough "1" picks the success image and the "continue" label. tv_menu_1's
                    // handler then reads the same field to decide what happens on tap.
                    if (report.isThrough == "1") {
                        iv_emo.imageResource = R.mipmap.icon_ceping_success
                        tv_menu_1.text = "继续闯关"
                    } else {
                        iv_emo.imageResource = R.mipmap.icon_ceping_fail
                        tv_menu_1.text = "补课学习"
                    }
                }
            }
        }, { })
    }

    /**
     * Chooses the adapter by the shape of the catalog. If the first catalog's name equals the
     * marker string, that catalog's resourceList is shown as a flat list through lessonAdapter.
     * Otherwise all catalogs are shown as sections through secAdapter. In both cases the
     * recommendation block hides when nothing would be listed.
     */
    private fun loadData(bean: MutableList<CatalogBean>) {
        dataList = bean
        // isNotEmpty is checked first so that dataList[0] is never read on an empty list.
        if (dataList.isNotEmpty() && "XUNIMULU_AAAAA_BBBBB" == dataList[0].catalogName) {
            rlv_lessons.adapter = lessonAdapter
            // Both adapters get isNoBuy as the opposite of ownership. isOwn "1" gives false; any
            // other value, including null, gives true.
            lessonAdapter.isNoBuy = report.isOwn != "1"
            lessonAdapter.sortType = "1"
            lessonAdapter.setEmpty(true)
            lessonAdapter.setFooter(true)
            lessonAdapter.setData(dataList[0].resourceList)
            if (dataList[0].resourceList.size > 0) {
                cl_tuijian.visibility = View.VISIBLE
            } else {
                cl_tuijian.visibility = View.GONE
            }
        } else {
            rlv_lessons.adapter = secAdapter
            secAdapter.isNoBuy = report.isOwn != "1"
            secAdapter.isSecond(true)
            secAdapter.setFooter(true)
            secAdapter.setData(dataList)
            if (dataList.size > 0) {
                cl_tuijian.visibility = View.VISIBLE
            } else {
                cl_tuijian.visibility = View.GONE
            }
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        iv_share.setOnClickListener {
            ShareDialog(this) { }.show()
        }
        tv_back.setOnClickListener {
            finish()
        }
        // In flag "3" mode, returns result 200 and closes. On a pass it also posts EventMsg2 with
        // nextCatalogKey before closing. In other modes it opens the next evaluation from
        // report.nextEvalInfo. If that is null, the tap does nothing and the screen stays open.
        tv_menu_1.setOnClickListener {
            // Ignores taps before the report has arrived, since report is lateinit.
            if (!::report.isInitialized) return@setOnClickListener
            val leveFlag = leveEval.flag == "3"
            if (leveFlag) {
                if (report.isThrough == "1") {
                    setResult(200)
                    EventBus.getDefault().post(EventMsg2("继续闯关", report.nextCatalogKey))
                } else {
                    setResult(200)
                }
                finish()
            } else {
                val detail = report
                if (detail.nextEvalInfo != null) {
                    val nextEvalInfo = detail.nextEvalInfo
                    if (nextEvalInfo != null) {
                        // isFinish "1" means the next evaluation already has a result, so its
                        // report screen opens. Otherwise the exam screen opens. Both are reached
                        // through an action string built from the app package name rather than an
                        // explicit class.
                        if (nextEvalInfo.isFinish == "1") {
                            // Setting flag "2" makes the next report screen use the flag-2 layout
                            // in initData.
                            nextEvalInfo.flag = "2"
                            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.KaoyanEvaluationActivity")
                            intent.putExtra("dataLevel", nextEvalInfo as Serializable)
                            intent.putExtra(USER_PRACTISE_KEY, nextEvalInfo.userPracticeKey)
                            intent.putExtra("courseKey", courseKey)
                            intent.putExtra("catalogKey", catalogKey)
                            startActivity(intent)
                        } else {
                            nextEvalInfo.flag = "2"
                            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.KaoyanExamActivity")
                            intent.putExtra("dataLevel", nextEvalInfo as Serializable)
                            intent.putExtra("key", nextEvalInfo.paperKey)
                            intent.putExtra("name", nextEvalInfo.name)
                            intent.putExtra("cat_key", nextEvalInfo.evalKey)
                            intent.putExtra("levelKey", catalogKey)
                            intent.putExtra("net_course_key ", courseKey)
                            intent.putExtra(USER_PRACTISE_KEY, nextEvalInfo.userPracticeKey)
                            startActivity(intent)
                        }
                        // Runs after either branch, so this screen always closes after opening the
                        // next one.
                        setResult(200)
                        finish()
                    }
                }
            }
        }
        // tv_menu_2 and tv_menu_3 open the same answer-parsing screen with identical extras.
        tv_menu_2.setOnClickListener {
            this.startActivity<ExerciseParsingActivity>("key" to leveEval.paperKey, "name" to leveEval.name, "p_key" to userPractiseKey, "select_sort" to "", "evalkey" to leveEval.evalKey)
        }
        tv_menu_3.setOnClickListener {
            this.startActivity<ExerciseParsingActivity>("key" to leveEval.paperKey, "name" to leveEval.name, "p_key" to userPractiseKey, "select_sort" to "", "evalkey" to leveEval.evalKey)
        }
        // Opens the order page for this course with a quantity of one, built into the URL query,
        // and sets isLivePlayBackRefresh.
        tv_buy.setOnClickListener {
            startActivity<PostActivity>("url" to "ordersubmit?goodsKey=${courseKey}&goodsNum=1&goodsType=2&isCart=0")
            isLivePlayBackRefresh = true
        }
    }

    /**
     * Section adapter used when the catalog has real sections. Its first callback only records a
     * click. The second handles a resource tap by the same rule as lessonAdapter. The last two
     * callbacks do nothing.
     */
    private val secAdapter: RecommendSectionAdapter by lazy {
        RecommendSectionAdapter({
            saClick("点击目录树")
        }, {
            // The order of checks matters. A finished item (isFinish "1") goes to its homework
            // even if alive is "0". Only unfinished items check alive, where "0" shows the
            // not-yet-updated dialog instead of opening the lesson.
            if (it.isFinish == "1") {
                goWork(it.id)
            } else {
                if (it.alive == "0") {
                    stateDescriptionDialog.show()
                } else {
                    toLesson(it)
                }
            }
        }, {
        }, {
        })
    }

    /**
     * Flat adapter used for the marker catalog. Only the first of the three callback arguments is
     * used.
     */
    private val lessonAdapter: RecommendSection2Adapter by lazy {
        RecommendSection2Adapter { it, _, _ ->
            if (it.isFinish == "1") {
                goWork(it.id)
            } else {
                if (it.alive == "0") {
                    stateDescriptionDialog.show()
                } else {
                    toLesson(it)
                }
            }
        }
    }

    /**
     * Drives the wave animation. Created in configView, started in onResume and cancelled in
     * onPause.
     */
    private var mWaveHelper: WaveHelper? = null
    private var mBorderColor = Color.parseColor("#c4efff")
    private var mBorderWidth = 0
    /**
     * Read and cleared by the scroll listener in configView, together with nextPos as the outer
     * adapter position to align.
     */
    private var mShouldScroll: Boolean = false
    private var nextPos: Int = 0


    override fun onPause() {
        super.onPause()
        mWaveHelper!!.cancel()
    }

    override fun onResume() {
        super.onResume()
        mWaveHelper!!.start()
    }

    private fun goComment(item: ResourceListBean) {
        saClick("点击评论")
        isLivePlayBackRefresh = true
        startActivity<LessonComActivity>(
                LessonComActivity.P_KEY to courseKey,
                LessonComActivity.IS_COMMENT to "0",
                LessonComActivity.KEY to item.id,
                LessonComActivity.TYPE to "6"
        )
    }

    private fun setProperty(detail: LessonDetail): JSONObject {
        return JSONObject().apply {
            val dis = detail.disprice
            put("course_id", courseKey)
            put("course_name", detail.title)
            put("is_live", "1" == detail.form)
            put("course_validity", detail.endTime)
            put("original_price", detail.price ?: "0")
            put("current_price", dis ?: "0")
            put("teacher_name", detail.teacher)
            put("internal_name_online_course", detail.privateName)
        }
    }

    /**
     * Opens the homework screen for resource id within this course and sets isLivePlayBackRefresh
     * first.
     */
    private fun goWork(id: String) {
        saClick("点击作业")
        isLivePlayBackRefresh = true
        startActivity<LessonWorksActivity>(LessonWorksActivity.COURSE_KEY to courseKey, LessonWorksActivity.VIDEO_KEY to id)
    }

    /**
     * Loads the preview items for the given keys. Exactly one item opens directly through
     * goDetail. Any other count, including zero, opens the list screen with the whole list
     * serialized into the intent.
     */
    private fun goWorkPre(vKey: String, cKey: String) {
        saClick("点击预习")
        presenter.getPrepareList(vKey, cKey) {
            isLivePlayBackRefresh = true
            if (it.size == 1) {
                goDetail(it[0], vKey, cKey)
            } else {
                val intent = Intent(this, WorkPreListActivity::class.java)
                // vKey goes out as "courseKey" and cKey as "videoKey", the same order goDetail
                // receives them in.
                intent.putExtra("courseKey", vKey)
                intent.putExtra("videoKey", cKey)
                intent.putExtra("DATA_LIST", it as Serializable)
                startActivity(intent)
            }
        }
    }

    /**
     * The callback runs only from the presenter's response to getLearnedPrepare. Targets opened
     * through this wrapper therefore open only after that request answers.
     */
    private fun getLearnedPrepare(vKey: String, cKey: String, key: String, call: () -> Unit) {
        presenter.getLearnedPrepare(vKey, cKey, key) { call() }
    }


    /**
     * Picks a screen for one preview item. Writing items (field5 "2" with field3 "0" or "2")
     * always open the composition page. Everything else is dispatched on type. An unlisted type
     * does nothing.
     */
    private fun goDetail(item: BookRes, vKey: String, cKey: String) {
        when {
            item.field5 == "2" && (item.field3 == "0" || item.field3 == "2") -> {
                startActivity<CompositionDetailWebActivity>(CompositionDetailWebActivity.PRACTISE_KEY to item.id, CompositionDetailWebActivity.EVAL_KEY to item.field1, CompositionDetailWebActivity.TITLE to item.name)
            }
            else -> {
                // For types "1" and "10", isFinish decides between taking the exercise and showing
                // its report. "11", "4", "5" and "8" first report the item through
                // getLearnedPrepare; "11" opens nothing after that. "6" only requests resource
                // info.
                when (item.type) {
                    "1" -> if (item.isFinish != "1") {
                        val intent = Intent(this, ExerciseDetailKActivity::class.java)
                        intent.putExtra("key", item.id)
                        intent.putExtra("name", item.name)
                        intent.putExtra("cat_key", item.parentKey)
                        intent.putExtra("net_course_key ", vKey)
                        intent.putExtra("net_course_video_key", cKey)
                        intent.putExtra("source", "5")
                        intent.putExtra("netCourseResourceKey", item.field6)
                        intent.putExtra("TYPE", item.type)
                        intent.putExtra(USER_PRACTISE_KEY, item.userPracticeKey)
                        startActivity(intent)
                    } else {
                        presenter.getReport(item.id, item.userPracticeKey) {
                            startActivity<ReportActivity>("data" to it, "time" to "", "key" to item.id, "cat_key" to item.parentKey, "name" to item.name, "TYPE" to item.type, "evalState" to "1")
                        }
                    }
                    "10" -> if (item.isFinish != "1") {
                        startActivity<ExerciseDetailKActivity>("key" to item.id, "cat_key" to item.field1, "name" to item.name, "ex_type" to 2, "source" to "5", "levelKey" to catalogKey, "net_course_key " to vKey, "net_course_video_key" to cKey, "netCourseResourceKey" to item.field6, "TYPE" to item.type, "USERPRACTISEKEY" to item.userPracticeKey)
                    } else if (item.field3 == "0" || item.field3 == "2") {
                        presenter.getReport(item.id, item.userPracticeKey) {
                            startActivity<ReportActivity>("data" to it, "time" to "", "key" to item.id, "name" to item.name, "ex_type" to 2, "TYPE" to item.type, "cat_key" to item.field1, "pra_key" to "", "sp_q_key" to "", "sp_g_name" to "", "needUpLoad" to true, "evalState" to "0")
                        }
                    } else {
                        startActivity<BookReportActivity>("evalkey" to item.field1, "paperkey" to item.id, "paperName" to item.name, "userpractisekey" to item.userPracticeKey, "needUpLoad" to false, "answerType" to "0")
                    }
                    "11" -> getLearnedPrepare(vKey, cKey, item.field6) { }
                    "3" -> startActivity<VideoActivity>(VideoActivity.VIDEO_PARAM to VideoParam().apply {
                        key = item.id
                        type = "1.3"
                    }, "levelKey" to catalogKey)
                    "4" -> getLearnedPrepare(vKey, cKey, item.field6) {
                        startActivity<ImageActivity>(ImageActivity.URL to item.link, ImageActivity.NAME to item.name)
                    }
                    "5" -> getLearnedPrepare(vKey, cKey, item.field6) {
                        startActivity<WebViewActivity>(WebViewActivity.URL to item.content, WebViewActivity.TITLE to item.name)
                    }
                    "6" -> presenter.getResourceInfo(item.id, "1.3") { }
                    "7" -> {
                        // Puts the single item into a JSON array under the MMKV key "BookRes".
                        // AudioActivity is then started with only the resource type, so the item
                        // is not in the intent.
                        val list = ArrayList<BookRes>()
                        list.add(item)
                        val json = Gson().toJson(list)
                        MmkvUtils.getInstance().set_common("BookRes", json)
                        startActivity<AudioActivity>(AudioActivity.RESOURCE_TYPE to "1.3")
                    }
                    "8" -> getLearnedPrepare(vKey, cKey, item.field6) {
                        startActivity<WebViewActivity>(WebViewActivity.URL to item.link, WebViewActivity.TITLE to item.name)
                    }
                }
            }
        }
    }

    /**
     * Sends an item to its player by liveType: "0" video, "3" exercise, "4" audio. Every other
     * value fetches live room data first.
     */
    private fun toLesson(item: ResourceListBean) {
        isLivePlayBackRefresh = true
        saClick("点击看课")
        when (item.liveType) {
            "0" -> toVideo(item)
            "3" -> toExercise(item)
            "4" -> goAudioLesson(item)
            else -> {
                presenter.getMTCloudUrl(item.id) { netLesson ->
                    val data = getSensorsData(item, netLesson)

                    // Picks the player from liveSource and liveState. Source "2" uses the CC SDK
                    // and source "1" the HT screens. State "1" opens live and state "4" opens a
                    // replay. Any other combination opens nothing.
                    when {
                        "2" == netLesson.liveSource && item.liveState == "4" -> {
                            toPlayBackCC(item, netLesson, data)
                        }
                        "2" == netLesson.liveSource && item.liveState == "1" -> {
                            toLiveCC(item, netLesson, data)
                        }
                        "1" == netLesson.liveSource && item.liveState == "1" -> {
                            toLiveHT(item, netLesson)
                        }
                        "1" == netLesson.liveSource && item.liveState == "4" -> {
                            toPlayBackHT(item, netLesson)
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens only items whose chargeType is "0"; any other charge type does nothing. The one-item
     * list goes to MMKV under "ResourceListBean", and POSITION 0 points at that single entry.
     */
    private fun goAudioLesson(res: ResourceListBean) {
        if (res.chargeType == "0") {
            val list = ArrayList<ResourceListBean>()
            list.add(res)
            val json = Gson().toJson(list)
            MmkvUtils.getInstance().set_common("ResourceListBean", json)
            val intent = Intent(this, AudioLessonActivity::class.java)
            intent.putExtra("POSITION", 0)
            intent.putExtra("ClASSKEY", "")
            intent.putExtra("TITLE", "推荐小节")
            intent.putExtra("FREETYPE", 1)
            startActivity(intent)
        }
    }

    /**
     * Builds the analytics record passed to the CC screens. Charge type "0" is labelled free and
     * anything else paid. liveState "4" is labelled replay and anything else live.
     */
    private fun getSensorsData(item: ResourceListBean, netLesson: NetLesson): SensorsData {
        return SensorsData().apply {
            course_id = courseKey
            teacher_name = item.teacher ?: ""
            charge_type = if ("0" == item.chargeType) "免费" else "付费"
            period_id = item.id
            // The platform id depends on the source and state. With liveSource "1" it is liveKey.
            // Otherwise liveState "1" gives roomid and any other state gives recordid; for
            // example, source "2" with state "4" gives recordid.
            live_platform_id = if ("1" == netLesson.liveSource) netLesson.liveKey else if ("1" == netLesson.liveState) netLesson.roomid else netLesson.recordid
            period_type = if (item.liveState == "4") "回放小节" else "直播小节"
            period_name = item.name
            video_service_provider = if ("1" == netLesson.liveSource) "欢拓" else "cc"
        }
    }

    /**
     * Fills the CC login info from netLesson and registers the listener before startLogin is
     * called. The live room opens only from onLogin.
     */
    private fun toLiveCC(item: ResourceListBean, netLesson: NetLesson, data: SensorsData) {
        val ccLoginInfo = LoginInfo()
        ccLoginInfo.roomId = netLesson.roomid
        ccLoginInfo.userId = netLesson.userid
        ccLoginInfo.viewerName = netLesson.viewername
        ccLoginInfo.viewerToken = netLesson.viewertoken
        DWLive.getInstance().setDWLiveLoginParams(object : DWLiveLoginListener {
            override fun onLogin(templateInfo: TemplateInfo?, viewer: Viewer?, roomInfo: RoomInfo?, publishInfo: PublishInfo?) {
                val intent = Intent(this@KaoyanEvaluationActivity, LiveCCActivity::class.java)
                val bundle = Bundle()
                // marquee comes from the viewer returned at login and may be null if no viewer was
                // passed.
                bundle.putSerializable("marquee", viewer?.marquee)
                bundle.putString("title", item.name)
                bundle.putSerializable("lesson", netLesson)
                bundle.putString("levelKey", catalogKey)
                bundle.putParcelable("SensorsData", data)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            override fun onException(e: DWLiveException?) {
                // The error text is shown through runOnUiThread, so the toast is posted to the
                // main thread whatever thread delivers the callback.
                runOnUiThread {
                    Toast.makeText(this@KaoyanEvaluationActivity, e?.localizedMessage, Toast.LENGTH_LONG).show()
                }
            }
        }, ccLoginInfo)
        DWLive.getInstance().startLogin()
    }

    /**
     * Copies the item's charge type, id and teacher onto netLesson, with null becoming "". The
     * object is then sent as JSON with the live token.
     */
    private fun toLiveHT(item: ResourceListBean, netLesson: NetLesson) {
        netLesson.chargeType = item.chargeType ?: ""
        netLesson.periodId = item.id
        netLesson.teacher = item.teacher ?: ""
        startActivity<LiveHTActivity>("token" to netLesson.liveToken, "Lesson" to Gson().toJson(netLesson), "title" to item.name)

    }

    /**
     * Checks first for a downloaded copy at the path DownloadManager gives for this item. If the
     * file exists, the local replay screen opens with no network login.
     */
    private fun toPlayBackCC(item: ResourceListBean, netLesson: NetLesson, data: SensorsData) {
        val filePath = DownloadManager.getFilePathWithKey(item)
        val file = File(filePath)
        if (file.exists()) {
            val intent = Intent(this, LocalReplayCCActivity::class.java)
            intent.putExtra("filePath", filePath)
            intent.putExtra("title", item.name)
            intent.putExtra("lesson", netLesson)
            intent.putExtra("levelKey", catalogKey)
            intent.putExtra("SensorsData", data)
            intent.putExtra("isShowDialog", true)
            startActivity(intent)
        } else {
            // Without a local file, the replay login info is filled from netLesson and handed to
            // the replay SDK before startLogin. Login failures are shown as a long toast.
            val cCloginInfo = ReplayLoginInfo()
            cCloginInfo.roomId = netLesson.roomid
            cCloginInfo.userId = netLesson.userid
            cCloginInfo.liveId = netLesson.liveid
            cCloginInfo.recordId = netLesson.recordid
            cCloginInfo.viewerName = netLesson.viewername
            cCloginInfo.viewerToken = netLesson.viewertoken
            val playBackLoginListener = object : DWLiveReplayLoginListener() {
                override fun onLogin(templateInfo: TemplateInfo?) {
                }

                override fun onException(e: DWLiveException?) {
                    runOnUiThread {
                        Toast.makeText(this@KaoyanEvaluationActivity, e?.localizedMessage, Toast.LENGTH_LONG).show()
                    }
                }
            }

            DWLiveReplay.getInstance().setLoginParams(playBackLoginListener, cCloginInfo)
            DWLiveReplay.getInstance().startLogin()
        }
    }

    /**
     * Same field copy as toLiveHT, but opens the HT replay screen and also passes the item's
     * liveKey as "id".
     */
    private fun toPlayBackHT(item: ResourceListBean, netLesson: NetLesson) {
        netLesson.chargeType = item.chargeType ?: ""
        netLesson.periodId = item.id
        netLesson.teacher = item.teacher ?: ""
        startActivity<ReplayHTActivity>("token" to netLesson.liveToken, "Lesson" to Gson().toJson(netLesson), "id" to item.liveKey, "title" to item.name)
    }

    /**
     * An unfinished item (isFinish not "1") opens the exercise with source "7", TYPE "10" and
     * ex_type 2. For a finished item, field3 "1" opens the book report screen and any other value
     * requests the report from the presenter.
     */
    private fun toExercise(item: ResourceListBean) {
        if (item.isFinish != "1") {
            val intent = Intent(this, ExerciseDetailKActivity::class.java)
            intent.putExtra("key", item.id)
            intent.putExtra("cat_key", item.field1)
            intent.putExtra("name", item.name)
            intent.putExtra("net_course_key ", courseKey)
            intent.putExtra("net_course_video_key", item.field6)
            intent.putExtra("source", "7")
            intent.putExtra("levelKey", catalogKey)
            intent.putExtra("ex_type", 2)
            intent.putExtra("TYPE", "10")
            intent.putExtra(USER_PRACTISE_KEY, item.userPracticeKey)
            startActivity(intent)
        } else {
            when (item.field3) {
                "1" -> startActivity(Intent(this, BookReportActivity::class.java).apply {
                    putExtra("evalkey", item.field1)
                    putExtra("userpractisekey", item.userPracticeKey)
                    putExtra("paperkey", item.id)
                    putExtra("paperName", item.name)
                })
                else -> presenter.getReport(item.id, item.userPracticeKey) { }
            }
        }
    }

    /**
     * Opens the video player with a VideoParam of type "1.2". A minimal NetLesson carries the
     * teacher, id and charge type, and null values become "".
     */
    private fun toVideo(item: ResourceListBean) {
        val params = VideoParam().apply {
            key = item.id
            name = item.name
            type = "1.2"
            // The label is needed because inside apply a bare courseKey would resolve to
            // VideoParam's own property, not this activity's key.
            courseKey = this@KaoyanEvaluationActivity.courseKey
        }

        val lesson = NetLesson().apply {
            teacher = item.teacher ?: ""
            periodId = item.id
            chargeType = item.chargeType ?: ""
        }
        startActivity<VideoActivity>(VideoActivity.VIDEO_PARAM to params, VideoActivity.NET_LESSON to lesson, "levelKey" to catalogKey)
    }

    fun saClick(operationName: String) {
    }
}
