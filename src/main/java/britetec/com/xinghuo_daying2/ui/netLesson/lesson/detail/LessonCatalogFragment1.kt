/*
 * Shows one net course's catalogue as an expandable tree in a RecyclerView and routes taps on its
 * resources to video, live, exercise, report or audio screens. initData asks the presenter for the
 * Catalogue by key; its callback stores catalogBean and calls initRlv, which picks a flat,
 * two-level or three-level item layout from the catalogue's nesting. While building, initRlv
 * records the first audition resource with its ancestors, and expandAuditionPath opens and scrolls
 * to it when tryType is "1". Taps come back from CatalogNewAdapter through goDetail, which
 * dispatches on liveType. The host activity supplies detail, key, saClick, setExpand and
 * updateCatalog; catalogBean is only set inside the catalogue callback, so goAudioLesson needs
 * that callback to have run first.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.libxhnet.oldapi.bean.Catalogue
import com.example.libxhnet.oldapi.bean.LessonDetail
import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.example.libxhnet.oldapi.bean.SensorsData
import com.example.libxhnet.oldapi.bean.VideoParam
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.basex.LiveHTActivity
import com.pelvivel.appcommon.basex.ReplayHTActivity
import com.pelvivel.appcommon.jiekou.Lesson2Detail
import com.pelvivel.appcommon.jiekou.LessonsPresenter
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import kotlin.properties.Delegates
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.books.report.BookReportActivity
import britetec.com.xinghuo_daying2.ui.dialog.StateDescriptionDialog
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailKActivity
import britetec.com.xinghuo_daying2.ui.exercise.report.ReportActivity
import britetec.com.xinghuo_daying2.ui.netLesson.lesson.adapter.CatalogNewAdapter
import britetec.com.xinghuo_daying2.ui.netLesson.lesson.adapter.Level0Item
import britetec.com.xinghuo_daying2.ui.netLesson.lesson.adapter.Level1Item
import britetec.com.xinghuo_daying2.ui.netLesson.lesson.adapter.Level2Item
import britetec.com.xinghuo_daying2.ui.netLesson.lesson.video.VideoActivity
import britetec.com.xinghuo_daying2.ui.video.AudioLessonActivity

/**
 * Catalogue tab of a lesson detail screen; its view is built in code from initView, and its data
 * arrives asynchronously from LessonsPresenter.
 */
class LessonCatalogFragment1 : LifeV4Fragment<BasePresenter>() {
    companion object {
        const val KEY = "key"
        const val TRY_TYPE = "try_type"
        /**
         * Stores the course key and the trial flag in the arguments, which the lazy key and
         * tryType properties read back on first use.
         */
        fun newInstance(key: String, tryType: String = ""): LessonCatalogFragment1 {
            val fragment = LessonCatalogFragment1()
            val bundle = Bundle()
            bundle.putString(KEY, key)
            bundle.putString(TRY_TYPE, tryType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Falls back to an empty string when the fragment has no arguments, and that empty key is
     * still passed to getCatalogue.
     */
    private val key: String by lazy {
        arguments?.getString(KEY) ?: ""// netcoursekey
    }
    /**
     * Only the value "1" makes initRlv's audition path get expanded and scrolled to.
     */
    private val tryType: String by lazy {
        arguments?.getString(TRY_TYPE) ?: ""// 是否试学
    }

    /**
     * Assigned in initView; Delegates.notNull throws if configView or initRlv read it before that.
     */
    private var rvCatalog: RecyclerView by Delegates.notNull()
    /**
     * The host is a LessonDetailActivity1 or a LessonDetailActivity2.
     */
    private val lessonActivity by lazy { requireActivity() as LessonCatalogHost }
    /**
     * Assigned only in the getCatalogue callback, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var catalogBean: Catalogue
    /**
     * Every resource tap in the adapter is forwarded to goDetail.
     */
    private val mNewAdapter: CatalogNewAdapter by lazy { CatalogNewAdapter({ goDetail(it) }, ArrayList()) }

    // 列表空布局
    private val emptyView by lazy {
        // Built once on first use and handed to the adapter as its empty view in every initRlv
        // branch.
        requireContext().linearLayout {
            layoutParams = LinearLayout.LayoutParams(matchParent, matchParent)
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            imageView(R.mipmap.icon_empty_sentence) {
            }.lparams(wrapContent, wrapContent) {
                topMargin = dip(80)
            }
            textView("这里什么都没有哦~") {
                textSize = 14f
                setTextColor(Color.parseColor("#222222"))
            }.lparams(wrapContent, wrapContent) {
                topMargin = dip(20)
            }
        }
    }
    //讲次描述弹窗
    private val stateDescriptionDialog by lazy {
        // Null when the fragment has no context at first access, which is why callers show it
        // through a safe call.
        context?.let {
            StateDescriptionDialog(it, "视频尚未更新，请耐心等待")
        }
    }

    /**
     * Adds 60dp of blank space below the last catalogue row; a new view is made per call because
     * initRlv removes old footers first.
     */
    private fun getFootView(): View {
        val footerView = TextView(context)
        val lm = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 60F).toInt())
        footerView.layoutParams = lm
        return footerView
    }

    /**
     * Logs a "试看" click for every tap, then dispatches on liveType; any other type goes to
     * Lesson2Detail, which gets an empty LessonDetail when the host has none.
     */
    fun goDetail(res: ResourceListBean) {
        lessonActivity.saClick("试看")
        when (res.liveType) {
            "0" -> goVideo(res)  // 回放
            "3" -> goExercise(res)  // 练习
            "4" -> goAudioLesson(res)   // 音频
            else -> {
                Lesson2Detail().toplayvideo1(getPresenter(), res, lessonActivity.detail ?: LessonDetail())
            }
        }
    }

    /**
     * Builds an analytics record, with null course fields left unset and prices defaulting to "0".
     * The live platform id follows the video source: liveSource "1" takes liveKey; otherwise
     * liveState "1" takes roomid and anything else takes recordid, e.g. liveSource "2" with
     * liveState "4" yields recordid.
     */
    private fun getSensorData(res: ResourceListBean, netLesson: NetLesson): SensorsData {
        val data = SensorsData()
        val detail = lessonActivity.detail
        if (detail != null) {
            data.course_id = detail.netcoursekey ?: ""
            data.course_name = detail.title ?: ""
            data.is_live = "1" == detail.form
            data.course_validity = detail.endTime
            data.original_price = detail.price ?: "0"
            data.current_price = detail.disprice ?: "0"
            data.internal_name_online_course = detail.privateName
        }
        data.teacher_name = res.teacher ?: ""
        data.charge_type = if ("0" == res.chargeType) "免费" else "付费"
        data.period_id = res.id
        if ("1" == netLesson.liveSource) {
            data.live_platform_id = netLesson.liveKey
        } else {
            if ("1" == netLesson.liveState) {
                data.live_platform_id = netLesson.roomid
            } else {
                data.live_platform_id = netLesson.recordid
            }
        }
        data.period_type = if ("4" == res.liveState) "回放小节" else "直播小节"
        data.period_name = res.name
        data.video_service_provider = if ("1" == netLesson.liveSource) "欢拓" else "cc"
        return data
    }

    /**
     * A resource without a download URL has no video yet, so the "not yet updated" dialog is shown
     * instead of opening the player.
     */
    private fun goVideo(res: ResourceListBean) {
        if (TextUtils.isEmpty(res.downUrl)) {
            stateDescriptionDialog?.show()
            return
        }
        // Only teacher, period id and charge type are copied into the NetLesson passed to the
        // player.
        val lesson = NetLesson()
        lesson.teacher = res.teacher ?: ""
        lesson.periodId = res.id
        lesson.chargeType = res.chargeType ?: ""
        val param = VideoParam()
        param.key = res.id
        param.name = res.name
        param.type = "1.2"
        // Copies only the course fields the player needs into a fresh LessonDetail, turning nulls
        // into empty strings.
        val detail = LessonDetail()
        detail.netcoursekey = lessonActivity.detail?.netcoursekey ?: ""
        detail.title = lessonActivity.detail?.title ?: ""
        detail.form = lessonActivity.detail?.form ?: ""
        detail.endTime = lessonActivity.detail?.endTime ?: ""
        detail.price = lessonActivity.detail?.price ?: ""
        detail.disprice = lessonActivity.detail?.disprice ?: ""
        detail.privateName = lessonActivity.detail?.privateName ?: ""
        startActivity<VideoActivity>(
                    VideoActivity.VIDEO_PARAM to param,
                    VideoActivity.NET_LESSON to lesson,
                    VideoActivity.ACTIVITY_LESSON to detail
            )
    }

    /**
     * Owned and in-effect courses (isown "1", iseffect "0") open the audio player with FREETYPE 2;
     * otherwise only free resources (chargeType "0") open it, with FREETYPE 1, and paid resources
     * of unowned courses do nothing.
     */
    private fun goAudioLesson(res: ResourceListBean) {
        if ("1" == lessonActivity.detail?.isown) {
            if ("0" == lessonActivity.detail?.iseffect) {

                //这里是把数据转成json，然后存到MMKV里面
                val resouceList = ArrayList<ResourceListBean>()
                // The whole resource list is stored as JSON in MMKV under "ResourceListBean"
                // rather than in the intent, and POSITION tells the player which entry was tapped.
                val json = Gson().toJson(catalogBean.resouceList)
                MmkvUtils.getInstance().set_common("ResourceListBean", json)
                // indexOf matches by equals, so this is -1 when res is not in
                // catalogBean.resouceList, as can happen for resources reached through nested
                // catalogues.
                val position = catalogBean.resouceList.indexOf(res)
                val intent = Intent(requireActivity(), AudioLessonActivity::class.java)
                intent.putExtra("POSITION", position)
                intent.putExtra("ClASSKEY", "")
                intent.putExtra("TITLE", lessonActivity.detail?.title)
                intent.putExtra("FREETYPE", 2)
                startActivity(intent)
                // Returning here keeps the free-resource branch below from launching the player a
                // second time.
                return
            }

        }

        if ("0" == res.chargeType) {
            //这里是把数据转成json，然后存到MMKV里面
            val resouceList = ArrayList<ResourceListBean>()
            val json = Gson().toJson(catalogBean.resouceList)
            MmkvUtils.getInstance().set_common("ResourceListBean", json)
            val position = catalogBean.resouceList.indexOf(res)
            val intent = Intent(requireActivity(), AudioLessonActivity::class.java)
            intent.putExtra("POSITION", position)
            intent.putExtra("ClASSKEY", "")
            intent.putExtra("TITLE", lessonActivity.detail?.title)
            intent.putExtra("FREETYPE", 1)
            startActivity(intent)
        }
    }

    private fun goLivingCC(res: ResourceListBean, netLesson: NetLesson, data: SensorsData) {
    }

    private fun goReplayCC(netLesson: NetLesson, res: ResourceListBean, data: SensorsData) {
    }


    /**
     * Mutates the given NetLesson with the resource's charge type, period id and teacher before
     * serialising it, so the caller's object changes too.
     */
    private fun goReplayHT(res: ResourceListBean, netLesson: NetLesson) {
        netLesson.chargeType = res.chargeType ?: ""
        netLesson.periodId = res.id
        netLesson.teacher = res.teacher ?: ""
        startActivity<ReplayHTActivity>(
                Pair("token", netLesson.liveToken),
                Pair("id", res.liveKey),
                Pair("Lesson", Gson().toJson(netLesson)),
                Pair("title", res.name),
                Pair("activityLesson", Gson().toJson(lessonActivity.detail))
        )
    }


    /**
     * Same preparation as goReplayHT, but no "id" extra is sent for a live room.
     */
    private fun goLivingHT(res: ResourceListBean, netLesson: NetLesson) {
        netLesson.chargeType = res.chargeType ?: ""
        netLesson.periodId = res.id
        netLesson.teacher = res.teacher ?: ""
        startActivity<LiveHTActivity>(
                Pair("token", netLesson.liveToken),
                Pair("Lesson", Gson().toJson(netLesson)),
                Pair("title", res.name),
                Pair("activityLesson", Gson().toJson(lessonActivity.detail))
        )
    }


    /**
     * Sets the host's updateCatalog flag before any launch. Unfinished practice opens the exercise
     * screen; finished practice with field3 "1" opens the book report; any other finished practice
     * first fetches the report and opens ReportActivity only when that call returns.
     */
    private fun goExercise(res: ResourceListBean) {
        lessonActivity.updateCatalog = true
        if ("1" != res.isFinish) {
            val mIntent = Intent().apply {
                setClass(requireActivity(), ExerciseDetailKActivity::class.java)
                putExtra("key", res.id)
                putExtra("cat_key", res.field1)
                putExtra("name", res.name)
                putExtra("net_course_key", lessonActivity.key)
                putExtra("net_course_video_key", res.field6)
                putExtra("ex_type", 2)
                putExtra("TYPE", "10")
                putExtra("USERPRACTISEKEY", res.userPracticeKey)
            }
            startActivity(mIntent)
        } else {
            if ("1" == res.field3) {
                val intent = Intent(requireActivity(), BookReportActivity::class.java)
                intent.putExtra("evalkey", res.field1)
                intent.putExtra("userpractisekey", res.userPracticeKey)
                intent.putExtra("paperkey", res.id)
                intent.putExtra("paperName",res.name)
                startActivity(intent)
            } else {
                getPresenter().getReport(res.id, res.userPracticeKey) {
                    // The fetched report is stamped with the user practice key so ReportActivity
                    // receives it together with the data.
                    it.userpractisekey = res.userPracticeKey
                    startActivity<ReportActivity>(
                            Pair("key", res.id),
                            Pair("name", res.name),
                            Pair("needUpLoad", true),
                            Pair("cat_key", res.field1),
                            Pair("evalState", res.field3),
                            Pair("ex_type", 2),
                            Pair("TYPE", "10"),
                            Pair("data", it)
                    )
                }
            }
        }
    }

    /**
     * Creates a new LessonsPresenter on every call, so getCatalogue and getReport run on separate
     * instances that share no state.
     */
    override fun getPresenter(): LessonsPresenter {
        return LessonsPresenter(this)
    }

    /**
     * The whole layout is a FrameLayout around a code-built RecyclerView, which is why
     * getLayoutResId returns 0.
     */
    override fun initView(): View? {
        val frameLayout = FrameLayout(requireActivity())
        rvCatalog = RecyclerView(requireActivity())
        frameLayout.addView(rvCatalog)
        return frameLayout
    }

    override fun configView(view: View) {
        super.configView(view)
        rvCatalog.layoutManager = LinearLayoutManager(requireActivity())
        // Fixed size is set because catalogue changes come from setNewData and expand calls, not
        // from the RecyclerView resizing itself.
        rvCatalog.setHasFixedSize(true)
    }

    override fun initData() {
        // initRlv has to run inside the callback because it reads catalogBean, which is only set
        // at that point.
        getPresenter().getCatalogue(key,  {
            catalogBean = it
            initRlv()
        })
    }

    /**
     * Picks the layout from the first top-level entry only. A non-empty catalogList whose first
     * name is not the "XUNIMULU_AAAAA_BBBBB" marker gives two levels when that entry has no
     * sub-catalogue and three levels otherwise; anything else shows resouceList flat. For example,
     * two chapters whose first has an empty catalogList give two Level1Item rows, each holding
     * Level2Item children.
     */
    private fun initRlv() {
        var auditionPath: AuditionPath? = null
        if (catalogBean.catalogList != null && catalogBean.catalogList.size > 0
                && catalogBean.catalogList[0].catalogName != "XUNIMULU_AAAAA_BBBBB") {
            if (catalogBean.catalogList[0].catalogList == null || catalogBean.catalogList[0].catalogList.size == 0) {
                rvCatalog.adapter = mNewAdapter// 没有二级空目录的只有一级和三级
                mNewAdapter.removeAllFooterView()
                mNewAdapter.addFooterView(getFootView())
                mNewAdapter.setEmptyView(emptyView)
                val res = ArrayList<MultiItemEntity>()
                for (k in catalogBean.catalogList.withIndex()) {
                    val v = k.value
                    val item = Level1Item(v)
                    // endFlag marks the last entry at each level so the adapter can tell where a
                    // group ends; in a two-chapter list only index 1 gets it.
                    if (k.index == catalogBean.catalogList.size - 1) {
                        item.endFlag = true
                    }
                    // emptyFlag is set when a chapter has no resources; it still gets added as a
                    // row with no children.
                    item.emptyFlag = v.resourceList.size == 0
                    for (j in v.resourceList.withIndex()) {
                        val i = j.value
                        val item3 = Level2Item(i)
                        if (j.index == v.resourceList.size - 1) {
                            item3.endFlag = true
                        }
                        // Keeps only the first audition resource found in list order, with its
                        // ancestors, so later audition items cannot replace it.
                        if (i.isAudition == "1" && auditionPath == null) {
                            auditionPath = AuditionPath(null, item, item3)
                        }
                        item.addSubItem(item3)
                    }
                    res.add(item)
                }
                mNewAdapter.setNewData(res)
            } else {
                rvCatalog.adapter = mNewAdapter
                mNewAdapter.removeAllFooterView()
                mNewAdapter.addFooterView(getFootView())
                mNewAdapter.setEmptyView(emptyView)
                val res = ArrayList<MultiItemEntity>()
                for (k in catalogBean.catalogList.withIndex()) {
                    val v = k.value
                    val item = Level0Item(v)
                    // In the three-level shape a null or empty sub-catalogue marks the top item
                    // empty, and orEmpty lets the loop below skip a null list.
                    item.emptyFlag = v.catalogList == null || v.catalogList.size == 0
                    for (j in v.catalogList.orEmpty().withIndex()) {
                        val i = j.value
                        val item2 = Level1Item(i)
                        if (j.index == v.catalogList.size - 1) {
                            item2.endFlag = true
                        }
                        item2.emptyFlag = i.resourceList.size == 0
                        for (s in i.resourceList.withIndex()) {
                            val i1 = s.value
                            val item3 = Level2Item(i1)
                            if (s.index == i.resourceList.size - 1) {
                                item3.endFlag = true
                            }
                            // The audition path here holds all three levels, because each one must
                            // be expanded to reveal the resource.
                            if (i1.isAudition == "1" && auditionPath == null) {
                                auditionPath = AuditionPath(item, item2, item3)
                            }
                            item2.addSubItem(item3)
                        }
                        item.addSubItem(item2)
                    }
                    res.add(item)
                }
                mNewAdapter.setNewData(res)
            }
        } else {
            rvCatalog.adapter = mNewAdapter// 只有三级
            // Tells the adapter it is showing a single flat level of resources.
            mNewAdapter.isOne(true)
            mNewAdapter.removeAllFooterView()
            mNewAdapter.addFooterView(getFootView())
            mNewAdapter.setEmptyView(emptyView)
            val res = ArrayList<MultiItemEntity>()
            for (i in catalogBean.resouceList.withIndex()) {
                val v = i.value
                val items = Level2Item(v)
                if (i.index == catalogBean.resouceList.size - 1) {
                    items.endFlag = true
                }
                if (v.isAudition == "1" && auditionPath == null) {
                    auditionPath = AuditionPath(null, null, items)
                }
                res.add(items)
            }
            var current = -1
            for (k in catalogBean.resouceList) {
                current++
                if (k.isAudition == "1") {
                    break
                }
            }
            mNewAdapter.setNewData(res)
        }

        // An audition path exists only when some resource has isAudition "1"; expandAuditionPath
        // then applies the tryType check.
        if (auditionPath != null) {
            expandAuditionPath(auditionPath)
        }
    }

    /**
     * Expands level0 before looking up level1, because level1 items are only in the adapter's data
     * after their parent is expanded; a lookup that returns -1 is skipped. The scroll is posted so
     * it runs after the RecyclerView has laid out the newly inserted rows.
     */
    private fun expandAuditionPath(path: AuditionPath) {
        if (tryType != "1")  return
        // Notifies the host before any expansion, and only in trial mode.
        lessonActivity.setExpand()
        mNewAdapter.run {
            path.level0?.let { level0 -> this.data.indexOf(level0).takeIf { it >= 0 }?.also { this.expand(it, false) } }
            path.level1?.let { level1 -> this.data.indexOf(level1).takeIf { it >= 0 }?.also { this.expand(it, false) } }
            (this.data.indexOf(path.level2)).takeIf { it >= 0 }?.also { position ->
                rvCatalog.post {
                    (rvCatalog.layoutManager as LinearLayoutManager).run {
                        scrollToPositionWithOffset(position, 0)
                    }
                }
            }
        }
    }

    private fun locationPosition(position: Int) {
        // Notifies the host to expand without touching the list.
        lessonActivity.setExpand()
    }

    override fun getLayoutResId(): Int {
        return 0
    }

    /**
     * Ancestors of the first audition resource: level0 is null in the two-level layout and both
     * parents are null in the flat one.
     */
    private data class AuditionPath(val level0: Level0Item?, val level1: Level1Item?, val level2: Level2Item)
}
