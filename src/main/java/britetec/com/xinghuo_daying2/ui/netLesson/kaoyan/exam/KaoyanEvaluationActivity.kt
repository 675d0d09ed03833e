/*
 * Shows a user's result for one level evaluation and routes them to what comes next. The
 * evaluation record and the course, catalog and practice keys arrive as intent extras. initData
 * sends them to NetLessonsPresenter.levelReportDetail, and its callback stores the report and
 * switches the layout by the record's flag: a score wave with a recommendation list for "1" and
 * "2", and a pass or fail result for "3". loadData fills rlv_lessons with one of two adapters; the
 * sectioned adapter's callbacks lead to toLesson, goComment, goWork and goWorkPre, which pick a
 * target screen by the item's type and finish state. tv_menu_1 needs the stored report to move on
 * to the next evaluation or return with result 200, and the wave animation runs between onResume
 * and onPause.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.bumptech.glide.Glide
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.CatalogBean
import com.example.libxhnet.oldapi.bean.LessonDetail
import com.example.libxhnet.oldapi.bean.LevelEval
import com.example.libxhnet.oldapi.bean.LevelReportDetail
import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.example.libxhnet.oldapi.bean.SensorsData
import com.example.libxhnet.oldapi.bean.VideoParam
import com.pelvivel.appcommon.basex.LifeFullActivity
import com.pelvivel.appcommon.basex.LiveHTActivity
import com.pelvivel.appcommon.basex.ReplayHTActivity
import com.pelvivel.appcommon.jiekou.Lesson2Detail
import com.pelvivel.appcommon.utils.CornerTransform
import com.pelvivel.appcommon.webviews.ImageActivity
import com.pelvivel.appcommon.widgets.ShareDialog
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_kaoyan_evaluation.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.dip
import org.jetbrains.anko.startActivity
import org.json.JSONObject
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.books.report.BookReportActivity
import britetec.com.xinghuo_daying2.ui.dialog.StateDescriptionDialog
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailKActivity
import britetec.com.xinghuo_daying2.ui.exercise.parsing.ExerciseParsingActivity
import britetec.com.xinghuo_daying2.ui.exercise.report.ReportActivity
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.RecommendSection2Adapter
import britetec.com.xinghuo_daying.ui.netLesson.kaoyan.RecommendSectionAdapter
import britetec.com.xinghuo_daying2.ui.netLesson.lesson.video.VideoActivity
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.LessonComActivity
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.LessonWorksActivity
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.NetLessonsPresenter
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.WorkPreListActivity
import britetec.com.xinghuo_daying2.ui.practice.composition.CompositionDetailWebActivity
import britetec.com.xinghuo_daying2.ui.video.AudioActivity
import britetec.com.xinghuo_daying2.ui.video.AudioLessonActivity
import java.io.Serializable
import java.util.LinkedHashMap

class KaoyanEvaluationActivity : LifeFullActivity<NetLessonsPresenter>(){

    /**
     * Set only by loadData, which runs from the report callback for flags "1" and "2", so it holds
     * the catalogs of the current report whenever the list is filled.
     */
    private lateinit var dataList: MutableList<CatalogBean>

    private var mWaveHelper: WaveHelper? = null
    private var mBorderColor = Color.parseColor("#c4efff")
    private var mBorderWidth = 0
    /**
     * Evaluation record passed in under DATA_LEVEL; its flag picks which layout initData builds
     * and which action tv_menu_1 takes. The cast throws on first access if the extra is missing or
     * holds another type.
     */
    internal val leveEval: LevelEval by lazy {
        intent.getSerializableExtra(DATA_LEVEL) as LevelEval
    }
    /**
     * This key, and the two below it, default to an empty string when the extra is absent, so
     * requests and launched screens receive "" rather than null.
     */
    internal val courseKey: String by lazy {
        intent.getStringExtra(COURSE_KEY) ?: ""
    }
    private val catalogKey: String by lazy {
        intent.getStringExtra(CATALOG_KEY) ?: ""
    }
    internal val userPractiseKey: String by lazy {
        intent.getStringExtra(USER_PRACTISE_KEY) ?: ""
    }
    /**
     * Compared with 2 in the idle-scroll handler to decide whether to align to a nested
     * last-viewed item; it starts at 1.
     */
    private var levelFlag = 1
    // 视频尚未更新，请耐心等待
    private val stateDescriptionDialog: StateDescriptionDialog by lazy {
        StateDescriptionDialog(this, "视频尚未更新，请耐心等待")
    }
    /**
     * Sectioned list adapter; its four callbacks open a lesson, its comments, its homework (by id)
     * and its preview material (course key plus id).
     */
    private val secAdapter: RecommendSectionAdapter by lazy {
        RecommendSectionAdapter(
            { toLesson(it) },
            { goComment(it) },
            { goWork(it.id) },
            { goWorkPre(courseKey, it.id) }
        )
    }
    /**
     * Flat list adapter, used when the catalog list carries the placeholder catalog name checked
     * in loadData; being lazy, only the adapter actually chosen is built.
     */
    private val lessonAdapter: RecommendSection2Adapter by lazy {
        RecommendSection2Adapter(LessonItemClick(this))
    }

    /**
     * Extra names this screen reads; the tv_menu_1 relaunch writes the same names, with DATA_LEVEL
     * spelled out as the literal "dataLevel".
     */
    companion object {
        const val COURSE_KEY = "courseKey"
        const val CATALOG_KEY = "catalogKey"
        const val USER_PRACTISE_KEY = "USERPRACTISEKEY"
        const val DATA_LEVEL = "dataLevel"
    }

    override fun getPresenter(): NetLessonsPresenter {
        return NetLessonsPresenter(this)
    }

    override fun getLayoutResId(): Int {
       return R.layout.activity_kaoyan_evaluation
    }

    /**
     * Sets up the views that do not depend on the report: toolbar back navigation, the rounded
     * header image, the wave colours and the WaveHelper that onResume and onPause drive, and the
     * lesson list with its idle-scroll handler.
     */
    override fun configView() {
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // dip(15) converts 15 dp to pixels for the corner radius; only the first two of the four
        // corner flags are enabled.
        val transform = CornerTransform(this, dip(15).toFloat())
        transform.setNeedCorner(true, true, false, false)
        Glide.with(this)
            .load(R.mipmap.icon_tuijian_bg)
            .centerCrop()
            .transform(transform)
            .into(iv_tuijian_bg)

        wave.setBorder(mBorderWidth, mBorderColor)
        // Both colours use the #AARRGGBB form with the same RGB and two low alpha values, so the
        // two wave layers are translucent.
        wave.setWaveColor(Color.parseColor("#1A32D2FF"), Color.parseColor("#2632D2FF"))
        // mWaveHelper exists only after this line; onResume and onPause dereference it with !!.
        mWaveHelper = WaveHelper(wave)
        // setHasFixedSize tells RecyclerView that adapter changes do not alter the list's own
        // size, so it can skip measuring itself again.
        rlv_lessons.setHasFixedSize(true)
        rlv_lessons.layoutManager = LinearLayoutManager(this)
        rlv_lessons.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Acts only once a requested scroll has settled; mShouldScroll is cleared at once,
                // so later idle events do nothing until it is set again.
                if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mShouldScroll = false
                    val layoutManager = rlv_lessons.layoutManager as LinearLayoutManager
                    // Converts the adapter position nextPos into an index among attached children;
                    // e.g. nextPos 5 with first visible item 3 gives child 2. Out-of-range values
                    // mean the target row is not laid out, and nothing happens.
                    val n = nextPos - layoutManager.findFirstVisibleItemPosition()
                    if (n >= 0 && n < rlv_lessons.childCount) {
                        val top = rlv_lessons.getChildAt(n)
                        if (levelFlag == 2) {
                            // Looks inside the target row for a nested rlv_three list whose
                            // adapter is a RecommendSection2Adapter; the nullable casts skip the
                            // branch when either is missing.
                            val rlvThree: RecyclerView? = top.findViewById<RecyclerView>(R.id.rlv_three)
                            val threeAdapter: RecommendSection2Adapter? = rlvThree?.adapter as RecommendSection2Adapter?
                            if (rlvThree != null && threeAdapter != null) {
                                // Index of the first item marked isLastLook "1"; it falls back to
                                // 0 when no item is marked.
                                var kPos = 0
                                for ((ii,bookb) in threeAdapter.data.withIndex()) {
                                    if("1" == bookb.isLastLook){
                                        kPos = ii
                                        break
                                    }
                                }
                                // Like n above, converts the adapter index into a child index of
                                // the nested list; getChildAt returns null when that item is not
                                // attached, which skips the scroll.
                                val lastLookView: View? = rlvThree.getChildAt(kPos - (rlvThree.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
                                // Scrolls the outer list to nextPos with a negative offset equal
                                // to the nested item's top, so that item's top lines up with the
                                // list's top edge; e.g. a top of 240 px gives an offset of -240.
                                if (lastLookView != null) {
                                    (rlv_lessons.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(nextPos, -lastLookView.top)

                                    //此处开始计算
                                    Handler(Looper.myLooper()!!).postDelayed({
                                        runOnUiThread {
                                            val height = lastLookView.height

                                            //Rect必须手动new
                                            val rect = Rect()
                                            //获取可视部分高度
                                            lastLookView.getLocalVisibleRect(rect)
                                            val shownHeight = rect.bottom
                                        }
                                    }, 100)

                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Adapter position in rlv_lessons that the idle-scroll handler aligns to; it defaults to the
     * first row.
     */
    private var nextPos = 0

    /**
     * Assigned only in the levelReportDetail callback. Until then (or when the request fails) a
     * tv_menu_1 click does nothing.
     */
    private lateinit var report: LevelReportDetail

    /**
     * Builds the report request from the intent keys and the evaluation record; LinkedHashMap
     * keeps the parameters in insertion order. Only the success callback does work; the failure
     * callback is empty, so on failure the screen keeps its layout defaults.
     */
    override fun initData() {
        val hashMap = LinkedHashMap<String, String>()
        hashMap["courseKey"] = courseKey
        hashMap["catalogKey"] = catalogKey
        hashMap["contentKey"] = leveEval.contentKey
        hashMap["type"] = leveEval.type
        hashMap["evalKey"] = leveEval.evalKey
        hashMap["userPractiseKey"] = userPractiseKey

        presenter.levelReportDetail(hashMap, { it ->
            report = it
            // flag "1" shows the score view with the recommendation list; tv_menu_1 is shown with
            // the label set here, and tv_menu_3 is hidden.
            if("1" == leveEval.flag){
                cl_tuijian.visibility = View.VISIBLE
                // The fill ratio is right over total, both parsed as floats; e.g. "60" and "100"
                // give 0.6. A non-numeric string throws NumberFormatException, and a total of "0"
                // gives Infinity or NaN.
                wave.waterLevelRatio = it.rightScore.toFloat() / it.totalScore.toFloat()
                tv_score.text = it.rightScore
                tv_total.text = "满分" + it.totalScore
                tv_teacher.text = it.teacherRemark
                iv_emo.setImageResource(R.mipmap.icon_score_bg)
                rl_wave.visibility = View.VISIBLE

                // The buy button shows unless isOwn is exactly "1"; any other value, including
                // null, counts as not owned.
                if("1" == it.isOwn){
                    tv_buy.visibility = View.GONE
                }else{
                    tv_buy.visibility = View.VISIBLE
                }
                tv_back.visibility = View.GONE
                cl_menu_1.visibility = View.VISIBLE
                tv_menu_3.visibility = View.GONE
                tv_menu_1.text = "进入语法测评"
                // Fills the recommendation list; loadData may hide cl_tuijian again if the catalog
                // is empty.
                loadData(it.catalogList)
            }else if("2" == leveEval.flag){
                cl_tuijian.visibility = View.VISIBLE
                wave.waterLevelRatio = it.rightScore.toFloat() / it.totalScore.toFloat()
                tv_score.text = it.rightScore
                tv_total.text = "满分" + it.totalScore
                tv_teacher.text = it.teacherRemark
                iv_emo.setImageResource(R.mipmap.icon_score_bg)
                rl_wave.visibility = View.VISIBLE
                if("1" == it.isOwn){
                    tv_buy.visibility = View.GONE
                }else{
                    tv_buy.visibility = View.VISIBLE
                }
                tv_back.visibility = View.GONE
                cl_menu_1.visibility = View.GONE
                tv_menu_3.visibility = View.VISIBLE
                loadData(it.catalogList)
            }else if("3" == leveEval.flag){
                cl_tuijian.visibility = View.GONE
                rl_wave.visibility = View.GONE
                tv_buy.visibility = View.GONE
                tv_back.visibility = View.VISIBLE
                cl_menu_1.visibility = View.VISIBLE
                tv_menu_3.visibility = View.GONE
                tv_teacher.text = it.teacherRemark
                // isThrough "1" picks the success image and the continue label; any other value
                // picks the fail image and the catch-up label, and tv_menu_1 then acts on the same
                // field.
                if("1" == it.isThrough){
                    iv_emo.setImageResource(R.mipmap.icon_ceping_success)
                    tv_menu_1.text = "继续闯关"
                }else{
                    iv_emo.setImageResource(R.mipmap.icon_ceping_fail)
                    tv_menu_1.text = "补课学习"
                }
            }
        }, {})
    }

    /**
     * Reads report.isOwn, so report must already be assigned; the report callback, which calls
     * this method, assigns it first.
     */
    private fun loadData(bean: MutableList<CatalogBean>) {
        this.dataList = bean
        // A first catalog with this exact placeholder name switches to the flat adapter, which
        // shows only that catalog's resourceList; the other catalogs are not shown. An empty list
        // skips this check and goes to the sectioned adapter.
        if (dataList.isNotEmpty() && ("XUNIMULU_AAAAA_BBBBB" == dataList[0].catalogName)) {
            val adapter = lessonAdapter
            rlv_lessons.adapter = adapter
            adapter.isNoBuy = report.isOwn != "1"
            adapter.sortType = "1"
            adapter.isEmpty = true
            adapter.setFooter(true)
            adapter.data = dataList[0].resourceList
            // The recommendation area follows the shown items: it is hidden when the resource list
            // is empty, overriding the visibility set in initData.
            if(dataList[0].resourceList.size > 0){
                cl_tuijian.visibility = View.VISIBLE
            }else{
                cl_tuijian.visibility = View.GONE
            }
            return
        }
        // Otherwise every catalog becomes a section; isSecond(true) and the footer are set before
        // the data is assigned.
        val adapter = secAdapter
        rlv_lessons.adapter = adapter
        adapter.isNoBuy = report.isOwn != "1"
        adapter.isSecond(true)
        adapter.setFooter(true)
        adapter.data = dataList
        if(dataList.size > 0){
            cl_tuijian.visibility = View.VISIBLE
        }else{
            cl_tuijian.visibility = View.GONE
        }
    }

    /**
     * Wires the click listeners; tv_menu_1 depends on the stored report, while the other buttons
     * use only intent data.
     */
    override fun handleEvent() {
        super.handleEvent()
        iv_share.setOnClickListener {
            // The dialog's click callback receives the platform and payload and passes both to a
            // ShareToFriends built for this activity.
            ShareDialog(this, click = { plat, d -> saClick("点击分享"); ShareToFriends(this)(plat, d) }).show()
        }

        tv_back.setOnClickListener {
            finish()
        }

        tv_menu_1.setOnClickListener {
            if (!::report.isInitialized) return@setOnClickListener
            // flag "3" always finishes with result 200; only a passed level also posts a "继续闯关"
            // event carrying nextCatalogKey over EventBus for its subscribers.
            if("3" == leveEval.flag){
                if("1" == report.isThrough){
                    setResult(200)
                    EventBus.getDefault().post(EventMsg2("继续闯关", report.nextCatalogKey))
                    finish()
                }else{
                    setResult(200)
                    finish()
                }
            }else{
                // For flags other than "3", nothing happens when the report has no next
                // evaluation. The local copy evalInfo lets the compiler smart-cast the property.
                if(report.nextEvalInfo != null){
                    val evalInfo = report.nextEvalInfo
                    if(evalInfo != null){
                        // An unfinished next evaluation opens the exam screen, and a finished one
                        // reopens this screen for it. Both cases set flag "2" on evalInfo before
                        // it is serialized, so a reopened screen shows the score layout with
                        // tv_menu_3.
                        if("1" != evalInfo.isFinish){
                            // 未完成
                            evalInfo.flag = "2"
                            // Implicit intent whose action is the app package name plus this
                            // suffix; it resolves to whichever activity registers that action.
                            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.KaoyanExamActivity")
                            intent.putExtra("dataLevel", evalInfo as Serializable)
                            intent.putExtra("key", evalInfo.paperKey)
                            intent.putExtra("name", evalInfo.name)
                            intent.putExtra("cat_key", evalInfo.evalKey)
                            intent.putExtra("levelKey", catalogKey)
                            intent.putExtra("net_course_key", courseKey)
                            intent.putExtra(USER_PRACTISE_KEY, evalInfo.userPracticeKey)
                            startActivity(intent)
                        }else{
                            evalInfo.flag = "2"
                            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.KaoyanEvaluationActivity")
                            intent.putExtra("dataLevel", evalInfo as Serializable)
                            intent.putExtra(USER_PRACTISE_KEY, evalInfo.userPracticeKey)
                            intent.putExtra(COURSE_KEY, courseKey)
                            intent.putExtra(CATALOG_KEY, catalogKey)
                            startActivity(intent)
                        }
                        // In both cases this screen closes with result 200 after launching the
                        // next one.
                        setResult(200)
                        finish()
                    }
                }
            }

        }

        // tv_menu_2 and tv_menu_3 open the same parsing screen with identical extras, built from
        // the intent's evaluation record and userPractiseKey; select_sort is sent empty.
        tv_menu_2.setOnClickListener {
            startActivity<ExerciseParsingActivity>(
                "key" to leveEval.paperKey,
                "name" to leveEval.name,
                "p_key" to userPractiseKey,
                "select_sort" to "",
                "evalkey" to leveEval.evalKey
            )
        }

        tv_menu_3.setOnClickListener {
            startActivity<ExerciseParsingActivity>(
                "key" to leveEval.paperKey,
                "name" to leveEval.name,
                "p_key" to userPractiseKey,
                "select_sort" to "",
                "evalkey" to leveEval.evalKey
            )
        }

        tv_buy.setOnClickListener {
            // Opens the order page through the PostActivity action with a relative path: one unit
            // of goods type 2, keyed by courseKey, with isCart=0.
            var intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
            intent.putExtra("url", "ordersubmit_new?goodsKey=" + courseKey + "&goodsNum=1&goodsType=2&isCart=0")
            startActivity(intent)
            isLivePlayBackRefresh = true
        }
    }

    /**
     * 页面滚动用
     */
    private var mShouldScroll: Boolean = false

    /**
     * Stops the wave animation while the screen is hidden; the !! throws if configView has not yet
     * created mWaveHelper.
     */
    override fun onPause() {
        super.onPause()
        mWaveHelper!!.cancel()
    }

    /**
     * Restarts the wave every time the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        mWaveHelper!!.start()

    }

    internal fun goComment(item: ResourceListBean) {
        saClick("点击评论")
        isLivePlayBackRefresh = true
        startActivity<LessonComActivity>(
            LessonComActivity.P_KEY to courseKey,
            LessonComActivity.IS_COMMENT to "0",
            LessonComActivity.KEY to item.id,
            LessonComActivity.TYPE to "6"
        )
    }

    /**
     * Dispatches by liveType: "0" goes to video, "3" to exercise and "4" to audio, and any other
     * value, including null, goes to Lesson2Detail with the presenter.
     */
    internal fun toLesson(lesson: ResourceListBean) {
        isLivePlayBackRefresh = true
        saClick("点击看课")
        when (lesson.liveType) {
            "0" -> {
                toVideo(lesson)
            }
            "3" -> {
                toExercise(lesson)
            }
            "4" -> {
                goAudioLesson(lesson)
            }
            else -> {
                Lesson2Detail().toplayvideo1(presenter, lesson)
            }
        }
    }

    /**
     * Only free items (chargeType "0") open; for any other charge type the click does nothing. The
     * one-item list is handed over as JSON in MMKV under "ResourceListBean" rather than in the
     * intent, and POSITION is 0 to match that single stored item.
     */
    private fun goAudioLesson(res: ResourceListBean) {
        val list = mutableListOf<ResourceListBean>()
        if("0" == res.chargeType){
            list.add(res)
            MmkvUtils.getInstance().set_common("ResourceListBean",Gson().toJson(list))
            val intent = Intent(this, AudioLessonActivity::class.java)
            intent.putExtra("POSITION", 0)
            intent.putExtra("ClASSKEY" ,"")
            intent.putExtra("TITLE", "推荐小节")
            intent.putExtra("FREETYPE", 1)
            startActivity(intent)
        }

    }

    private fun getSensorsData(item:ResourceListBean, netLesson: NetLesson): SensorsData {
        val data = SensorsData()
        data.course_id = courseKey ?: ""
        data.teacher_name = item.teacher ?: ""
        data.charge_type = if ("0" == item.chargeType) "免费" else "付费"
        data.period_id = item.id
        data.live_platform_id = if ("1" == netLesson.liveSource) { // 1是欢拓
            netLesson.liveKey
        } else {
            if ("1" == netLesson.liveState) {
                netLesson.roomid
            } else {
                netLesson.recordid
            }
        }
        data.period_type = if (item.liveState == "4") "回放小节" else "直播小节"
        data.period_name = item.name
        data.video_service_provider = if ("1" == netLesson.liveSource) "欢拓" else "cc"
        return data
    }

    private fun toLiveHT(item: ResourceListBean, netLesson: NetLesson) {
        netLesson.chargeType = item.chargeType ?: ""
        netLesson.periodId = item.id
        netLesson.teacher = item.teacher ?: ""
        startActivity<LiveHTActivity>("token" to netLesson.liveToken,
                "Lesson" to Gson().toJson(netLesson), "title" to item.name)
    }

    private fun toPlayBackHT(item: ResourceListBean, netLesson: NetLesson) {
        netLesson.chargeType = item.chargeType ?: ""
        netLesson.periodId = item.id
        netLesson.teacher = item.teacher ?: ""
        startActivity<ReplayHTActivity>("token" to netLesson.liveToken,
                "Lesson" to Gson().toJson(netLesson), "id" to item.liveKey, "title" to item.name)
    }

    private fun toLiveCC(item: ResourceListBean, netLesson: NetLesson, data: SensorsData) {
    }

    private fun toPlayBackCC(item: ResourceListBean, netLesson: NetLesson, data: SensorsData) {
    }


    /**
     * Unfinished items open the exercise screen with source "7" and field1 as cat_key. Finished
     * items with field3 "1" open BookReportActivity at once; other finished items first fetch the
     * report and open ReportActivity only when the presenter calls back with it.
     */
    private fun toExercise(item: ResourceListBean) {
        if ("1" != item.isFinish) {
            var intent = Intent(this, ExerciseDetailKActivity::class.java)
            intent.putExtra("key", item.id)
            intent.putExtra("cat_key", item.field1)
            intent.putExtra("name", item.name)
            intent.putExtra("net_course_key", courseKey)
            intent.putExtra("net_course_video_key", item.field6)
            intent.putExtra("source", "7")
            intent.putExtra("levelKey", catalogKey)
            intent.putExtra("ex_type", 2)
            intent.putExtra("TYPE", "10")
            intent.putExtra("USERPRACTISEKEY", item.userPracticeKey)
            startActivity(intent)
        } else {
            if ("1" == item.field3) {
                val intent = Intent(this, BookReportActivity::class.java)
                intent.putExtra("evalkey", item.field1)
                intent.putExtra("userpractisekey", item.userPracticeKey)
                intent.putExtra("paperkey", item.id)
                intent.putExtra("paperName", item.name)
                startActivity(intent)
            } else {
                presenter.getReport(item.id, item.userPracticeKey) {
                    startActivity<ReportActivity>(
                        "data" to it,
                        "time" to "",
                        "key" to item.id,
                        "cat_key" to item.field1,
                        "name" to item.name,
                        "ex_type" to 2,
                        "TYPE" to "10"
                    )
                }
            }
        }
    }

    /**
     * Plays a lesson resource through VideoActivity with resource type "1.2", where goDetail uses
     * "1.3" for preview videos; the NetLesson carries only teacher, period id and charge type,
     * with nulls turned into empty strings.
     */
    private fun toVideo(item: ResourceListBean) {
        val param = VideoParam()
        param.key = item.id
        param.name = item.name
        param.type = "1.2"
        param.courseKey = courseKey
        val lesson = NetLesson()
        lesson.teacher = item.teacher ?: ""
        lesson.periodId = item.id
        lesson.chargeType = item.chargeType ?: ""
        startActivity<VideoActivity>(VideoActivity.VIDEO_PARAM to param,
                VideoActivity.NET_LESSON to lesson,
                "levelKey" to catalogKey
        )
    }

    private fun setProperty(detail: LessonDetail): JSONObject {
        val properties = JSONObject()
        properties.put("course_id", courseKey)
        properties.put("course_name", detail.title)
        properties.put("is_live", "1" == detail.form)
        properties.put("course_validity", detail.endTime)
        properties.put("original_price", detail.price ?: "0")
        properties.put("current_price", detail.disprice ?: "0")
        properties.put("teacher_name", detail.teacher)
        properties.put("internal_name_online_course", detail.privateName)
        return properties
    }

    private var isLivePlayBackRefresh = false

    fun saClick(operationName: String) {
    }

    internal fun goWork(id: String) {
        saClick("点击作业")
        isLivePlayBackRefresh = true
        startActivity<LessonWorksActivity>(
            LessonWorksActivity.COURSE_KEY to courseKey,
            LessonWorksActivity.VIDEO_KEY to id
        )
    }

    /**
     * Fetches the preview items for a course and video. Exactly one item opens directly through
     * goDetail, while zero or several items open WorkPreListActivity with the whole list
     * serialized as DATA_LIST.
     */
    internal fun goWorkPre(s: String, videoKey: String) {
        saClick("点击预习")
        presenter.getPrepareList(s, videoKey){
            isLivePlayBackRefresh = true
            if (it.size == 1) {
                goDetail(it[0], s, videoKey)
            } else {
                val intent = Intent(this, WorkPreListActivity::class.java)
                intent.putExtra("courseKey", s)
                intent.putExtra("videoKey", videoKey)
                intent.putExtra("DATA_LIST", it as Serializable)
                startActivity(intent)
            }
        }
    }



    /**
     * Marks a preview item as learned, then runs success from the presenter's callback, so the
     * target screen opens only after that request calls back.
     */
    private fun getLearnedPrepare(courseKey: String, videoKey: String, prepareKey: String, success: () -> Unit) {
        presenter.getLearnedPrepare(courseKey, videoKey, prepareKey) { success() }
    }


    /**
     * The composition check comes before the type switch: field5 "2" with field3 "0" or "2" opens
     * CompositionDetailWebActivity whatever the type. Types not listed below open nothing.
     */
    private fun goDetail(item:BookRes ,courseKey:String, videoKey: String) {

        if(item.field5 == "2" && (item.field3 == "0" || item.field3 == "2")){
            startActivity<CompositionDetailWebActivity>(CompositionDetailWebActivity.PRACTISE_KEY to item.id,
                    CompositionDetailWebActivity.EVAL_KEY to item.field1,
                    CompositionDetailWebActivity.TITLE to item.name
            )
        }else{
            // Types "4", "5", "8" and "11" are marked learned through field6 before they open;
            // "3", "7", "1" and "10" open without marking, and "6" waits on getResourceInfo
            // instead.
            when(item.type){
                "3" ->{
                    // 视频
                    val param = VideoParam()
                    param.key = item.id
                    param.type = "1.3"
                    startActivity<VideoActivity>(VideoActivity.VIDEO_PARAM to param,
                            "levelKey" to catalogKey
                    )
                }
                "4" ->{
                    // 图片：先标记预习已学，再打开图片
                    getLearnedPrepare(courseKey, videoKey, item.field6) {
                        startActivity<ImageActivity>(
                                ImageActivity.URL to item.link,
                                ImageActivity.NAME to item.name
                        )
                    }
                }
                "5" ->{
                    // "5", "8" and "11" all load item.link in PostActivity after marking.
                    getLearnedPrepare(courseKey, videoKey, item.field6) {
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                        intent.putExtra("url", item.link)
                        startActivity(intent)
                    }

                }
                "6" ->{
                    presenter.getResourceInfo(item.id, "1.3") {
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                        intent.putExtra("url", item.link)
                        startActivity(intent)
                    }
                }
                "7" ->{
                    // As in goAudioLesson, the single item travels through MMKV, here under
                    // "BookRes", instead of in the intent.
                    val list = mutableListOf<BookRes>()
                    list.add(item)
                    MmkvUtils.getInstance().set_common("BookRes",Gson().toJson(list))
                    startActivity<AudioActivity>(AudioActivity.RESOURCE_TYPE to "1.3"
                    )
                }
                "8" ->{
                    getLearnedPrepare(courseKey, videoKey, item.field6) {
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                        intent.putExtra("url", item.link)
                        startActivity(intent)
                    }
                }
                "11" ->{
                    getLearnedPrepare(courseKey, videoKey, item.field6) {
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                        intent.putExtra("url", item.link)
                        startActivity(intent)
                    }
                }
                "1" -> {
                    //习题
                    if("1" != item.isFinish){
                        // Type "1" exercises use parentKey as cat_key and source "5", and pass
                        // field6 as the resource key; a finished one opens its report with
                        // evalState "1".
                        val intent = Intent(this, ExerciseDetailKActivity::class.java)
                        intent.putExtra("key", item.id)
                        intent.putExtra("name", item.name)
                        intent.putExtra("cat_key", item.parentKey)
                        intent.putExtra("net_course_key", courseKey)
                        intent.putExtra("net_course_video_key", videoKey)
                        intent.putExtra("source", "5")
                        intent.putExtra("netCourseResourceKey", item.field6)
                        intent.putExtra("TYPE", item.type)
                        intent.putExtra("USERPRACTISEKEY", item.userPracticeKey)
                        startActivity(intent)
                    }else{
                        presenter.getReport(item.id, item.userPracticeKey){
                            startActivity<ReportActivity>(
                                    "data" to it,
                                    "time" to "",
                                    "key" to item.id,
                                    "cat_key" to item.parentKey,
                                    "name" to item.name,
                                    "TYPE" to item.type,
                                    "evalState" to "1"
                            )
                        }
                    }

                }
                "10" ->{
                    // Type "10" uses field1 as cat_key and adds ex_type 2 and levelKey. When
                    // finished, field3 "0" or "2" fetches the report (evalState "0", needUpLoad
                    // true), and any other field3 opens BookReportActivity with needUpLoad false.
                    if("1" != item.isFinish){
                        startActivity<ExerciseDetailKActivity>(
                                "key" to item.id,
                                "cat_key" to item.field1,
                                "name" to item.name,
                                "ex_type" to 2,
                                "source" to "5",
                                "levelKey" to catalogKey,
                                "net_course_key" to courseKey,
                                "net_course_video_key" to videoKey,
                                "netCourseResourceKey" to item.field6,
                                "TYPE" to item.type,
                                "USERPRACTISEKEY" to item.userPracticeKey
                        )
                    }else{
                        // field3 "0" or "2" reaches this point only when field5 is not "2",
                        // because that pair was already routed to the composition page above.
                        if(item.field3 == "0" || item.field3 == "2"){
                            presenter.getReport(item.id, item.userPracticeKey){
                                startActivity<ReportActivity>(
                                        "data" to it,
                                        "time" to "",
                                        "key" to item.id,
                                        "name" to item.name,
                                        "ex_type" to 2,
                                        "TYPE" to item.type,
                                        "cat_key" to item.field1,
                                        "pra_key" to "",
                                        "sp_q_key" to "",
                                        "sp_g_name" to "",
                                        "needUpLoad" to true,
                                        "evalState" to "0"
                                )
                            }
                        }else{
                            startActivity<BookReportActivity>(
                                    "evalkey" to item.field1,
                                    "paperkey" to item.id,
                                    "paperName" to item.name,
                                    "userpractisekey" to item.userPracticeKey,
                                    "needUpLoad" to false,
                                    "answerType" to "0"

                            )
                        }

                    }
                }
            }
        }
    }




}
