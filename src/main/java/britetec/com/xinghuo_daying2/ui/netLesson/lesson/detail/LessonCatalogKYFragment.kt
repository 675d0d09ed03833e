/*
 * Shows a course's catalogue as a collapsible list inside a fragment hosted by
 * LessonDetailActivity, and sends taps on catalogue entries to video, exercise, audio or other
 * playback screens. initView builds a FrameLayout holding a RecyclerView, configView gives it a
 * linear layout manager, and initData asks the presenter for the catalogue using the key from the
 * fragment arguments. The callback stores the result in catalogBean and calls initRlv, which turns
 * the catalogue into Level0, Level1 and Level2 items for CatalogNewAdapter. The adapter's click
 * callback reaches goDetail, which switches on liveType and picks the screen to open.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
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
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.textColor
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
 * Description:  课程目录
 */
class LessonCatalogKYFragment : LifeV4Fragment<BasePresenter>() {

    /**
     * Assigned only in initData's callback, so reading it before the catalogue arrives throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var catalogBean: Catalogue
    /**
     * Delegates.notNull throws IllegalStateException on a read before initView assigns it, so
     * configView and initRlv depend on initView having run first.
     */
    private var rvCatalog: RecyclerView by Delegates.notNull()
    /**
     * Missing arguments or a missing key both give an empty string, which is passed to
     * getCatalogue unchanged.
     */
    private val key by lazy { arguments?.getString(KEY) ?: "" }
    /**
     * Lazy, so the cast runs on first use after attach; hosting this fragment in any other
     * activity throws ClassCastException.
     */
    private val lessonActivity by lazy { requireActivity() as LessonDetailActivity }

    /**
     * The adapter starts empty, and its click lambda passes the tapped resource to goDetail.
     */
    private val mNewAdapter by lazy { CatalogNewAdapter({ goDetail(it) }, ArrayList()) }   //目录的解析适配器

    /**
     * Reports the click through saClick, then dispatches on liveType: "0" opens video, "3" opens
     * exercise and "4" opens audio. Any other value, null included, goes to
     * Lesson2Detail.toplayvideo1, which gets a new empty LessonDetail when the host has none.
     */
    fun goDetail(res: ResourceListBean) {
        lessonActivity.saClick("试看")
        when (res.liveType) {
            "0" -> goVideo(res)
            "3" -> goExercise(res)
            "4" -> goAudioLesson(res)
            else -> Lesson2Detail().toplayvideo1(presenter, res, lessonActivity.detail?: LessonDetail())
        }

    }

    /**
     * Course fields are filled only when the host detail is non-null; otherwise they keep the
     * SensorsData defaults. Null prices become "0".
     */
    private fun getSensorData(res: ResourceListBean, netLesson: NetLesson): SensorsData {
        val data = SensorsData()
        lessonActivity.detail?.let {
            data.course_id = it.netcoursekey ?: ""
            data.course_name = it.title ?: ""
            data.is_live = "1" == it.form
            data.course_validity = it.endTime
            data.original_price = it.price ?: "0"
            data.current_price = it.disprice ?: "0"
            data.internal_name_online_course = it.privateName
        }
        data.teacher_name = res.teacher ?: ""
        data.charge_type = if ("0" == res.chargeType) "免费" else "付费"
        data.period_id = res.id
        // The first match wins. With liveSource "1" and liveState "1" the result is liveKey;
        // liveState "1" alone gives roomid; anything else gives recordid.
        data.live_platform_id = when {
            "1" == netLesson.liveSource -> netLesson.liveKey
            "1" == netLesson.liveState -> netLesson.roomid
            else -> netLesson.recordid
        }
        // Only liveState "4" is labelled as replay; every other value, null included, gets the
        // live label.
        data.period_type = if (res.liveState == "4") "回放小节" else "直播小节"
        data.period_name = res.name
        // liveSource "1" selects the first provider name, and any other value gives "cc".
        data.video_service_provider = if ("1" == netLesson.liveSource) "欢拓" else "cc"
        return data
    }

    /**
     * 状态说明
     */
    private val stateDescriptionDialog: StateDescriptionDialog? by lazy {
        // Lazy, so one dialog is reused. If the context is null on first access the result is
        // null, and lazy caches that null for later accesses.
        context?.let { StateDescriptionDialog(it, "视频尚未更新，请耐心等待") }
    }

    private fun goVideo(res: ResourceListBean) {
        // A null or empty downUrl shows the not-yet-updated dialog instead of opening the player.
        if (TextUtils.isEmpty(res.downUrl)) {
            stateDescriptionDialog?.show()
        } else {
            val lesson = NetLesson()
            lesson.teacher = res.teacher ?: ""
            lesson.periodId = res.id
            lesson.chargeType = res.chargeType ?: ""
            // VideoParam carries the resource id as key with type "1.2". The LessonDetail copies
            // the host's fields with nulls replaced by empty strings, so the player gets non-null
            // strings even when the host detail is null.
            startActivity<VideoActivity>(VideoActivity.VIDEO_PARAM to VideoParam().apply {
                key = res.id
                name = res.name
                type = "1.2"
            }, VideoActivity.NET_LESSON to lesson, VideoActivity.ACTIVITY_LESSON to LessonDetail().apply {
                netcoursekey = lessonActivity.detail?.netcoursekey ?: ""
                title = lessonActivity.detail?.title ?: ""
                form = lessonActivity.detail?.form ?: ""
                endTime = lessonActivity.detail?.endTime ?: ""
                price = lessonActivity.detail?.price ?: ""
                disprice = lessonActivity.detail?.disprice ?: ""
                privateName = lessonActivity.detail?.privateName ?: ""
            }
            )
        }
    }


    /**
     * 去音频
     */
    private fun goAudioLesson(res: ResourceListBean) {
        // An owner whose iseffect is "0" opens the audio screen with FREETYPE 2 whatever the
        // chargeType is. The return stops the free-listening branch below from starting a second
        // activity.
        if (lessonActivity.detail?.isown == "1") {
            if (lessonActivity.detail?.iseffect == "0") {
                val list = ArrayList<ResourceListBean>()
                // The whole resource list is written as JSON to MMKV under "ResourceListBean", and
                // the intent carries only the position. indexOf compares with equals and gives -1
                // when the resource is not in the list.
                val json = Gson().toJson(catalogBean.resouceList)
                MmkvUtils.getInstance().set_common("ResourceListBean", json)
                val index: Int = catalogBean.resouceList.indexOf(res)
                val intent = Intent(lessonActivity, AudioLessonActivity::class.java)
                intent.putExtra("POSITION", index)
                intent.putExtra("ClASSKEY", "")
                intent.putExtra("TITLE", lessonActivity.detail?.title)
                intent.putExtra("FREETYPE", 2)
                startActivity(intent)
                return
            }
        }
        /**
         * 自由听
         */
        if (res.chargeType == "0") {
            // Non-owners, and owners with any other iseffect, reach this point. Only chargeType
            // "0" opens the screen, with FREETYPE 1; for any other charge type the tap does
            // nothing.
            val list = ArrayList<ResourceListBean>()
            val json = Gson().toJson(catalogBean.resouceList)
            MmkvUtils.getInstance().set_common("ResourceListBean", json)
            val index: Int = catalogBean.resouceList.indexOf(res)
            val intent = Intent(lessonActivity, AudioLessonActivity::class.java)
            intent.putExtra("POSITION", index)
            intent.putExtra("ClASSKEY", "")
            intent.putExtra("TITLE", lessonActivity.detail?.title)
            intent.putExtra("FREETYPE", 1)
            startActivity(intent)
        }

    }


    private fun goReplayCC(netLesson: NetLesson, res: ResourceListBean, data: SensorsData) {
    }

    private fun goLivingCC(res: ResourceListBean, netLesson: NetLesson, data: SensorsData) {
    }

    /**
     * Writes the resource's charge type, id and teacher into the NetLesson passed in, which
     * changes the caller's object. It then opens the replay screen with the token, the resource
     * liveKey, and JSON copies of the NetLesson and the host detail.
     */
    private fun goReplayHT(res: ResourceListBean, netLesson: NetLesson) {
        netLesson.chargeType = res.chargeType ?: ""
        netLesson.periodId = res.id
        netLesson.teacher = res.teacher ?: ""
        startActivity<ReplayHTActivity>(
            "token" to netLesson.liveToken,
            "id" to res.liveKey,
            "Lesson" to Gson().toJson(netLesson),
            "title" to res.name,
            "activityLesson" to Gson().toJson(lessonActivity.detail)
        )
    }

    /**
     * Fills the NetLesson the same way as goReplayHT, but sends no "id" extra.
     */
    private fun goLivingHT(res: ResourceListBean, netLesson: NetLesson) {
        netLesson.chargeType = res.chargeType ?: ""
        netLesson.periodId = res.id
        netLesson.teacher = res.teacher ?: ""
        startActivity<LiveHTActivity>(
            "token" to netLesson.liveToken,
            "Lesson" to Gson().toJson(netLesson),
            "title" to res.name,
            "activityLesson" to Gson().toJson(lessonActivity.detail)
        )
    }


    /**
     * 去答案报告或答卷
     */
    private fun goExercise(res: ResourceListBean) {
        // Set on the host before any branch runs, so it is set even if the report request below
        // never calls back.
        lessonActivity.updateCatalog = true
        // Any isFinish other than "1", null included, opens the answer sheet. field1 is sent as
        // the category key and field6 as the video key.
        if ("1" != res.isFinish) { //去答卷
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
        } else if ("1" == res.field3) {     //读书活动
            val intent = Intent(requireActivity(), BookReportActivity::class.java)
            intent.putExtra("evalkey", res.field1)
            intent.putExtra("userpractisekey", res.userPracticeKey)
            intent.putExtra("paperkey", res.id)
            intent.putExtra("paperName", res.name)
            startActivity(intent)
        } else { // 去答案
            // Fetches the report asynchronously. ReportActivity opens only in the callback, after
            // the user's practice key has been copied onto the returned data.
            presenter.getReport(res.id, res.userPracticeKey) {
                it.userpractisekey = res.userPracticeKey //答案报告存入用户作答key
                startActivity<ReportActivity>(
                    "key" to res.id, "name" to res.name,
                    "needUpLoad" to true, "cat_key" to res.field1,
                    "evalState" to res.field3,
                    "ex_type" to 2, "TYPE" to "10", "data" to it
                )
            }
        }
    }

    /**
     * Returns 0 because initView builds the view in code instead of inflating a layout.
     */
    override fun getLayoutResId(): Int = 0

    /**
     * The return type is LessonsPresenter, so presenter exposes getCatalogue and getReport to this
     * class.
     */
    override fun getPresenter(): LessonsPresenter = LessonsPresenter(this)

    /**
     * The only place rvCatalog is assigned, so it must run before configView and initRlv.
     */
    override fun initView(): View {
        val frameLayout = FrameLayout(requireActivity())
        rvCatalog = RecyclerView(requireActivity())
        frameLayout.addView(rvCatalog)
        return frameLayout
    }

    override fun configView(view: View) {
        super.configView(view)
        // setHasFixedSize tells the RecyclerView that adapter changes do not change its own size.
        rvCatalog.layoutManager = LinearLayoutManager(lessonActivity)
        rvCatalog.setHasFixedSize(true)
    }

    override fun initData() {
        // initRlv runs only when the presenter delivers a catalogue.
        presenter.getCatalogue(key) {
            catalogBean = it
            initRlv()
        }
    }

    /**
     * The getter builds a new 60dp blank TextView on every access. Each branch of initRlv calls
     * removeAllFooterView before addFooterView, so the list keeps a single footer across reloads.
     */
    private val footView: View
        get() = TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 60f).toInt())
        }

    /**
     * Lazy, so the same empty-state view is reused each time setEmptyView is called.
     */
    private val emptyView: LinearLayout by lazy {
        requireContext().linearLayout {
            layoutParams = LinearLayout.LayoutParams(matchParent, matchParent)
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            imageView {
                imageResource = R.mipmap.icon_empty_sentence
            }.lparams(width = wrapContent, height = wrapContent) {
                this.topMargin = dip(80)
            }

            textView {
                text = "这里什么都没有哦~"
                textSize = 14f
                textColor = Color.parseColor("#222222")
            }.lparams(width = wrapContent, height = wrapContent) {
                this.topMargin = dip(20)
            }
        }

    }

    /**
     * 将目录的数据放入rlv中
     */
    private fun initRlv() {
        // Picks one of three layouts by the shape of the catalogue. The first branch applies when
        // there are no catalogues, or when the first catalogue's name equals a fixed marker. It
        // builds a flat list of Level2 items from resouceList; for example, three resources give
        // three items, and only the third has endFlag set.
        when {
// 直接显示试卷列表
            catalogBean.catalogList.isNullOrEmpty() || "XUNIMULU_AAAAA_BBBBB" == catalogBean.catalogList[0].catalogName -> {
                rvCatalog.adapter = mNewAdapter
                mNewAdapter.isOne(true)
                mNewAdapter.run {
                    removeAllFooterView()
                    addFooterView(footView)
                    setEmptyView(this@LessonCatalogKYFragment.emptyView)
                }
                val list = ArrayList<MultiItemEntity>()
                catalogBean.resouceList.forEachIndexed { i, it ->
                    val level2Item = Level2Item(it)
                    if (i == catalogBean.resouceList.size - 1) {
                        level2Item.endFlag = true
                    }
                    list.add(level2Item)
                }


                mNewAdapter.setNewData(list)
            }

            // The catalogues exist, but the first one has no child catalogues. This check looks
            // only at index 0, so child catalogues of later entries are not shown in this branch.
            catalogBean.catalogList[0].catalogList.isNullOrEmpty() -> {  // 二级目录 什么都没有
                rvCatalog.adapter = mNewAdapter
                mNewAdapter.run {
                    removeAllFooterView()
                    addFooterView(footView)
                    setEmptyView(this@LessonCatalogKYFragment.emptyView)
                }
                val list = ArrayList<MultiItemEntity>()
                catalogBean.catalogList.forEachIndexed { index, two ->
                    val level1Item = Level1Item(two)
                    if (index == catalogBean.catalogList.size - 1) {
                        level1Item.endFlag = true
                    }
                    // emptyFlag marks a catalogue that has no resources.
                    level1Item.emptyFlag = two.resourceList.size == 0
                    two.resourceList.forEachIndexed { index2, value ->
                        val level2Item = Level2Item(value)
                        if (index2 == two.resourceList.size - 1) {
                            level2Item.endFlag = true
                        }
                        level1Item.addSubItem(level2Item)
                    }
                    list.add(level1Item)
                }
                mNewAdapter.setNewData(list)
            }
         else -> {
             // Three levels: each top catalogue becomes a Level0 item, its child catalogues become
             // Level1 items, and their resources become Level2 items. endFlag is set on the last
             // Level1 and Level2 of each group, and never on Level0 items.
             rvCatalog.adapter = mNewAdapter
             mNewAdapter.run {
                 removeAllFooterView()
                 addFooterView(footView)
                 setEmptyView(this@LessonCatalogKYFragment.emptyView)
             }
             val list = ArrayList<MultiItemEntity>()
             catalogBean.catalogList.forEachIndexed { index, one ->
                 Log.d("devuser", "initRlv: ${one.catalogName}")
                 val level0Item = Level0Item(one)
                 // A null or empty child list counts as empty, and orEmpty makes the loop below
                 // skip a null list.
                 level0Item.emptyFlag = one.catalogList == null || one.catalogList.size==0
                 one.catalogList.orEmpty().forEachIndexed { index2, two ->
                     val value1 = Level1Item(two)
                     if (index2 == one.catalogList.size - 1) {
                         value1.endFlag = true
                     }
                     value1.emptyFlag = two.resourceList.size == 0
                     two.resourceList.forEachIndexed { index1, it ->
                         val value = Level2Item(it)
                         if (index1 == two.resourceList.size - 1) {
                             value.endFlag = true
                         }
                         value1.addSubItem(value)
                     }
                     level0Item.addSubItem(value1)
                 }
                 list.add(level0Item)
             }
             mNewAdapter.setNewData(list)


         }
     }
    }

    companion object {
        const val KEY = "key"

        /**
         * Stores the key in the arguments Bundle, where the lazy key property reads it, so the key
         * is still there when the fragment is recreated.
         */
        fun newInstance(key: String) = LessonCatalogKYFragment().apply {
            arguments = Bundle().apply {
                putString(KEY, key)
            }
        }
    }
}
