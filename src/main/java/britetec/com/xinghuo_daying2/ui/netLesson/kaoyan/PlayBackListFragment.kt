/*
 * Shows a course's playback lessons in one RecyclerView, either as an expandable catalog tree or
 * as a flat time-ordered list, and sends each row action to another screen. initData calls
 * getListPackage, which asks the presenter for the catalog shape ("1"). It builds the tree through
 * initRlv, or falls back to the flat shape ("0") when there is no usable catalog. levelFlag
 * records which shape is on screen. clickPosition, classRefreshFlag and isLivePlayBackRefresh
 * remember the tapped row, so onResume or an EventMsg2 event can make refreshItem re-fetch that
 * row's details and redraw it in place.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.libxhnet.EventMsg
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
import com.pelvivel.appcommon.webviews.ImageActivity
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.textColor
import java.io.Serializable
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

/**
 * Must be hosted by MineLessonKYActivity, because parent casts the activity to that type and most
 * actions read its key, lessonDetail and flags.
 */
class PlayBackListFragment : LifeV4Fragment<NetLessonsPresenter>() {

    companion object {
        private const val COURSE_KEY = "courseKey"
        private const val CATALOG_KEY = "catalogKey"
        private const val SHOW_ADD_WX = "showAddWx"
        private const val QR_CODE = "qrCode"
        private const val QR_CODE_BACKGROUND_IMG = "qrCodeBackgroundImg"

        /**
         * Stores every argument in a Bundle so the values survive fragment recreation; the lazy
         * getters below read them back with "" or false when a key is missing.
         */
        fun instance(
            courseKey: String,
            catalogKey: String,
            showAddWx: Boolean = false,
            qrCode: String = "",
            qrCodeBackgroundImg: String = ""
        ): PlayBackListFragment {
            val fragment = PlayBackListFragment()
            val bundle = Bundle()
            bundle.putString(COURSE_KEY, courseKey)
            bundle.putString(CATALOG_KEY, catalogKey)
            bundle.putBoolean(SHOW_ADD_WX, showAddWx)
            bundle.putString(QR_CODE, qrCode)
            bundle.putString(QR_CODE_BACKGROUND_IMG, qrCodeBackgroundImg)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Built once at field initialisation with this fragment as its view, and handed to the base
     * class through getPresenter.
     */
    private val presenter = NetLessonsPresenter(this)
    /**
     * 1 means the adapter holds a flat list of Level1Item rows; 2 means catalog groups with
     * expandable children. initRlv sets 2, the flat loaders set 1, and refreshItem branches on it.
     */
    internal var levelFlag = 1
    /**
     * Set to true only by the "watch lesson" row callback. refreshItem then moves the last-looked
     * marker to the tapped row and clears the flag. toLesson clears it when no video can be
     * opened.
     */
    internal var classRefreshFlag = false
    /**
     * Lazy cast, so the first read must happen after the fragment is attached; a different host
     * activity causes a ClassCastException.
     */
    val parent: MineLessonKYActivity by lazy { activity as MineLessonKYActivity }
    /**
     * Flat list from the "0" request, replaced on each time-order load.
     */
    internal var resourceList = ArrayList<ResourceListBean>()
    /**
     * "1" while the catalog view is being requested, "0" for the time-ordered view.
     */
    private var type = "1"
    /**
     * Stays 0 here; the fragment's view comes from initView instead.
     */
    private var layoutResId = 0
    private var mShouldScroll = false
    /**
     * Index in dataList of the catalog to expand; set by initRlv and kept between loads.
     */
    private var nextPos = 0
    private val courseKey: String by lazy { this.arguments?.getString(COURSE_KEY) ?: "" }
    private val catalogKey: String by lazy { this.arguments?.getString(CATALOG_KEY) ?: "" }

    override fun getPresenter(): NetLessonsPresenter = presenter
    override fun getLayoutResId(): Int = layoutResId
    /**
     * Assigned only inside the getListPackage callback, right before initRlv reads it; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var dataList: List<CatalogBean>
    /**
     * Null if the fragment has no context when first read; shown by toLesson for a liveType "0"
     * lesson with no download URL.
     */
    val stateDescriptionDialog by lazy {
        this.context?.let {
            StateDescriptionDialog(it, "视频尚未更新，请耐心等待")
        }
    }

    /**********************************课程内容start**************************************************/
    internal val viewPackage: View by lazy {
        // Header for the catalog view. It is inflated against the RecyclerView's parent with
        // attach false, so it gets matching layout params without being added, and it needs the
        // fragment view to exist.
        val view =
            layoutInflater.inflate(
                R.layout.layout_xunlian_header,
                requireView().findViewById<RecyclerView>(R.id.rlv_lessons).parent as ViewGroup,
                false
            )
        view.findViewById<RelativeLayout>(R.id.rl_class).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.tv_wangke).isSelected = true
        view.findViewById<TextView>(R.id.tv_xunlian).setOnClickListener {
            // Both headers post the same EventMsg tagged "XunLianModeFragment" so a subscriber
            // elsewhere can switch modes.
            EventBus.getDefault().post(EventMsg("XunLianModeFragment", 0))
        }
        view.findViewById<RadioButton>(R.id.rb_package).isChecked = true
        val rbTime = view.findViewById<RadioButton>(R.id.rb_time)
        // Unchecks itself at once so this header keeps showing the package state. The switch
        // happens by reloading the list with viewTime, whose rb_time is checked.
        rbTime.setOnClickListener { rbTime.isChecked = false
            getListByTime()
        }
        view
    }
    private val showAddWx: Boolean by lazy { this.arguments?.getBoolean(SHOW_ADD_WX, false) ?: false }
    private val qrCode: String by lazy { this.arguments?.getString(QR_CODE) ?: "" }
    private val qrCodeBackgroundImg: String by lazy { this.arguments?.getString(QR_CODE_BACKGROUND_IMG) ?: "" }
    /**
     * Cached so the add-WeChat header is inflated once and reused on every setupHeaders call.
     */
    private var headerAddWxView: View? = null

    /**
     * Returns the cached header or inflates it. Tapping it opens the QR code screen with the
     * stored codes and the user's phone, or "" when that is null. Margins are set again on every
     * call: 14dp on each side, 6dp on top, 0 at the bottom. When the view has no
     * MarginLayoutParams, fresh MATCH_PARENT by WRAP_CONTENT RecyclerView params are used.
     */
    private fun getOrCreateAddWxHeaderView(): View {
        val view = headerAddWxView
            ?: layoutInflater
                .inflate(R.layout.layout_course_list_add_wx_night, requireView().findViewById<RecyclerView>(R.id.rlv_lessons), false)
                .apply {
                    setOnClickListener {
                        Lesson2Detail().toWxQrcode(requireContext(), qrCode, qrCodeBackgroundImg, SpUtil.getUserInfo().phone ?: "")
                    }
                    headerAddWxView = this
                }
        val topMargin = getDp(6)
        val sideMargin = getDp(14)
        val bottomMargin = getDp(0)
        val lp = (view.layoutParams as? ViewGroup.MarginLayoutParams) ?: RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.setMargins(sideMargin, topMargin, sideMargin, bottomMargin)
        view.layoutParams = lp
        return view
    }

    /**
     * A View can have only one parent, so a reused header must be detached before addView;
     * otherwise Android throws IllegalStateException.
     */
    private fun safeRemoveFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    /**
     * Rebuilds the header stack in a fixed order: sort header first, then the optional add-WeChat
     * header. headerLayoutCount is therefore 1 or 2, and the click callbacks and scroll targets
     * subtract or add that count. setHeaderAndEmpty(true) keeps the headers visible while the
     * empty view is shown.
     */
    internal fun setupHeaders(adapter: BaseQuickAdapter<*, *>, sortHeadView: View) {
        adapter.removeAllHeaderView()
        safeRemoveFromParent(sortHeadView)
        adapter.addHeaderView(sortHeadView)
        if (showAddWx) {
            val addWxHeaderView = getOrCreateAddWxHeaderView()
            safeRemoveFromParent(addWxHeaderView)
            adapter.addHeaderView(addWxHeaderView)
        }
        adapter.setHeaderAndEmpty(true)
    }

    /**
     * Header for the time-ordered view; mirrors viewPackage with the radio roles swapped.
     */
    private val viewTime: View by lazy {
        val view =
            layoutInflater.inflate(
                R.layout.layout_xunlian_header,
                requireView().findViewById<RecyclerView>(R.id.rlv_lessons).parent as ViewGroup,
                false
            )

        view.findViewById<RelativeLayout>(R.id.rl_class).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.tv_wangke).isSelected = true
        view.findViewById<TextView>(R.id.tv_xunlian).setOnClickListener {
            EventBus.getDefault().post(EventMsg("XunLianModeFragment", 0))
        }
        view.findViewById<RadioButton>(R.id.rb_time).isChecked = true
        val rbPackage = view.findViewById<RadioButton>(R.id.rb_package)
        // Unchecks itself and reloads the catalog view, which installs viewPackage with rb_package
        // checked.
        rbPackage.setOnClickListener { rbPackage.isChecked = false
            getListPackage()
        }
        view
    }
    /**
     * Empty view shared by both shapes. Reading the colour needs an attached context.
     */
    internal val emptyView1: View by lazy {
        val view =
            layoutInflater.inflate(
                R.layout.layout_empty_1,
                requireView().findViewById<RecyclerView>(R.id.rlv_lessons).parent as ViewGroup,
                false
            )
        view.findViewById<TextView>(R.id.tv).text = "还没有回放，去看看直播吧"

        view.findViewById<TextView>(R.id.tv).textColor = context?.resources?.getColor(R.color.color_title_1)!!
        view
    }
    /**
     * Every row action records clickPosition first (the row's adapter position less the
     * headers), so that refreshItem can update that row when the user returns.
     */
    internal val newAdapter: NewPlayBackSecListAdapter by lazy { NewPlayBackSecListAdapter(
        { item, position ->
            clickPosition = position - newAdapter.headerLayoutCount
            // Only this action asks refreshItem to move the last-looked marker, since only it
            // opens the lesson itself.
            classRefreshFlag = true
            toLesson(item)
        },
        { item, position ->
            clickPosition = position - newAdapter.headerLayoutCount
            goComment(item)
        },
        { item, position ->
            clickPosition = position - newAdapter.headerLayoutCount
            goWork(item.id)
        },
        { item, position ->
            clickPosition = position - newAdapter.headerLayoutCount
            // goWorkPre takes the host activity's course key as its first argument.
            goWorkPre(parent.key, item.id)
        },
        { item, position ->
            clickPosition = position - newAdapter.headerLayoutCount
            goSpecial(item)
        },
        ArrayList()
    )}

    /**
     * Blank 60dp spacer added as the only footer after each load.
     */
    internal fun getFootView(): View {
        val view = TextView(context)
        view.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 60f).toInt())
        return view
    }


    /**
     * Re-reads the row at clickPosition, chooses its detail key, fetches fresh state through
     * catalogVideoDetails, copies that state into the same ResourceListBean and redraws the list.
     * Any exception is caught and ignored and the row stays unchanged, for example when
     * clickPosition is still -1 or the row is not a Level1Item. Example: with 2 headers, tapping
     * adapter position 5 gives clickPosition 3, which reads data[3].
     */
    private fun refreshItem() {
        try {
            if (levelFlag == 1) {
                val item = newAdapter.data[clickPosition] as Level1Item
                val data = item.data
                data?.let { resource ->
                    val key = if (resource.liveType == "3") resource.field6 else resource.id
                    presenter.catalogVideoDetails(key) { bean ->
                        if (classRefreshFlag) {
                            // Clears lastLook on every flat row so that only the tapped resource
                            // carries "1" afterwards.
                            newAdapter.data.forEach {
                                if (it is Level1Item)
                                    it.data?.lastLook = ""
                            }
                            resource.lastLook = "1"
                            classRefreshFlag = false
                        }
                        // Copies bean fields into resource fields by fixed pairs. The pairs do not
                        // follow numeric order: field5 goes to exercisesState and field6 to
                        // pointsCount.
                        resource.workState = bean.field1
                        resource.prepareState = bean.field2
                        resource.completeState = bean.field3
                        resource.liveState = bean.field4
                        resource.pointsCount = bean.field6
                        resource.allFinished = bean.field7
                        resource.userPracticeKey = bean.field8
                        resource.field3 = bean.field9
                        resource.isFinish = bean.field10
                        resource.exercisesState = bean.field5
                        newAdapter.notifyDataSetChanged()
                    }
                }
            } else if (levelFlag == 2) {
                val item = newAdapter.data[clickPosition] as Level1Item
                val data = item.data
                data?.let { resource ->
                    val key = if (resource.liveType == "3") resource.field6 else resource.id
                    presenter.catalogVideoDetails(key) { bean ->
                        if (classRefreshFlag) {
                            // Clears lastLook on both group and child rows before marking the
                            // tapped child and its group.
                            newAdapter.data.forEach {
                                if (it is Level0Item)
                                    it.data?.lastLook = ""
                                else if (it is Level1Item)
                                    it.data?.lastLook = ""
                            }
                            resource.lastLook = "1"
                            // Looks up the tapped child's group row so the group gets the same
                            // last-looked mark.
                            val pos = newAdapter.getParentPosition(item)
                            (newAdapter.data[pos] as Level0Item).data?.lastLook = "1"
                            classRefreshFlag = false
                        }
                        resource.workState = bean.field1
                        resource.prepareState = bean.field2
                        resource.completeState = bean.field3
                        resource.liveState = bean.field4
                        resource.pointsCount = bean.field6
                        resource.allFinished = bean.field7
                        resource.userPracticeKey = bean.field8
                        resource.field3 = bean.field9
                        resource.isFinish = bean.field10
                        resource.exercisesState = bean.field5
                        newAdapter.notifyDataSetChanged()
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Adapter data index of the last tapped row (adapter position minus headers); -1 until any row
     * is tapped.
     */
    internal var clickPosition = -1
    //点击评论
    internal fun goComment(item: ResourceListBean) {
        parent.saClick("点击评论")
        parent.isLivePlayBackRefresh = true
        isLivePlayBackRefresh = true
        startActivity<LessonComActivity>(
            LessonComActivity.P_KEY to parent.key,
            LessonComActivity.IS_COMMENT to "0",
            LessonComActivity.KEY to item.id,
            LessonComActivity.TYPE to "6"
        )
    }

    //点击作业
    internal fun goWork(id:String){
        parent.saClick("点击作业")
        parent.isLivePlayBackRefresh = true
        isLivePlayBackRefresh = true
        startActivity<LessonWorksActivity>(
            LessonWorksActivity.COURSE_KEY to parent.key,
            LessonWorksActivity.VIDEO_KEY to id
        )
    }

    //点击专项练习
    internal fun goSpecial(resourceListBean: ResourceListBean) {
        presenter.getExercisesType(resourceListBean.id) {
            parent.saClick("点击专项练习")
            parent.isLivePlayBackRefresh = true
            isLivePlayBackRefresh = true
            when (it.type) {
                "1" -> {
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.SpecialPracticeListActivity")
                    intent.putExtra("key", resourceListBean.id)
                    startActivity(intent)
                }
                "2" -> {
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.SpecialReadActivity")
                    intent.putExtra("videoKey", resourceListBean.id)
                    intent.putExtra("exercisesType", it.type)
                    startActivity(intent)
                }
                "3" -> {
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.SpecialEnglishActivity")
                    intent.putExtra("videoKey", resourceListBean.id)
                    intent.putExtra("type", it.field18)
                    intent.putExtra("exercisesType", it.type)
                    intent.putExtra("title", it.field16)
                    intent.putExtra("title1", it.field17)
                    startActivity(intent)
                }
            }
        }
    }

    //点击预习
    internal fun goWorkPre(s: String, videoKey: String) {
        parent.saClick("点击预习")
        presenter.getPrepareList(s, videoKey) {
            parent.isLivePlayBackRefresh = true
            isLivePlayBackRefresh = true
            if (it.size == 1) {
                goDetail(it[0], s, videoKey)
            } else {
                val intent = Intent(requireActivity(), WorkPreListActivity::class.java)
                intent.putExtra("courseKey", s)
                intent.putExtra("videoKey", videoKey)
                intent.putExtra("DATA_LIST", it as Serializable)
                startActivity(intent)
            }
        }
    }

    /**
     * Reports the item as learned (a null courseResourceKey is sent as "") and runs success only
     * from the presenter's callback.
     */
    private fun getLearnedPrepare(s: String, videoKey: String, courseResourceKey: String?, success: () -> Unit) {
        presenter.getLearnedPrepare(s, videoKey, courseResourceKey.orEmpty()) { success() }
    }

    /**
     * Routes a preview resource. The composition branch goes first: field5 "2" with field3 "0" or
     * "2" opens the web composition page whatever the type. Otherwise routing is by type. Types
     * "4", "11", "5" and "8" first mark the item learned through getLearnedPrepare, while "1",
     * "3", "6", "7" and "10" open without that step. Unlisted types do nothing.
     */
    private fun goDetail(item: BookRes, s: String, videoKey: String) {
        when {
            item.field5 == "2" && (item.field3=="0" || item.field3 == "2") -> {
                startActivity<CompositionDetailWebActivity>(
                    CompositionDetailWebActivity.PRACTISE_KEY to item.id,
                    CompositionDetailWebActivity.EVAL_KEY to item.field1,
                    CompositionDetailWebActivity.TITLE to item.name
                )
            }
            else -> {
                when (item.type) {
                    "1" -> {
                        when {
                            // An unfinished exercise opens the answering screen; a finished one
                            // fetches its report first and opens ReportActivity with the result.
                            item.isFinish != "1" -> {

                                val intent = Intent(requireActivity(), ExerciseDetailKActivity::class.java)
                                intent.putExtra("key", item.id)
                                intent.putExtra("name", item.name)
                                intent.putExtra("cat_key", item.parentKey)
                                intent.putExtra("net_course_key", s)
                                intent.putExtra("net_course_video_key", videoKey)
                                intent.putExtra("source", "5")
                                intent.putExtra("netCourseResourceKey", item.field6)
                                intent.putExtra("TYPE", item.type)
                                intent.putExtra("USERPRACTISEKEY", item.userPracticeKey)
                                startActivity(intent)
                            }
                            else -> {
                                presenter.getReport(item.id, item.userPracticeKey) { it1 ->
                                    startActivity<ReportActivity>(
                                        "data" to it1,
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
                    }
                    "3" -> {
                        val param = VideoParam()
                        param.key = item.id
                        // Preview videos use type "1.3"; lesson videos from toVideo use "1.2".
                        param.type = "1.3"
                        startActivity<VideoKaoyanActivity>(
                            VideoKaoyanActivity.VIDEO_PARAM to param,
                            "levelKey" to catalogKey
                        )
                    }

                    "4", "11" -> {
                        getLearnedPrepare(s, videoKey, item.field6) {
                            startActivity<ImageActivity>(
                                ImageActivity.URL to item.link,
                                ImageActivity.NAME to item.name
                            )
                        }
                    }
                    "5" -> {
                        getLearnedPrepare(s, videoKey, item.field6) {
                            val param = VideoParam()
                            param.key = item.id
                            param.name = item.name
                            param.type = "1.3"
                            startActivity<VideoKaoyanActivity>(
                                VideoKaoyanActivity.VIDEO_PARAM to param,
                                "levelKey" to catalogKey
                            )
                        }
                    }
                    "6" -> {
                        // Fetches the resource's URL and opens the image screen only when the URL
                        // is neither null nor empty.
                        presenter.getResourceInfo(item.id, "1.3") { info ->
                            val url = info.url
                            if (!url.isNullOrEmpty()) {
                                startActivity<ImageActivity>(
                                    ImageActivity.URL to url,
                                    ImageActivity.NAME to item.name
                                )
                            }
                        }
                    }
                    "7" -> {
                        val list: ArrayList<BookRes> = ArrayList()
                        list.add(item)
                        // AudioActivity gets its resource through MMKV under "BookRes", stored as
                        // a one-element JSON list, not through the intent.
                        val json = Gson().toJson(list)
                        MmkvUtils.getInstance().set_common("BookRes", json)
                        startActivity<AudioActivity>(AudioActivity.RESOURCE_TYPE to "1.3")
                    }
                    "8" -> {
                        getLearnedPrepare(s, videoKey, item.field6) {
                            val list: ArrayList<BookRes> = ArrayList()
                            list.add(item)
                            val json = Gson().toJson(list)
                            MmkvUtils.getInstance().set_common("BookRes", json)
                            startActivity<AudioActivity>(AudioActivity.RESOURCE_TYPE to "1.3")
                        }
                    }
                    "10" -> {
                        when {
                            item.isFinish != "1" -> {
                                startActivity<ExerciseDetailKActivity>(
                                    "key" to item.id,
                                    "cat_key" to item.field1,
                                    "name" to item.name,
                                    "ex_type" to 2,
                                    "source" to "5",
                                    "levelKey" to catalogKey,
                                    "net_course_key" to s,
                                    "net_course_video_key" to videoKey,
                                    "netCourseResourceKey" to item.field6,
                                    "TYPE" to item.type,
                                    "USERPRACTISEKEY" to item.userPracticeKey
                                )
                            }
                            else -> {
                                // A finished paper whose field3 is neither "0" nor "2" opens the
                                // book report. For "0" or "2" the report is fetched and opened in
                                // ReportActivity.
                                if (item.field3 != "0" && item.field3 != "2") {
                                    startActivity<BookReportActivity>(
                                        "evalkey" to item.field1,
                                        "paperkey" to item.id,
                                        "paperName" to item.name,
                                        "userpractisekey" to item.userPracticeKey,
                                        "needUpLoad" to false,
                                        "answerType" to "0"
                                    )
                                } else {
                                    presenter.getReport(item.id, item.userPracticeKey) { it1 ->
                                        startActivity<ReportActivity>(
                                            "data" to it1,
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
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The fragment's own one-shot flag, separate from the host's isLivePlayBackRefresh; consumed
     * by onResume.
     */
    private var isLivePlayBackRefresh = false

    /**
     * Clears the flag right after starting refreshItem. The re-fetch is asynchronous, so the flag
     * does not wait for its result, and later resumes do no refresh until an action sets the flag
     * again.
     */
    override fun onResume() {
        super.onResume()
        if (isLivePlayBackRefresh){
            refreshItem()
            isLivePlayBackRefresh = false
        }
    }

    /**
     * Always flags the host for refresh. liveType "0" needs a downUrl, otherwise the "not updated
     * yet" dialog is shown. "3" is an exercise and also sets this fragment's flag. Any other value
     * goes to Lesson2Detail, with an empty LessonDetail when the host has none.
     */
    internal fun toLesson(item: ResourceListBean) {
        parent.isLivePlayBackRefresh = true
        parent.saClick("点击看课")
        when (item.liveType) {
            "0" -> {
                if (TextUtils.isEmpty(item.downUrl)) {
                    stateDescriptionDialog?.show()
                    classRefreshFlag = false
                } else {
                    toVideo(item)
                }
            }
            "3" -> {
                isLivePlayBackRefresh = true
                toExercise(item)
            }
            else -> Lesson2Detail().toplayvideo1(presenter, item, parent.lessonDetail ?: LessonDetail())
        }
    }

    /**
     * Unfinished means isFinish is not "1" and opens the exercise with source "7" and TYPE "10". A
     * finished exercise with field3 "1" opens the self-evaluation report. Any other finished one
     * waits for getReport before opening ReportActivity.
     */
    private fun toExercise(item: ResourceListBean) {

        when {
            item.isFinish != "1" -> {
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
            }
            item.field3 == "1" -> {
                //查看自评
                val intent = Intent(requireActivity(), BookReportActivity::class.java)
                intent.putExtra("evalkey", item.field1)
                intent.putExtra("userpractisekey", item.userPracticeKey)
                intent.putExtra("paperkey", item.id)
                intent.putExtra("paperName", item.name)
                startActivity(intent)
            }
            else -> {
                //查看报告
                presenter.getReport(item.id, item.userPracticeKey) {
                    startActivity<ReportActivity>(
                        "data" to it,
                        "time" to "",
                        "key" to item.id,
                        "name" to item.name,
                        "ex_type" to 2,
                        "TYPE" to "10",
                        "cat_key" to item.field1,
                        "pra_key" to "",
                        "sp_q_key" to "",
                        "sp_g_name" to "",
                        "needUpLoad" to true,
                        "evalState" to "0"
                    )
                }
            }
        }
    }

    /**
     * Passes the lesson both as VideoParam (key, name, type "1.2", course key) and as NetLesson
     * (teacher, period id, charge type), with null teacher and charge type replaced by "".
     */
    private fun toVideo(item: ResourceListBean) {
        val param = VideoParam()
        param.key = item.id
        param.name = item.name
        param.type = "1.2"
        param.courseKey = parent.key
        val lesson = NetLesson()
        lesson.teacher = item.teacher ?: ""
        lesson.periodId = item.id
        lesson.chargeType = item.chargeType ?: ""

        startActivity<VideoKaoyanActivity>(
            VideoKaoyanActivity.VIDEO_PARAM to param,
            VideoKaoyanActivity.NET_LESSON to lesson,
            VideoKaoyanActivity.ACTIVITY_LESSON to parent.lessonDetail,
            "levelKey" to catalogKey
        )
    }

    /**********************************课程内容end****************************************************/

    /*********************************init start*******************************************************/
    override fun initView(): View {
        // Inflates with a null root, so the layout's root params are dropped and the base class
        // attaches the view.
        return LayoutInflater.from(context).inflate(R.layout.fragment_play_back_list,null)
    }

    /**
     * Registers with EventBus here, balanced by the unregister in onDestroy. The
     * LinearLayoutManager set here is what the loaders later cast for scrolling.
     */
    override fun configView(view: View) {
        EventBus.getDefault().register(this)
        requireView().findViewById<RecyclerView>(R.id.rlv_lessons).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rlv_lessons).isNestedScrollingEnabled = true
        requireView().findViewById<RecyclerView>(R.id.rlv_lessons).layoutManager = LinearLayoutManager(requireContext())
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    /**
     * Builds the tree and scrolls to the last-looked row. Each catalog becomes a Level0Item with
     * emptyFlag when it has no resources, and each resource becomes a Level1Item child, with
     * endFlag on the last child. The group at nextPos plus the header count is expanded before
     * levelFlag becomes 2.
     */
    private fun initRlv() {
        requireView().findViewById<RecyclerView>(R.id.rlv_lessons).adapter = newAdapter
        setupHeaders(newAdapter, viewPackage)
        newAdapter.isSecond(true)
        newAdapter.removeAllFooterView()
        newAdapter.addFooterView(getFootView())
        newAdapter.emptyView = emptyView1
        val list = ArrayList<MultiItemEntity>()

        // Only top-level catalogs and their direct resourceList go into the adapter; sub-catalogs
        // are not added as rows.
        dataList.forEach {
            val item = Level0Item(it)
            item.emptyFlag = it.resourceList.size == 0
            val itemSec = it.resourceList
            itemSec.forEachIndexed { index, sIt ->
                val secItem = Level1Item(sIt)
                if (index == itemSec.size - 1) {
                    secItem.endFlag = true
                }
                item.addSubItem(secItem)
            }
            list.add(item)
        }

        newAdapter.setNewData(list)

        var nextItem = 0

        // Counts rows up to the last watched catalog and resource to scroll there
        val iterator1 = dataList.iterator()
        var nowIndex = 0
        while (iterator1.hasNext()) {
            val catalog = iterator1.next()
            nextItem += 1
            if (catalog.isLastLook == "1") {
                nextPos = nowIndex
                val iterator = catalog.resourceList.iterator()

                while (iterator.hasNext()) {
                    val resource = iterator.next()
                    nextItem += 1
                    if (resource.isLastLook == "1") {
                        break
                    }
                }

                break
            }
            nowIndex += 1
        }

        newAdapter.expand(nextPos + newAdapter.headerLayoutCount)


        levelFlag = 2
        val mLayoutManager = requireView().findViewById<RecyclerView>(R.id.rlv_lessons).layoutManager as LinearLayoutManager
        // The header count minus 1 lines nextItem up with adapter positions, because nextItem
        // starts counting from 1. An empty dataList leaves nextItem at 0 and scrolls to the top.
        mLayoutManager.scrollToPositionWithOffset(if (nextItem > 0) nextItem + (newAdapter.headerLayoutCount - 1) else 0, 0)
    }

    /**
     * Requests the catalog shape. A non-empty result whose first catalog is not the fixed marker
     * name builds the tree. When the server reports no last lesson (isHasLastLearn "0"), the first
     * catalog is marked first, then its first sub-catalog and that sub-catalog's first resource,
     * or else its own first resource. Any other result falls back to the flat "0" request with the
     * viewTime header.
     */
    fun getListPackage() {
        type = "1"
        presenter.getListByLevel(courseKey, catalogKey, "1") {
            dataList = it.catalogkList
            if (dataList.isNotEmpty() && dataList[0].catalogName != "XUNIMULU_AAAAA_BBBBB") {
                if (it.isHasLastLearn == "0") {
                    if (dataList[0].catalogList.size > 0) {
                        dataList[0].lastLook = "1"
                        dataList[0].catalogList[0].lastLook="1"
                        if (dataList[0].catalogList[0].resourceList.isNotEmpty())
                            dataList[0].catalogList[0].resourceList[0].lastLook="1"
                    }
                    else {
                        dataList[0].lastLook = "1"
                        if (dataList[0].resourceList.isNotEmpty())
                            dataList[0].resourceList[0].lastLook = "1"
                    }
                }
                initRlv()
            }
            else
                presenter.getListByLevel(courseKey, catalogKey, "0") {
                    resourceList = it.playBackList
                    if (it.isHasLastLearn == "0") {
                        if (resourceList.isNotEmpty())
                            resourceList[0].lastLook = "1"
                    }
                    requireView().findViewById<RecyclerView>(R.id.rlv_lessons).adapter = newAdapter
                    newAdapter.isSecond(false)
                    setupHeaders(newAdapter, viewTime)
                    newAdapter.removeAllFooterView()
                    newAdapter.addFooterView(getFootView())
                    newAdapter.emptyView = emptyView1
                    val list = ArrayList<MultiItemEntity>()
                    var nextItem = 0
                    // nextItem ends at the last index whose isLastLook is "1", or 0 if none.
                    // Example: 1 header and a mark at index 4 scroll to position 5.
                    resourceList.forEachIndexed { index, bookRes ->
                        val item = Level1Item(bookRes)
                        if (index == resourceList.size - 1) {
                            item.endFlag = true
                        }
                        list.add(item)
                        if (bookRes.isLastLook == "1")
                            nextItem = index

                    }
                    newAdapter.setNewData(list)
                    levelFlag = 1
                    val mLayoutManager = requireView().findViewById<RecyclerView>(R.id.rlv_lessons).layoutManager as LinearLayoutManager
                    mLayoutManager.scrollToPositionWithOffset(nextItem + newAdapter.headerLayoutCount, 0)
                }
        }
    }

    //按时间排序
    fun getListByTime() {
        type = "0"
        if (requireView().findViewById<RecyclerView>(R.id.rlv_lessons) != null) presenter.getListByLevel(courseKey, catalogKey, "0") {
            resourceList = it.playBackList
            if (it.isHasLastLearn == "0") {
                if (resourceList.isNotEmpty())
                    resourceList[0].lastLook = "1"
            }
            requireView().findViewById<RecyclerView>(R.id.rlv_lessons).adapter = newAdapter
            newAdapter.isSecond(false)
            setupHeaders(newAdapter, viewTime)
            newAdapter.removeAllFooterView()
            newAdapter.addFooterView(getFootView())
            newAdapter.emptyView = emptyView1
            val list = ArrayList<MultiItemEntity>()
            var nextItem = 0
            resourceList.forEachIndexed { index, bookRes ->
                val item = Level1Item(bookRes)
                if (index == resourceList.size - 1) {
                    item.endFlag = true
                }
                list.add(item)
                if (bookRes.isLastLook == "1")
                    nextItem = index

            }
            newAdapter.setNewData(list)
            levelFlag = 1
            val mLayoutManager = requireView().findViewById<RecyclerView>(R.id.rlv_lessons).layoutManager as LinearLayoutManager
            mLayoutManager.scrollToPositionWithOffset(nextItem + newAdapter.headerLayoutCount, 0)
        }
    }

    /**
     * The first load always asks for the catalog shape.
     */
    override fun initData() {
        super.initData()
        getListPackage()
    }

    /**
     * Runs on the posting thread. Only the "PlayBackFragment" action re-fetches the last tapped
     * row; all other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
        when (msg.action) {
            "PlayBackFragment" -> {
                refreshItem()
            }
        }
    }

    /**
     * Unregisters before destruction so EventBus no longer holds this fragment.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
    /*********************************init end*******************************************************/

    fun refreshData(){
    }
}
