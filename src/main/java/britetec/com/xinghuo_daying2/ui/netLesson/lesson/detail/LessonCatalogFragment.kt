/*
 * Shows a lesson's catalogue as a list of one, two or three levels, and opens the matching screen
 * when a resource row is tapped. initData asks the presenter for the catalogue by the key argument
 * and stores it in catalogBean. It then calls initRlv, which looks at the shape of catalogList,
 * builds adapter items and can scroll to an audition entry. The adapter sends each tap to
 * goDetail, which dispatches on liveType to video, exercise, audio or presenter-driven playback,
 * reading course fields from the host LessonDetailActivity. Taps can only arrive after the adapter
 * has data, and that only happens after catalogBean is assigned, so goAudioLesson can read the
 * lateinit field.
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
import com.example.libxhbase.OnProgress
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
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView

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
 * Must be attached to a LessonDetailActivity: lessonActivity, configView and locationPosition all
 * cast the host to it, so any other host throws ClassCastException on first use.
 */
class LessonCatalogFragment : LifeV4Fragment<BasePresenter>() {

    companion object {

        const val KEY = "key"
        const val TRY_TYPE = "try_type"

        /**
         * Both values go into arguments so they survive fragment recreation. tryType defaults to
         * an empty string, and only the value "1" makes initRlv scroll to an audition item.
         */
        fun newInstance(key: String, tryType: String = ""): LessonCatalogFragment {
            return LessonCatalogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY, key)
                    putString(TRY_TYPE, tryType)
                }
            }
        }
    }

    /**
     * Assigned only in the initData callback and read by initRlv and goAudioLesson; reading it
     * before that callback runs throws UninitializedPropertyAccessException.
     */
    private lateinit var catalogBean: Catalogue

    /**
     * Built once with an empty list and reused by every branch of initRlv; its click callback
     * routes each tapped resource to goDetail.
     */
    private val mNewAdapter by lazy { CatalogNewAdapter({ res -> goDetail(res) }, arrayListOf()) }

    /**
     * Shown by the adapter when its data list is empty. It is built on first access with
     * requireContext, so that access must happen while the fragment is attached.
     */
    private val emptyView: LinearLayout by lazy {
        requireContext().linearLayout {
            setLayoutParams(LinearLayout.LayoutParams(matchParent, matchParent))
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            imageView {
                imageResource = R.mipmap.icon_empty_sentence
            }.lparams {
                topMargin = dip(80)
            }
            textView {
                text = "这里什么都没有哦~"
                textSize = 14f
                textColor = Color.parseColor("#222222")
            }.lparams {
                topMargin = dip(20)
            }

        }
    }

    /**
     * Null when context is null at first access, and lazy then caches that null for good, so
     * goVideo would show nothing later.
     */
    private val stateDescriptionDialog: StateDescriptionDialog? by lazy {

        context?.let {
            StateDescriptionDialog(it, "视频尚未更新，请耐心等待")
        }
    }

    /**
     * A blank 60dp-tall row placed after the last catalogue item. initRlv removes existing footers
     * before adding it so that reloads do not stack footers.
     */
    private fun getFootView(): View {
        var view = TextView(context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 60F).toInt())
        return view
    }


    /**
     * Set inside initView before configView reads it; Delegates.notNull throws
     * IllegalStateException on any earlier read.
     */
    private var rvCatalog: RecyclerView by Delegates.notNull()

    /**
     * A missing argument becomes an empty string, so getCatalogue always receives a non-null key.
     */
    private val key: String by lazy {
        arguments?.getString(KEY) ?: ""
    }


    private val tryType: String by lazy {
        arguments?.getString(TRY_TYPE) ?: ""
    }

    private val lessonActivity: LessonDetailActivity by lazy { requireActivity() as LessonDetailActivity }

    /**
     * Records the click with saClick before dispatch, whatever the type. liveType "0" is video,
     * "3" exercise and "4" audio. Any other value, null included, goes to Lesson2Detail with the
     * presenter and the host's detail, or an empty LessonDetail when the host has none.
     */
    internal fun goDetail(res: ResourceListBean) {
        lessonActivity.saClick("试看")
        when (res.liveType) {
            "0" -> goVideo(res)
            "3" -> goExercise(res)
            "4" -> {
                goAudioLesson(res)
            }
            else -> {
                Lesson2Detail().toplayvideo1(presenter, res, lessonActivity?.detail
                        ?: LessonDetail())
            }
        }
    }

    /**
     * Course fields are filled only when the host has a detail; otherwise they keep SensorsData
     * defaults. The two prices fall back to "0" when null, and the teacher name falls back to an
     * empty string.
     */
    private fun getSensorData(res: ResourceListBean, netLesson: NetLesson): SensorsData {
        val data = SensorsData()
        data!!.apply {

            if (lessonActivity?.detail != null) {
                course_id = lessonActivity.detail!!.netcoursekey ?: ""
                course_name = lessonActivity.detail!!.title ?: ""
                is_live = "1" == lessonActivity.detail!!.form
                course_validity = lessonActivity.detail!!.endTime
                original_price = lessonActivity.detail!!.price ?: "0"
                current_price = lessonActivity.detail!!.disprice ?: "0"
                internal_name_online_course = lessonActivity.detail!!.privateName
            }

            teacher_name = res.teacher ?: ""
            // Only chargeType "0" counts as free; null and every other value are labelled paid.
            charge_type = if ("0" == res.chargeType) {
                "免费"
            } else {
                "付费"
            }
            period_id = res.id
            // Example: liveSource "1" picks liveKey whatever liveState is; liveSource "2" with
            // liveState "1" picks roomid; liveSource "2" with liveState "3" picks recordid.
            live_platform_id = if ("1" == netLesson.liveSource) netLesson.liveKey
                    else if ("1" == netLesson.liveState) netLesson.roomid
                    else netLesson.recordid
            // liveState "4" gets the replay label and any other value, null included, gets the
            // live label.
            period_type = if (res.liveState == "4") "回放小节" else "直播小节"
            period_name = res.name
            video_service_provider = if ("1" == netLesson.liveSource) "欢拓" else "cc"

        }
        return data
    }

    /**
     * A null or empty downUrl shows the not-yet-updated dialog and stops. Otherwise the method
     * builds a NetLesson, a VideoParam and a course copy, and passes all three to VideoActivity as
     * extras.
     */
    private fun goVideo(res: ResourceListBean) {
        if (TextUtils.isEmpty(res.downUrl)) {
            stateDescriptionDialog?.show()
            return
        }
        val lesson = NetLesson()
        lesson.teacher = res.teacher ?: ""
        lesson.periodId = res.id
        lesson.chargeType = res.chargeType ?: ""

        val param = VideoParam()
        param.key = res.id
        param.name = res.name
        param.type = "1.2"

        // A fresh LessonDetail carrying only seven fields of the host detail, each null replaced
        // by an empty string, so VideoActivity never receives null for these fields.
        val detail = LessonDetail()
        detail.netcoursekey = lessonActivity?.detail?.netcoursekey ?: ""
        detail.title = lessonActivity?.detail?.title ?: ""
        detail.form = lessonActivity?.detail?.form ?: ""
        detail.endTime = lessonActivity?.detail?.endTime ?: ""
        detail.price = lessonActivity?.detail?.price ?: ""
        detail.disprice = lessonActivity?.detail?.disprice ?: ""
        detail.privateName = lessonActivity?.detail?.privateName ?: ""

        requireActivity().startActivity<VideoActivity>(VideoActivity.VIDEO_PARAM to param
                , VideoActivity.NET_LESSON to lesson
                , VideoActivity.ACTIVITY_LESSON to detail)
    }


    /**
     * Has two paths. A course that is owned (isown "1") with iseffect "0" opens the audio screen
     * with FREETYPE 2 and returns. Otherwise, only a resource with chargeType "0" opens it, with
     * FREETYPE 1. Any other case does nothing. Both paths write the whole resource list as JSON to
     * MMKV under "ResourceListBean" and pass the tapped item's index as POSITION.
     */
    private fun goAudioLesson(res: ResourceListBean) {

                if ("1" == lessonActivity?.detail?.isown) {
                    if ("0" == lessonActivity?.detail?.iseffect) {
                        val list = arrayListOf<ResourceListBean>()
                        val gson = Gson()
                        val json = gson.toJson(catalogBean.resouceList)
                        MmkvUtils.getInstance().set_common("ResourceListBean", json)
                        // indexOf compares with equals and gives -1 when res is not an element of
                        // catalogBean.resouceList.
                        val po = catalogBean.resouceList.indexOf(res)
                        val intent = Intent(lessonActivity, AudioLessonActivity::class.java)
                        intent.putExtra("POSITION", po)
                        intent.putExtra("ClASSKEY", "")
                        intent.putExtra("TITLE", lessonActivity?.detail?.title)
                        intent.putExtra("FREETYPE", 2)
                        startActivity(intent)
                        return
                    }
                }
        if ("0" == res.chargeType) {
            val list = arrayListOf<ResourceListBean>()
            val gson = Gson()
            val json = gson.toJson(catalogBean.resouceList)
            MmkvUtils.getInstance().set_common("ResourceListBean", json)
            val po = catalogBean.resouceList.indexOf(res)
            val intent = Intent(lessonActivity, AudioLessonActivity::class.java)
            intent.putExtra("POSITION", po)
            intent.putExtra("ClASSKEY", "")
            intent.putExtra("TITLE", lessonActivity?.detail?.title)
            intent.putExtra("FREETYPE", 1)
            startActivity(intent)
        }
    }

    private fun goReplayCC(netLesson: NetLesson, res: ResourceListBean, data: SensorsData) {
    }

    /**
     * Writes charge type, period id and teacher from res into the caller's netLesson, then passes
     * it and the host detail as JSON strings; Gson writes "null" when the host detail is null.
     */
    private fun goReplayHT(res: ResourceListBean, netLesson: NetLesson) {
        netLesson.chargeType = res.chargeType ?: ""
        netLesson.periodId = res.id
        netLesson.teacher = res.teacher ?: ""
        requireActivity().startActivity<ReplayHTActivity>("token" to netLesson.liveToken
                , "id" to res.liveKey
                , "Lesson" to  (Gson().toJson(netLesson))
                , "title" to res.name
                , "activityLesson" to  (Gson().toJson(lessonActivity?.detail)))
    }

    private fun goLivingCC(res: ResourceListBean, netLesson: NetLesson, data: SensorsData) {
    }

    /**
     * Same preparation as goReplayHT, but without the "id" extra.
     */
    private fun goLivingHT(res: ResourceListBean, netLesson: NetLesson) {
        netLesson.chargeType = res.chargeType ?: ""
        netLesson.periodId = res.id
        netLesson.teacher = res.teacher ?: ""
        requireActivity().startActivity<LiveHTActivity>("token" to netLesson.liveToken
                , "Lesson" to (Gson().toJson(netLesson))
                , "title" to res.name
                , "activityLesson" to (Gson().toJson(lessonActivity?.detail)))
    }

    /**
     * Sets updateCatalog on the host in every branch before navigating. A resource whose isFinish
     * is not "1" (null included) opens the exercise screen. A finished one opens
     * BookReportActivity when field3 is "1". Otherwise it fetches the report and then opens
     * ReportActivity.
     */
    private fun goExercise(res: ResourceListBean) {
        lessonActivity.updateCatalog = true
        if ("1" != res.isFinish) {
            val intent = Intent(requireActivity(), ExerciseDetailKActivity::class.java)
            intent.putExtra("key", res.id)
            intent.putExtra("cat_key", res.field1)
            intent.putExtra("name", res.name)
            intent.putExtra("net_course_key", lessonActivity.key)
            intent.putExtra("net_course_video_key", res.field6)
            intent.putExtra("ex_type", 2)
            intent.putExtra("TYPE", "10")
            intent.putExtra("USERPRACTISEKEY", res.userPracticeKey)
            startActivity(intent)
        } else {
            if ("1" == res.field3) {
                val intent = Intent(requireActivity(), BookReportActivity::class.java)
                intent.putExtra("evalkey", res.field1)
                intent.putExtra("userpractisekey", res.userPracticeKey)
                intent.putExtra("paperkey", res.id)
                intent.putExtra("paperName", res.name)
                startActivity(intent)
            } else {
                // ReportActivity starts only inside the asynchronous callback. The report must be
                // non-null there, and it gets userPracticeKey copied onto it before it is passed
                // as "data".
                presenter.getReport(res.id, res.userPracticeKey) { report ->
                    report!!.userpractisekey = res.userPracticeKey
                    requireActivity().startActivity<ReportActivity>("key" to res.id,
                            "name" to res.name,
                            "needUpLoad" to true,
                            "cat_key" to res.field1,
                            "evalState" to res.field3,
                            "ex_type" to 2,
                            "TYPE" to "10",
                            "data" to report)
                }
            }

        }
    }

    /**
     * The presenter calls made here, getCatalogue and getReport, rely on this returning a
     * LessonsPresenter. The cast succeeds only if the fragment is an OnProgress through its base
     * class.
     */
    override fun getPresenter(): LessonsPresenter = LessonsPresenter(this as OnProgress)

    override fun getLayoutResId(): Int {
        return 0
    }

    /**
     * The view is built in code rather than from a layout. Assigning rvCatalog here, as a side
     * effect, is what makes it ready for configView.
     */
    override fun initView(): View {
        return FrameLayout(requireActivity()).apply {
            rvCatalog = RecyclerView(requireActivity())
            addView(rvCatalog)
        }
    }

    override fun configView(view: View) {
        super.configView(view)
        // Using lessonActivity as the context forces the host cast at configuration time.
        rvCatalog.layoutManager = LinearLayoutManager(lessonActivity)
        rvCatalog.setHasFixedSize(true)
    }

    /**
     * The list stays empty until the presenter's callback delivers the catalogue; only then are
     * catalogBean and the adapter filled.
     */
    override fun initData() {
        presenter.getCatalogue(key) {
            catalogBean = it
            initRlv()
        }
    }

    private fun initRlv() {

        // Only the first catalogue entry decides the shape. A null or empty catalogList, or a
        // first entry named with the marker string, gives a flat list of resouceList. A first
        // entry with no child catalogues gives two levels. Anything else gives three levels.
        if (catalogBean.catalogList == null || catalogBean.catalogList.isEmpty() || "XUNIMULU_AAAAA_BBBBB" == catalogBean.catalogList[0].catalogName) {
            rvCatalog.adapter = mNewAdapter
            // isOne(true) is set only in this branch, and the other branches do not reset it on
            // the shared adapter.
            mNewAdapter.isOne(true)
            mNewAdapter.removeAllFooterView()
            mNewAdapter.addFooterView(getFootView())
            mNewAdapter.setEmptyView(emptyView)
            val list = arrayListOf<MultiItemEntity>()
            catalogBean.resouceList.forEachIndexed { i, resourceListBean ->

                val twoItem = Level2Item(resourceListBean)
                // endFlag marks the last item of its level; with three resources only index 2 gets
                // it.
                if (i == catalogBean.resouceList.size - 1) {
                    twoItem.endFlag = true
                }
                list.add(twoItem)
            }
            mNewAdapter.setNewData(list)


            // indexOfFirst returns -1 when no resource is an audition; coerceAtLeast turns that
            // into 0, the top of the list.
            if ("1" == tryType) {
                locationPosition(catalogBean.resouceList.indexOfFirst {
                    "1" == it.isAudition
                }.coerceAtLeast(0))
            }

        } else if (catalogBean.catalogList[0].catalogList == null || catalogBean.catalogList[0].catalogList.isEmpty()) {
            rvCatalog.adapter = mNewAdapter
            mNewAdapter.removeAllFooterView()
            mNewAdapter.addFooterView(getFootView())
            mNewAdapter.setEmptyView(emptyView)
            val list = arrayListOf<MultiItemEntity>()
            catalogBean.catalogList.forEachIndexed { i, catalog ->

                val oneItem = Level1Item(catalog)
                if (i == catalogBean.catalogList.size - 1) {
                    oneItem.endFlag = true
                }
                // Marks a chapter that has no resources, so the adapter can treat it as empty.
                oneItem.emptyFlag = catalog.resourceList.size == 0
                catalog.resourceList.forEachIndexed { i, resourceListBean ->

                    val twoItem = Level2Item(resourceListBean)
                    if (i == catalog.resourceList.size - 1) {
                        twoItem.endFlag = true
                    }
                    oneItem.addSubItem(twoItem)
                }
                list.add(oneItem)
            }

            mNewAdapter.setNewData(list)

            if ("1" == tryType) {
                // The index counts top-level catalogue entries and is used directly as the adapter
                // position to scroll to.
                locationPosition(catalogBean.catalogList.indexOfFirst {
                    "1" == it.isAudition
                }.coerceAtLeast(0))
            }

        } else {
            rvCatalog.adapter = mNewAdapter
            mNewAdapter.removeAllFooterView()
            mNewAdapter.addFooterView(getFootView())
            mNewAdapter.setEmptyView(emptyView)
            val list = arrayListOf<MultiItemEntity>()
            catalogBean.catalogList.forEachIndexed { i, catalog ->
                val zeroItem = Level0Item(catalog)
                // A null child list is flagged empty here, and orEmpty below skips its loop
                // instead of throwing.
                zeroItem.emptyFlag = catalog.catalogList == null || catalog.catalogList.size == 0
                catalog.catalogList.orEmpty().forEachIndexed { j, catalog1 ->
                    val oneItem = Level1Item(catalog1)
                    // catalog.catalogList cannot be null here, because this loop only runs over a
                    // non-empty list.
                    if (j == catalog.catalogList.size - 1) {
                        oneItem.endFlag = true
                    }
                    oneItem.emptyFlag = catalog1.resourceList.size == 0
                    catalog1.resourceList.forEachIndexed { i, resourceListBean ->

                        val twoItem = Level2Item(resourceListBean)
                        if (i == catalog1.resourceList.size - 1) {
                            twoItem.endFlag = true
                        }
                        oneItem.addSubItem(twoItem)
                    }

                    zeroItem.addSubItem(oneItem)
                }

                list.add(zeroItem)
            }

            mNewAdapter.setNewData(list)

            if ("1" == tryType) {
                locationPosition(catalogBean.catalogList.indexOfFirst {
                    "1" == it.isAudition
                }.coerceAtLeast(0))
            }
        }

    }

    /**
     * Puts the item at the top edge (offset 0), then calls setExpand on the host, casting context
     * to LessonDetailActivity.
     */
    private fun locationPosition(position: Int) {
        (rvCatalog.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        (context as LessonDetailActivity).setExpand()
    }

}
