/*
 * Shows a course's playback lessons in one of two layouts and sends a tap on a lesson row to the
 * matching video, comment, homework, preparation or exercise screen. initData first asks the
 * presenter for the grouped list. A real catalog tree is loaded into secAdapter as expandable
 * Level0Item/Level1Item rows (levelFlag 2). Otherwise the flat playBackList is loaded into
 * lessonAdapter (levelFlag 1), and buttons in the two header views switch between the orderings.
 * Tap handlers record clickPosition and raise isLivePlayBackRefresh before leaving, so that
 * onResume, or a "PlayBackFragment" EventBus message, calls refreshItem to reload only that row's
 * state. The host activity must be MineLessonXBActivity, which supplies the course key, the lesson
 * detail and click logging.
 */
package britetec.com.xinghuo_daying2.xiaobaiban.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.SpUtil
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.CatalogBean
import com.example.libxhnet.oldapi.bean.LessonDetail
import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.example.libxhnet.oldapi.bean.VideoParam
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.ext.getDp
import com.pelvivel.appcommon.jiekou.Lesson2Detail
import com.pelvivel.appcommon.utils.ToastUtils
import com.pelvivel.appcommon.webviews.ImageActivity
import com.pelvivel.appcommon.webviews.WebViewActivity
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import kotlinx.android.synthetic.main.fragment_play_back_list_xb.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.startActivity
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.books.report.BookReportActivity
import britetec.com.xinghuo_daying2.ui.dialog.StateDescriptionDialog
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailKActivity
import britetec.com.xinghuo_daying2.ui.exercise.report.ReportActivity
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.video.VideoKaoyanActivity
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.LessonComActivity
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.LessonWorksActivity
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.NetLessonsPresenter
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.WorkPreListActivity
import britetec.com.xinghuo_daying2.ui.practice.composition.CompositionDetailWebActivity
import britetec.com.xinghuo_daying2.ui.video.AudioActivity
import britetec.com.xinghuo_daying2.xiaobaiban.MineLessonXBActivity
import britetec.com.xinghuo_daying2.xiaobaiban.adapter.Level0Item
import britetec.com.xinghuo_daying2.xiaobaiban.adapter.Level1Item
import britetec.com.xinghuo_daying2.xiaobaiban.adapter.PlayBackSecList1Adapter
import britetec.com.xinghuo_daying2.xiaobaiban.adapter.PlayLiveList1Adapter
import java.io.Serializable

/**
 * 回看
 */
class PlayBackListFragment : LifeV4Fragment<NetLessonsPresenter>() {

    /**
     * Created with this fragment as its view and returned by getPresenter, so every presenter call
     * in this class goes through this one instance.
     */
    private val lessonsPresenter = NetLessonsPresenter(this)
    override fun getPresenter() = lessonsPresenter

    override fun getLayoutResId() = R.layout.fragment_play_back_list_xb

    fun refreshData() {
    }

    /**
     * Lazy argument reads: each falls back to an empty string, or to false for showAddWx, when the
     * fragment has no arguments because it was not built through instance().
     */
    private val courseKey by lazy {
        arguments?.getString(COURSE_KEY).orEmpty()
    }

    private val catalogKey by lazy {
        arguments?.getString(CATALOG_KEY).orEmpty()
    }

    /**
     * Casts the host on first use; reading it while the host is not a MineLessonXBActivity, or
     * before the fragment is attached, throws.
     */
    val parent by lazy {
        activity as MineLessonXBActivity
    }
    /** 是否加微信班 */
    private val showAddWx by lazy {
        arguments?.getBoolean(SHOW_ADD_WX, false) ?: false
    }
    /** 企微[二维码图片地址] */
    private val qrCode by lazy {
        arguments?.getString(QR_CODE).orEmpty()
    }
    /** 企微[二维码背景图片地址] */
    private val qrCodeBackgroundImg by lazy {
        arguments?.getString(QR_CODE_BACKGROUND_IMG).orEmpty()
    }

    /**
     * Null when first read without a context; callers use ?. so the dialog is then simply not
     * shown.
     */
    val stateDescriptionDialog by lazy {
        context?.let { StateDescriptionDialog(it, "视频尚未更新，请耐心等待") }
    }

    /**
     * Header for the catalog-ordered list; its rb_time button switches to the time-ordered list.
     * It is inflated against the parent of rlv_lessons for layout params but not attached, so it
     * can only be read once the fragment's view exists.
     */
    internal val viewPackage by lazy {
        layoutInflater.inflate(
                R.layout.layout_play_live_list_xb_head_1,
                rlv_lessons.parent as ViewGroup,
                false
        )
    }

    /**
     * Header for the time-ordered list; its rb_package button switches back to the catalog
     * ordering.
     */
    private val viewTime by lazy {
        layoutInflater.inflate(
                R.layout.layout_play_live_list_xb_head_2,
                rlv_lessons.parent as ViewGroup,
                false
        )
    }

    /**
     * Empty view for the tree adapter, with the text and title colour set once at first read.
     */
    private val emptyView1 by lazy {
        layoutInflater.inflate(
                R.layout.layout_empty_1,
                rlv_lessons.parent as ViewGroup,
                false
        ).findViewById<TextView>(R.id.tv).run {
            text = "这里什么都没有哦~"
            // The !! throws if the fragment has no context when this lazy value is first read.
            setTextColor(this@PlayBackListFragment.context?.resources?.getColor(R.color.color_title_1)!!)
            // rootView climbs from the TextView to the top of the unattached inflated hierarchy,
            // so the lazy value is the whole layout_empty_1 view rather than the TextView.
            this.rootView
        }
    }

    /**
     * Empty view shared by every path that shows lessonAdapter.
     */
    internal val emptyView2 by lazy {
        layoutInflater.inflate(
                R.layout.layout_empty_2,
                rlv_lessons.parent as ViewGroup,
                false
        )
    }
    /**
     * The callbacks are, in the adapter's order: lesson, comment, work, prepare and special
     * exercise. Each keeps the row's data index (its adapter position less the headers) for
     * refreshItem; only the lesson callback sets classRefreshFlag.
     */
    private val secAdapter by lazy {
        PlayBackSecList1Adapter(
                { item: ResourceListBean, position: Int ->
                    clickPosition = secDataIndex(position)
                    classRefreshFlag = true
                    toLesson(item)
                },
                { item: ResourceListBean, position: Int ->
                    clickPosition = secDataIndex(position)
                    goComment(item)
                },
                { item: ResourceListBean, position: Int ->
                    clickPosition = secDataIndex(position)
                    goWork(item.id)
                },
                { item: ResourceListBean, position: Int ->
                    clickPosition = secDataIndex(position)
                    goWorkPre(parent.key, item.id)
                },
                { item: ResourceListBean, position: Int ->
                    clickPosition = secDataIndex(position)
                    goSpecial(item)
                },
                arrayListOf()
        )
    }

    /**
     * Turns an adapter position into an index into secAdapter.data by dropping the header rows.
     * With the sort header and the add-Wx header, position 5 maps to data index 3.
     */
    private fun secDataIndex(position: Int): Int = position - secAdapter.headerLayoutCount
    /**
     * Flat list adapter; the "2" argument and the click routing through LessonAdapterClickHandler
     * are passed in as they stand.
     */
    internal val lessonAdapter by lazy {
        PlayLiveList1Adapter("2", LessonAdapterClickHandler(this))
    }

    /**
     * Holds the add-Wx header after its first inflation, so setupHeaders reuses one view when the
     * adapter or the sort header changes.
     */
    private var headerAddWxView: View? = null

    /**
     * Rebuilds an adapter's header area. All old headers are removed, then the given sort header
     * is added and, when showAddWx is true, the add-Wx header, so headerLayoutCount is 1 or 2.
     * Each view is detached from any earlier parent first, because Android refuses to add a view
     * that already has one; this happens when viewPackage moves between secAdapter and
     * lessonAdapter.
     */
    internal fun setupHeaders(adapter: BaseQuickAdapter<*, *>, sortHeadView: View) {
        if (adapter is PlayLiveList1Adapter) {
            (adapter as? PlayLiveList1Adapter)?.showAddWx = showAddWx
        }
        adapter.removeAllHeaderView()
        safeRemoveFromParent(sortHeadView)
        adapter.addHeaderView(sortHeadView)
        if (showAddWx) {
            val addWxHeaderView = getOrCreateAddWxHeaderView()
            safeRemoveFromParent(addWxHeaderView)
            adapter.addHeaderView(addWxHeaderView)
        }
        // Keeps the headers visible while the empty view is shown.
        adapter.setHeaderAndEmpty(true)
    }

    private fun getOrCreateAddWxHeaderView(): View {
        // On the first call this inflates the layout and wires its click to open the QR code
        // screen with the argument URLs and the user's phone (empty if null). The view is stored
        // in headerAddWxView from inside apply, and later calls return the stored view.
        val headerView = headerAddWxView ?: layoutInflater.inflate(
                R.layout.layout_course_list_add_wx,
                rlv_lessons,
                false
        ).apply {
            setOnClickListener {
                Lesson2Detail().toWxQrcode(
                        requireContext(),
                        qrCode,
                        qrCodeBackgroundImg,
                        SpUtil.getUserInfo().phone ?: ""
                )
            }
            headerAddWxView = this
        }

        // Margins are 14dp left and right, 6dp top and 0 bottom. When the view has no
        // MarginLayoutParams, new MATCH_PARENT by WRAP_CONTENT RecyclerView params are created.
        val initial = 14.getDp()
        val spacing = 6.getDp()
        val padding = 0.getDp()
        val params = headerView.layoutParams as? ViewGroup.MarginLayoutParams
                ?: RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        params.setMargins(initial, spacing, initial, padding)
        headerView.layoutParams = params
        return headerView
    }

    /**
     * Detaches the view from its parent when there is one; a null view, or one without a parent,
     * is left as it is.
     */
    private fun safeRemoveFromParent(view: View?) {
        val parent = view?.parent
        if (parent is ViewGroup) {
            parent.removeView(view)
        }
    }

    /**
     * Set by a lesson tap so that the next refreshItem also moves the last-look marker to the
     * tapped row; refreshItem clears it once it has done so.
     */
    var classRefreshFlag = false
    /**
     * Set by the navigation methods before they leave the screen; onResume refreshes the clicked
     * row once and then clears it.
     */
    private var isLivePlayBackRefresh = false

    /**
     * Data index of the last tapped row, -1 until a tap. In levelFlag 2 it indexes
     * secAdapter.data, which also holds the expanded child rows.
     */
    var clickPosition: Int = -1
    /**
     * Reloads the state of the row at clickPosition from catalogVideoDetails and redraws the list.
     * Rows with liveType "3" are looked up by field6 and all others by id. Response fields field1
     * to field10, except field5, are copied onto the row's state fields. Any exception, for
     * example from a clickPosition of -1 or a row of another type, is caught and ignored, and the
     * list stays as it was.
     */
    private fun refreshItem() {
        try {
            when (levelFlag) {
                1 -> {
                    // Flat mode: the row is read straight from lessonAdapter.data.
                    val item = lessonAdapter.data[clickPosition] as ResourceListBean
                    val key = if ("3" == item.liveType) item.field6 else item.id
                    presenter.catalogVideoDetails(key) {
                        if (classRefreshFlag) {
                            // Only one row keeps isLastLook "1": every row is cleared before the
                            // tapped one is set.
                            lessonAdapter.data.forEach {
                                it.isLastLook = ""
                            }
                            item.isLastLook = "1"
                            classRefreshFlag = false
                        }
                        item.workState = it.field1
                        item.prepareState = it.field2
                        item.completeState = it.field3
                        item.liveState = it.field4
                        item.pointsCount = it.field6
                        item.allFinished = it.field7
                        item.userPracticeKey = it.field8
                        item.field3 = it.field9
                        item.isFinish = it.field10
                        lessonAdapter.notifyDataSetChanged()
                    }
                }
                2 -> {
                    // Tree mode: the clicked row must be a child Level1Item; a Level0Item here
                    // fails the cast, and the catch ignores it.
                    val item = secAdapter.data[clickPosition] as Level1Item
                    val sub = item.data

                    if (sub != null) {
                        val key = if ("3" == sub.liveType) sub.field6 else sub.id
                        presenter.catalogVideoDetails(key) {
                            if (classRefreshFlag) {
                                // Clears the marker on every group row and child row. It then
                                // marks the child and, found through getParentPosition, its group,
                                // so the group also shows as last looked.
                                secAdapter.data.forEach {
                                    if (it is Level0Item) {
                                        it.data?.isLastLook = ""
                                    } else if (it is Level1Item) {
                                        it.data?.isLastLook = ""
                                    }
                                }
                                sub.isLastLook = "1"
                                val parentPosition = secAdapter.getParentPosition(item)
                                val parentItem =
                                        secAdapter.data[parentPosition] as Level0Item
                                parentItem.data?.isLastLook = "1"
                                classRefreshFlag = false
                            }

                            sub.workState = it.field1
                            sub.prepareState = it.field2
                            sub.completeState = it.field3
                            sub.liveState = it.field4
                            sub.pointsCount = it.field6
                            sub.allFinished = it.field7
                            sub.userPracticeKey = it.field8
                            sub.field3 = it.field9
                            sub.isFinish = it.field10
                            secAdapter.notifyDataSetChanged()
                        }
                    }
                }
                else -> {

                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * The comment, work and special-exercise handlers log the click on the host and raise the
     * refresh flag on both the host and this fragment before starting their screen, so coming back
     * refreshes the clicked row in onResume.
     */
    internal fun goComment(item: ResourceListBean) {
        (parent).saClick("点击评论")
        parent.isLivePlayBackRefresh = true
        isLivePlayBackRefresh = true
        // TYPE "6" and IS_COMMENT "0" are passed as they stand, with the host's key as the course
        // key.
        startActivity<LessonComActivity>(
                LessonComActivity.P_KEY to parent.key,
                LessonComActivity.IS_COMMENT to "0",
                LessonComActivity.KEY to item.id,
                LessonComActivity.TYPE to "6"
        )
    }

    internal fun goWork(id: String) {
        (parent).saClick("点击作业")
        parent.isLivePlayBackRefresh = true
        isLivePlayBackRefresh = true
        startActivity<LessonWorksActivity>(
                LessonWorksActivity.COURSE_KEY to parent.key,
                LessonWorksActivity.VIDEO_KEY to id
        )
    }

    internal fun goSpecial(item: ResourceListBean) {
        (parent).saClick("点击专项练习")
        parent.isLivePlayBackRefresh = true
        isLivePlayBackRefresh = true
        // For exercisesType "1" the branch depends on field9. Values "0" and "1" open the exam
        // screen through an intent action built from the app's package name; "0" sends an empty
        // USERPRACTISEKEY and "1" sends field19. Value "2" first fetches the report for field14
        // and field19, then opens ReportActivity, and any other value only shows a toast. Types
        // "2" and "3" open their screens by action name. Other types start nothing, although the
        // refresh flags are already raised.
        when (item.exercisesType) {
            "1" -> {
                when (item.field9) {
                    "0", "1" -> {
                        val kaoyanExamIntent = Intent(AppUtils.getAppPackageName() + ".hs.act.KaoyanExamActivity")
                        kaoyanExamIntent.putExtra("type", "special")
                        kaoyanExamIntent.putExtra("key", item.field14)
                        kaoyanExamIntent.putExtra("name", "语法")
                        kaoyanExamIntent.putExtra("USERPRACTISEKEY", if (item.field9 == "0") "" else item.field19)
                        startActivity(kaoyanExamIntent)
                    }
                    "2" -> {
                        presenter.getReport(item.field14, item.field19) { data ->
                            startActivity<ReportActivity>(
                                    "data" to data,
                                    "time" to "",
                                    "key" to item.field14,
                                    "cat_key" to "",
                                    "name" to "语法",
                                    "TYPE" to "special",
                                    "evalState" to "1"
                            )
                        }
                    }
                    else -> {
                        ToastUtils.showLong("暂无数据")
                    }
                }

            }
            "2" -> {
                val specialReadIntent = Intent(AppUtils.getAppPackageName() + ".hs.act.SpecialReadActivity")
                specialReadIntent.putExtra("videoKey", item.id)
                specialReadIntent.putExtra("exercisesType", item.exercisesType)
                startActivity(specialReadIntent)
            }
            "3" -> {
                val specialEnglishIntent = Intent(AppUtils.getAppPackageName() + ".hs.act.SpecialEnglishActivity")
                specialEnglishIntent.putExtra("videoKey", item.id)
                specialEnglishIntent.putExtra("type", item.field18)
                specialEnglishIntent.putExtra("exercisesType", item.exercisesType)
                specialEnglishIntent.putExtra("title", item.field16)
                specialEnglishIntent.putExtra("title1", item.field17)
                startActivity(specialEnglishIntent)
            }
        }
    }

    /**
     * Fetches the preparation list first, and the refresh flags are raised only when it arrives. A
     * single entry opens its detail directly through goDetail. Zero or several entries open
     * WorkPreListActivity with the whole list as a Serializable extra.
     */
    internal fun goWorkPre(courseKey: String, videoKey: String) {
        (parent).saClick("点击预习")
        presenter.getPrepareList(courseKey, videoKey) {
            parent.isLivePlayBackRefresh = true
            isLivePlayBackRefresh = true
            if (it.size == 1) {
                goDetail(it[0], courseKey, videoKey)
            } else {
                val workPreListIntent = Intent(requireActivity(), WorkPreListActivity::class.java)
                workPreListIntent.putExtra("courseKey", courseKey)
                workPreListIntent.putExtra("videoKey", videoKey)
                workPreListIntent.putExtra("DATA_LIST", it as Serializable)
                startActivity(workPreListIntent)
            }
        }
    }

    /**
     * Reports the resource to the presenter as learned, ignores the result and then runs callback,
     * so the screen that callback opens starts only after the call returns.
     */
    private fun getLearnedPrepare(
            courseKey: String,
            videoKey: String,
            courseResourceKey: String,
            callback: () -> Unit) {
        presenter.getLearnedPrepare(
                courseKey, videoKey, courseResourceKey
        ) { callback() }
    }

    /**
     * Opens one preparation resource. item.type chooses the screen; unfinished exercises open
     * ExerciseDetailKActivity and finished ones open a report screen. A type not listed here
     * starts nothing.
     */
    private fun goDetail(item: BookRes, courseKey: String, videoKey: String) {
        // Checked before item.type, so field5 "2" with field3 "0" or "2" opens the composition
        // page for any type.
        if(item.field5=="2"&&(item.field3=="0"||item.field3=="2")){
            startActivity<CompositionDetailWebActivity>(
                CompositionDetailWebActivity.PRACTISE_KEY to item.id,
                CompositionDetailWebActivity.EVAL_KEY to item.field1 ,
                CompositionDetailWebActivity.TITLE to item.name,
            )
            return
        }
        // Types "11", "5", "4" and "8" go through getLearnedPrepare before opening; type "6" waits
        // for getResourceInfo instead.
        when (item.type) {
            "1" -> {
                // An isFinish other than "1", including null, counts as unfinished.
                if ("1" != item.isFinish) {
                    val intent = Intent(requireActivity(), ExerciseDetailKActivity::class.java)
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
                } else {
                    presenter.getReport(item.id, item.userPracticeKey) { data ->
                        startActivity<ReportActivity>(
                                "data" to data,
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
            "10" -> {
                if ("1" != item.isFinish) {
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
                } else {
                    // Finished items with field3 "0" or "2" load a report through the presenter;
                    // any other field3 opens BookReportActivity with needUpLoad false.
                    if (item.field3 == "0" || item.field3 == "2") {
                        presenter.getReport(item.id, item.userPracticeKey) { data ->
                            startActivity<ReportActivity>(
                                    "data" to data,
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
                    } else {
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
            "11" -> {
                getLearnedPrepare(courseKey, videoKey, item.field6) {
                    startActivity<ExerciseDetailKActivity>(
                            "key" to item.id,
                            "cat_key" to item.field1,
                            "name" to item.name,
                            "source" to "5",
                            "net_course_key" to courseKey,
                            "net_course_video_key" to videoKey,
                            "TYPE" to item.type
                    )
                }
            }
            "7" -> {
                // The single resource is written as a one-item JSON list under the MMKV key
                // "BookRes" before AudioActivity starts with resource type "1.3".
                val gson = Gson()
                val list = arrayListOf<BookRes>().apply {
                    add(item)
                }
                val dataStr = gson.toJson(list)
                MmkvUtils.getInstance().set_common("BookRes", dataStr)
                startActivity<AudioActivity>(AudioActivity.RESOURCE_TYPE to "1.3")
            }
            "3" -> {
                // Videos are opened by id with type "1.3" and the catalog key as levelKey.
                val param = VideoParam().apply {
                    key = item.id
                    type = "1.3"
                }
                startActivity<VideoKaoyanActivity>(
                        VideoKaoyanActivity.VIDEO_PARAM to param,
                        "levelKey" to catalogKey
                )
            }

            "6" -> {
                presenter.getResourceInfo(item.id, "1.3") {
                    startActivity<WebViewActivity>(
                            WebViewActivity.URL to item.link,
                            WebViewActivity.TITLE to item.name
                    )
                }
            }
            "5" -> {
                getLearnedPrepare(courseKey, videoKey, item.field6) {
                    startActivity<WebViewActivity>(
                            WebViewActivity.URL to item.content,
                            WebViewActivity.TITLE to item.name
                    )
                }
            }
            "4" -> {
                getLearnedPrepare(courseKey, videoKey, item.field6) {
                    startActivity<ImageActivity>(
                            ImageActivity.URL to item.link,
                            ImageActivity.NAME to item.name
                    )
                }
            }
            "8" -> {
                getLearnedPrepare(courseKey, videoKey, item.field6) {
                    startActivity<WebViewActivity>(
                            WebViewActivity.URL to item.link,
                            WebViewActivity.TITLE to item.name
                    )
                }
            }
        }
    }

    /**
     * Opens an exercise row from the lesson list, with the host's key as the course key and field6
     * as the video key. Unfinished rows (isFinish not "1") open the exercise with source "7" and
     * TYPE "10". Finished rows with field3 "1" open BookReportActivity, and all other finished
     * rows fetch the report first and then open ReportActivity.
     */
    private fun toExercise(item: ResourceListBean) {

        if ("1" != item.isFinish) {
            val intent = Intent(requireActivity(), ExerciseDetailKActivity::class.java)
            intent.putExtra("key", item.id)
            intent.putExtra("cat_key", item.field1)
            intent.putExtra("name", item.name)
            intent.putExtra("net_course_key", parent.key)
            intent.putExtra("net_course_video_key", item.field6)
            intent.putExtra("source", "7")
            intent.putExtra("levelKey", catalogKey)
            intent.putExtra("ex_type", 2)
            intent.putExtra("TYPE", "10")
            intent.putExtra("USERPRACTISEKEY", item.userPracticeKey)
            startActivity(intent)
        } else if ("1" == item.field3) {
            val intent = Intent(requireActivity(), BookReportActivity::class.java)
            intent.putExtra("evalkey", item.field1)
            intent.putExtra("userpractisekey", item.userPracticeKey)
            intent.putExtra("paperkey", item.id)
            intent.putExtra("paperName", item.name)
            startActivity(intent)
        } else
            presenter.getReport(item.id, item.userPracticeKey) { data ->
                startActivity<ReportActivity>(
                        "data" to data,
                        "time" to "",
                        "key" to item.id,
                        "name" to item.name,
                        "ex_type" to 2,
                        "TYPE" to "10",
                        "cat_key" to item.field1,
                        "needUpLoad" to true,
                        "evalState" to "0"
                )
            }
    }

    /**
     * Routes a lesson tap by liveType. "3" opens the exercise. Any value other than "0" or "3"
     * goes to Lesson2Detail with the presenter and the host's lesson detail, or an empty
     * LessonDetail. The host's refresh flag is always raised, but this fragment's only for "3".
     */
    internal fun toLesson(item: ResourceListBean) {
        parent.isLivePlayBackRefresh = true
        (parent).saClick("点击看课")
        when (item.liveType) {
            "0" -> {
                // TextUtils.isEmpty treats null and "" alike, so either one shows the
                // not-yet-updated dialog instead of playing.
                if (TextUtils.isEmpty(item.downUrl)) {
                    stateDescriptionDialog?.show()
                } else {
                    toVideo(item)
                }
            }
            "3" -> {
                isLivePlayBackRefresh = true
                toExercise(item)
            }
            else -> {
                Lesson2Detail().toplayvideo1(
                        presenter, item,
                        parent.lessonDetail ?: LessonDetail()
                )
            }
        }
    }

    /**
     * Builds the video parameters with type "1.2" and the host's course key, plus a NetLesson
     * whose null teacher and chargeType become empty strings. It then starts VideoKaoyanActivity
     * with the host's lesson detail.
     */
    private fun toVideo(item: ResourceListBean) {
        val param = VideoParam().apply {
            key = item.id
            name = item.name
            type = "1.2"
            courseKey = parent.key
        }
        val lesson = NetLesson().apply {
            teacher = item.teacher ?: ""
            periodId = item.id
            chargeType = item.chargeType ?: ""
        }
        startActivity<VideoKaoyanActivity>(
                VideoKaoyanActivity.VIDEO_PARAM to param,
                VideoKaoyanActivity.NET_LESSON to lesson,
                VideoKaoyanActivity.ACTIVITY_LESSON to parent.lessonDetail,
                "levelKey" to catalogKey
        )
    }

    /**
     * Registers for EventBus here, paired with unregister in onDestroy. The header buttons wired
     * here make each header switch to the other ordering.
     */
    override fun configView(view: View?) {
        EventBus.getDefault().register(this)
        rlv_lessons.apply {
            setHasFixedSize(true)
            isNestedScrollingEnabled = true
            layoutManager = LinearLayoutManager(requireContext())
        }
        viewPackage.findViewById<TextView>(R.id.rb_time)
                .setOnClickListener {
                    getListByTime()
                }
        viewTime.findViewById<TextView>(R.id.rb_package)
                .setOnClickListener {
                    getListPackage()
                }
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    /**
     * Grouped catalogs from the last "1" request. It is lateinit, so initRlv may run only after
     * getListPackage or initData has assigned it.
     */
    private lateinit var dataList: MutableList<CatalogBean>
    /**
     * Loads dataList into secAdapter as groups with their children, expands the last-looked group
     * and scrolls to its last-looked child. count counts the rows up to the target while only the
     * target group is expanded. Example: with three groups where the second is marked and its
     * second child is marked, count is 1 + 1 + 2 = 4. With one header the scroll goes to 4 + 0 =
     * position 4: header 0, group one 1, group two 2, its children 3 and 4.
     */
    private fun initRlv() {
        rlv_lessons.adapter = secAdapter
        setupHeaders(secAdapter,viewPackage)
        secAdapter.isSecond(true)
        secAdapter.removeAllFooterView()
        secAdapter.addFooterView(getFootView())
        secAdapter.setEmptyView(emptyView1)
        val list = mutableListOf<MultiItemEntity>()
        dataList.forEach {
            // emptyFlag marks groups without children, and the last child of each group gets
            // endFlag.
            val item = Level0Item(it).apply { emptyFlag = it.resourceList.isEmpty() }
            it.resourceList.forEachIndexed { index, resourceListBean ->
                val child = Level1Item(resourceListBean)
                if (index == it.resourceList.size - 1) {
                    child.endFlag = true
                }
                item.addSubItem(child)
            }
            list.add(item)
        }
        secAdapter.setNewData(list)
        var position = 0
        var count = 0
        // If no group is marked, count ends as the number of groups and nextPos keeps its earlier
        // value, which is 0 on the first load.
        for (bean in dataList) {
            count++
            if (bean.isLastLook == "1") {
                nextPos = position
                for (d in bean.resourceList) {
                    count++
                    if (d.isLastLook == "1") {
                        break
                    }
                }
                break
            }
            position++
        }
        // Groups before the target are collapsed, so nextPos plus the header count is the adapter
        // position of the target group.
        secAdapter.expand(nextPos + secAdapter.headerLayoutCount)
        // From here on the list is in tree mode, so refreshItem reads from secAdapter.
        levelFlag = 2
        (rlv_lessons.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                if (count > 0) count + (secAdapter.headerLayoutCount - 1) else 0, 0)
    }

    private var nextPos = 0
    /**
     * Blank 60dp row added as a footer after the last list row.
     */
    internal fun getFootView(): View {
        return TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                    MATCH_PARENT,
                    DeviceUtil.dp2px(context, 60F).toInt()
            )
        }
    }

    /**
     * 1 while lessonAdapter's flat list is shown and 2 while secAdapter's tree is shown.
     * refreshItem uses it to pick the adapter, and does nothing for any other value.
     */
    var levelFlag = 1

    /**
     * Flat playback list last loaded into lessonAdapter.
     */
    var resourceList: ArrayList<ResourceListBean> = arrayListOf()
    private var type = "1"
    /**
     * Reloads the catalog ordering. The tree is built when the grouped response is non-empty and
     * its first catalog is not named "XUNIMULU_AAAAA_BBBBB". If isHasLastLearn is also "0", the
     * first catalog and its first nested catalog or first resource are first marked as last
     * looked, so initRlv has a target. Otherwise lessonAdapter is set up under the catalog header,
     * and the flat list is requested with "0" and handled by GetListPackageCallback.
     */
    fun getListPackage() {
        type = "1"
        presenter.getListByLevel(courseKey, catalogKey, "1") { backBean ->
            dataList = backBean.catalogkList
            if (dataList.isNotEmpty() && dataList[0].catalogName != "XUNIMULU_AAAAA_BBBBB") {
                if (backBean.isHasLastLearn == "0") {
                    if (dataList[0].catalogList.size > 0) {
                        dataList[0].isLastLook = "1"
                        dataList[0].catalogList[0].isLastLook = "1"
                        if (dataList[0].catalogList[0].resourceList.isNotEmpty()) {
                            dataList[0].catalogList[0].resourceList[0].isLastLook = "1"
                        }
                    } else {
                        dataList[0].isLastLook = "1"
                        if (dataList[0].resourceList.isNotEmpty()) {
                            dataList[0].resourceList[0].isLastLook = "1"
                        }
                    }
                }
                initRlv()
            } else {
                rlv_lessons.adapter = lessonAdapter
                lessonAdapter.setSortType("1")
                setupHeaders(lessonAdapter, viewPackage)
                lessonAdapter.removeAllFooterView()
                lessonAdapter.addFooterView(getFootView())
                lessonAdapter.setEmptyView(emptyView2)
                presenter.getListByLevel(courseKey, catalogKey, "0", GetListPackageCallback(this))
            }
        }
    }

    /**
     * Shows the time-ordered flat list under the viewTime header, marks the first row as last
     * looked when isHasLastLearn is "0", and scrolls to the marked row. count runs up to and
     * including the first marked row. With rows a, b, c, b marked and one header, count is 2 and
     * the position is 2 + 0 = 2, which is b after the header at 0. With no mark it scrolls to the
     * last row, and with an empty list to 0.
     */
    fun getListByTime() {
        type = "0"
        // The whole reload is skipped while rlv_lessons is null.
        if (rlv_lessons != null) {
            rlv_lessons.adapter = lessonAdapter
            lessonAdapter.setSortType("1")
            setupHeaders(lessonAdapter,viewTime)
            lessonAdapter.removeAllFooterView()
            lessonAdapter.addFooterView(getFootView())
            lessonAdapter.setEmptyView(emptyView2)
            presenter.getListByLevel(courseKey, catalogKey, "0") {
                resourceList = it.playBackList
                if (it.isHasLastLearn == "0" && resourceList.isNotEmpty()) {
                    resourceList[0].isLastLook = "1"
                }
                levelFlag = 1
                lessonAdapter.setNewData(resourceList)

                var count = 0
                for (s in resourceList) {
                    count++
                    if (s.isLastLook == "1") {
                        break
                    }
                }
                (rlv_lessons.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                        if (count > 0) count + (lessonAdapter.headerLayoutCount - 1) else 0, 0)
            }
        }
    }

    /**
     * First load: it makes the same decision as getListPackage. Its fallback, however, sets up
     * lessonAdapter inside the callback of the flat request, with no scroll and no last-look
     * marking, and sets levelFlag to 1.
     */
    override fun initData() {
        super.initData()
        type = "1"
        presenter.getListByLevel(courseKey, catalogKey, "1") {
            dataList = it.catalogkList
            if (dataList.isNotEmpty() && dataList[0].catalogName != "XUNIMULU_AAAAA_BBBBB") {
                if (it.isHasLastLearn == "0") {
                    if (dataList[0].catalogList.size > 0) {
                        dataList[0].isLastLook = "1"
                        dataList[0].catalogList[0].isLastLook = "1"
                        if (dataList[0].catalogList[0].resourceList.isNotEmpty()) {
                            dataList[0].catalogList[0].resourceList[0].isLastLook = "1"
                        }
                    } else {
                        dataList[0].isLastLook = "1"
                        if (dataList[0].resourceList.isNotEmpty()) {
                            dataList[0].resourceList[0].isLastLook = "1"
                        }
                    }
                }
                initRlv()
            } else {
                presenter.getListByLevel(courseKey, catalogKey, "0") { backBean ->
                    rlv_lessons.adapter = lessonAdapter
                    lessonAdapter.setSortType("1")
                    setupHeaders(lessonAdapter, viewPackage)
                    lessonAdapter.removeAllFooterView()
                    lessonAdapter.addFooterView(getFootView())
                    lessonAdapter.setEmptyView(emptyView2)
                    resourceList = backBean.playBackList
                    levelFlag = 1
                    lessonAdapter.setNewData(resourceList)
                }
            }
        }
    }

    /**
     * POSTING runs this on the thread that posts the event. Only the "PlayBackFragment" action
     * refreshes the clicked row, and unlike onResume it does not depend on isLivePlayBackRefresh.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
        if (msg.action == "PlayBackFragment") {
            refreshItem()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes at most once per return from a screen opened here; the flag is cleared once
        // refreshItem has started its request.
        if (isLivePlayBackRefresh) {
            refreshItem()
            isLivePlayBackRefresh = false
        }
    }


    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        private const val COURSE_KEY = "courseKey"
        private const val CATALOG_KEY = "catalogKey"
        private const val SHOW_ADD_WX = "showAddWx"
        private const val QR_CODE = "qrCode"
        private const val QR_CODE_BACKGROUND_IMG = "qrCodeBackgroundImg"
        /**
         * Puts every parameter in the arguments Bundle, which the framework keeps when the
         * fragment is recreated and which the lazy fields above read. The defaults turn the add-Wx
         * header off.
         */
        fun instance(
                courseKey: String,
                catalogKey: String,
                showAddWx: Boolean = false,
                qrCode: String = "",
                qrCodeBackgroundImg: String = "",
        ): PlayBackListFragment {
            return PlayBackListFragment().apply {
                arguments = Bundle().apply {
                    putString(COURSE_KEY, courseKey)
                    putString(CATALOG_KEY, catalogKey)
                    putBoolean(SHOW_ADD_WX, showAddWx)
                    putString(QR_CODE, qrCode)
                    putString(QR_CODE_BACKGROUND_IMG, qrCodeBackgroundImg)
                }
            }
        }
    }
}
