/*
 * Shows a lesson's catalogue in one RecyclerView and sends each tapped entry to a video, audio,
 * exercise or report screen. initView builds the list in code, and configView gives it a vertical
 * LinearLayoutManager. initData asks LessonsPresenter for the catalogue by the key argument,
 * stores it in catalogBean, and lets initRlv choose one of three adapters based on the catalogue's
 * shape. Every adapter reports taps to goDetail, which switches on liveType. When the tryType
 * argument is "1", the list scrolls so that the first audition entry sits at the top.
 */
package com.example.appxhmy.spoken

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.Catalogue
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
import britetec.com.xinghuo_daying2.ui.dialog.StateDescriptionDialog
import com.google.gson.Gson
import kotlin.properties.Delegates
import org.jetbrains.anko.startActivity

class LessonCatalogFragment : LifeV4Fragment<BasePresenter>() {

    /**
     * All three adapters are created lazily and share the same tap callback, so only the adapter
     * that initRlv attaches is ever built.
     */
    private val mAdapter: CatalogAdapter by lazy {
        CatalogAdapter {
            goDetail(it)
        }
    }

    private val threeAdapter: CatalogThreeAdapter by lazy {
        CatalogThreeAdapter {
            goDetail(it)
        }
    }

    private val secAdapter: CatalogSecAdapter by lazy {
        CatalogSecAdapter {
            goDetail(it)
        }
    }

    /**
     * If context is null on first access, the lazy value stays null for the fragment's lifetime,
     * and the empty-video case then shows nothing.
     */
    private val stateDescriptionDialog: StateDescriptionDialog? by lazy {
        context?.let {
            StateDescriptionDialog(it, "视频尚未更新，请耐心等待")
        }
    }

    companion object {

        const val KEY = "key"
        const val TRY_TYPE = "try_type"

        /**
         * Leaving tryType as "" turns off the audition scroll, because initRlv only compares it
         * against "1".
         */
        fun newInstance(key: String, tryType: String = ""): LessonCatalogFragment {
            val fragment = LessonCatalogFragment()
            val bundle = Bundle()
            bundle.putString(KEY, key)
            bundle.putString(TRY_TYPE, tryType)
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * The notNull delegate throws IllegalStateException if the field is read before initView
     * assigns it.
     */
    private var rvCatalog: RecyclerView by Delegates.notNull()

    /**
     * This is set only in the getCatalogue callback, so any tap handler that reads it before the
     * catalogue has loaded throws UninitializedPropertyAccessException.
     */
    private lateinit var catalogBean: Catalogue
    /**
     * A missing argument falls back to "", and that empty key is still passed to getCatalogue.
     */
    private val key: String by lazy {
        arguments?.getString(KEY) ?: ""

    }
    private val tryType: String by lazy {
        arguments?.getString(TRY_TYPE) ?: ""
    }

    /**
     * Tap entry point for all three adapters: "0" opens the video player, "4" opens audio, and "3"
     * opens exercises. Any other liveType, including null, goes to Lesson2Detail together with a
     * freshly built presenter.
     */
    fun goDetail(res: ResourceListBean) {
        when (res.liveType) {
            "0" -> {
                goVideo(res)
            }
            "4" -> goAudioLesson(res)
            "3" -> goExercise(res)
            else -> {
                Lesson2Detail().toplayvideo(getPresenter(), res)
            }
        }

    }

    private fun getSensorData(res: ResourceListBean, netLesson: NetLesson): SensorsData {
        val data = SensorsData()
        data.teacher_name = res.teacher ?: ""
        data.charge_type = if ("0" == res.chargeType) "免费" else "付费"
        data.period_id = res.id
        data.live_platform_id = when {
            "1" == netLesson.liveSource -> {
                netLesson.liveKey
            }
            "1" == netLesson.liveState -> {
                netLesson.roomid
            }
            else -> {
                netLesson.recordid
            }
        }
        data.period_type = if ("4" == res.liveState) "回放小节" else "直播小节"
        data.period_name = res.name
        data.video_service_provider = if ("1" == netLesson.liveSource) "欢拓" else "cc"
        return data
    }

    /**
     * Null or empty downUrl both count as not yet uploaded, so the state dialog is shown instead
     * of starting the player.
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
        // The target is resolved by an action string made from the app's package name, not by a
        // class reference, so the receiving activity must declare that exact action.
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.VideoActivity")
        intent.putExtra("VideoParam", param)
        intent.putExtra("netLesson", lesson)
        startActivity(intent)
    }

    /**
     * Only free entries (chargeType "0") open here, and tapping a paid audio entry does nothing.
     */
    private fun goAudioLesson(res: ResourceListBean) {
        if ("0" == res.chargeType) {
            val list = ArrayList<Any>()
            val gson = Gson()
            // The whole resource list is stored as JSON under "ResourceListBean" in MMKV just
            // before starting the activity, so the audio screen can read the full list and use
            // POSITION to pick the entry.
            val s = gson.toJson(catalogBean.resouceList)

            MmkvUtils.getInstance().set_common("ResourceListBean", s)
            // indexOf relies on ResourceListBean equality and yields -1 if the tapped item is not
            // in catalogBean.resouceList.
            val i = catalogBean.resouceList.indexOf(res)
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.AudioLessonActivity")
            intent.putExtra("POSITION", i)
            intent.putExtra("ClASSKEY", "")
            intent.putExtra("FREETYPE", 1)
            startActivity(intent)
        }
    }

    /**
     * 进入欢拓回放页
     */
    private fun goReplayHT(res: ResourceListBean, netLesson: NetLesson) {
        netLesson.chargeType = res.chargeType ?: ""
        netLesson.periodId = res.id
        netLesson.teacher = res.teacher ?: ""
        requireActivity().startActivity<ReplayHTActivity>(
            "token" to netLesson.liveToken,
            "id" to res.liveKey,
            "Lesson" to Gson().toJson(netLesson),
            "title" to res.name
        )
    }

    private fun goLivingHT(res: ResourceListBean, netLesson: NetLesson) {
        netLesson.chargeType = res.chargeType ?: ""
        netLesson.periodId = res.id
        netLesson.teacher = res.teacher ?: ""
        requireActivity().startActivity<LiveHTActivity>(
            "token" to netLesson.liveToken,
            "Lesson" to Gson().toJson(netLesson),
            "title" to res.name
        )

    }

    private fun goLivingCC(res: ResourceListBean, netLesson: NetLesson, data: SensorsData) {
    }

    private fun goReplayCC(netLesson: NetLesson, res: ResourceListBean, data: SensorsData) {
    }

    /**
     * 习题跳转
     */
    private fun goExercise(res: ResourceListBean) {
        // Three outcomes: when isFinish is not "1", the exercise opens. When it is finished and
        // field3 is not "1", the report is fetched and then shown. When field3 is "1", the book
        // report opens directly.
        if ("1" != res.isFinish) {
            val intent =
                Intent(AppUtils.getAppPackageName() + ".hs.act.ExerciseDetailKActivity")
            intent.putExtra("key", res.id)
            intent.putExtra("cat_key", res.field1)
            intent.putExtra("name", res.name)
            intent.putExtra("net_course_video_key", res.field6)
            intent.putExtra("ex_type", 2)
            intent.putExtra("TYPE", "10")
            intent.putExtra("USERPRACTISEKEY", res.userPracticeKey)
            startActivity(intent)
        } else {
            if (!"1".equals(res.field3)) {
                // The ReportActivity launch waits for this asynchronous callback, which first
                // copies userPracticeKey onto the returned report before passing it as "data".
                getPresenter().getReport(res.id, res.userPracticeKey) { report ->
                    report.userpractisekey = res.userPracticeKey
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ReportActivity")
                    intent.putExtra("key", res.id)
                    intent.putExtra("name", res.name)
                    intent.putExtra("needUpLoad", true)
                    intent.putExtra("cat_key", res.field1)
                    intent.putExtra("evalState", res.field3)
                    intent.putExtra("ex_type", 2)
                    intent.putExtra("TYPE", "10")
                    intent.putExtra("data", report)
                    startActivity(intent)
                }
            } else {
                //查询报告就可以完成
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.BookReportActivity")
                intent.putExtra("evalkey", res.field1)
                intent.putExtra("userpractisekey", res.userPracticeKey)
                intent.putExtra("paperkey", res.id)
                intent.putExtra("paperName", res.name)
                startActivity(intent)
            }
        }
    }

    /**
     * A new LessonsPresenter is built on every call, so getCatalogue, getReport and Lesson2Detail
     * each receive a separate instance.
     */
    override fun getPresenter(): LessonsPresenter {
        return LessonsPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return 0
    }

    /**
     * The view tree is built in code: a FrameLayout that holds only the catalogue RecyclerView.
     */
    override fun initView(): View {
        val main = FrameLayout(requireActivity())
        rvCatalog = RecyclerView(requireActivity())
        main.addView(rvCatalog)
        return main
    }

    override fun configView(view: View) {
        super.configView(view)
        // locationPosition casts to LinearLayoutManager, so the manager set here must stay a
        // LinearLayoutManager.
        rvCatalog.layoutManager = LinearLayoutManager(requireActivity())
        rvCatalog.setHasFixedSize(true)
    }

    override fun initData() {
        // The adapters are filled only after this callback runs, so the list stays empty until
        // then.
        getPresenter().getCatalogue(key) {
            catalogBean = it
            initRlv()
        }
    }

    private fun initRlv() {
        // Flat layout: used when there are no catalogs or the first catalog's name equals the
        // fixed marker string. In that case the resource list is shown directly, not the catalog
        // list.
        if (catalogBean.catalogList == null || catalogBean.catalogList.isEmpty() || ("XUNIMULU_AAAAA_BBBBB" == catalogBean.catalogList[0].catalogName)) {
            var params: FrameLayout.LayoutParams =
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            // Left and right margins of 15 dp and 20 dp are converted to pixels for the current
            // device.
            params.setMargins(
                DeviceUtil.dp2px(requireActivity(), 15f).toInt(),
                0,
                DeviceUtil.dp2px(requireActivity(), 20f).toInt(),
                0
            )
            rvCatalog.layoutParams = params
            rvCatalog.adapter = threeAdapter
            threeAdapter.setEmpty(true)
            threeAdapter.isOne(true)
            threeAdapter.setFooter(true)
            threeAdapter.setData(catalogBean.resouceList)
            // Example: isAudition values of [null, "1", "1"] give position 1, and a list with no
            // "1" keeps position 0, which is the top.
            if (tryType == "1") {
                // first audition item, or the top if there is none
                var position = 0
                for ((index, res) in catalogBean.resouceList.withIndex()) {
                    if ("1" == res.isAudition) {
                        position = index
                        break
                    }
                }
                locationPosition(position)
            }
            return
        } else {
            // Only the first catalog's children decide the layout. For example, if the first
            // catalog has no sub-catalogs and the second has three, secAdapter is still used.
            var position = 0
            if (catalogBean.catalogList[0].catalogList == null || catalogBean.catalogList[0].catalogList.isEmpty()) {
                var params: FrameLayout.LayoutParams =
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                params.setMargins(
                    DeviceUtil.dp2px(requireActivity(), 20f).toInt(),
                    DeviceUtil.dp2px(requireActivity(), 2f).toInt(),
                    DeviceUtil.dp2px(requireActivity(), 20f).toInt(),
                    0
                )
                // Top margin of 2 dp here, unlike the flat layout, which has none.
                rvCatalog.layoutParams = params
                rvCatalog.adapter = secAdapter
                secAdapter.setEmpty(true)
                secAdapter.setFooter(true)
                secAdapter.setData(catalogBean.catalogList)

                if (tryType == "1") {
                    for ((index, res) in catalogBean.catalogList.withIndex()) {
                        if ("1" == res.isAudition) {
                            position = index
                            break
                        }
                    }
                    locationPosition(position)
                }
            } else {
                // Nested layout keeps the RecyclerView's default layout params, so no margins are
                // applied.
                rvCatalog.adapter = mAdapter
                mAdapter.setEmpty(true)
                mAdapter.setFooter(true)
                mAdapter.setData(catalogBean.catalogList)
                // The audition scan here reads the top-level catalogs' isAudition, not their
                // nested entries.
                if (tryType == "1") {
                    for ((index, res) in catalogBean.catalogList.withIndex()) {
                        if ("1" == res.isAudition) {
                            position = index
                            break
                        }
                    }
                    locationPosition(position)
                }
            }
        }
    }

    /**
     * An offset of 0 pins the chosen item to the top edge of the list, rather than only scrolling
     * it into view.
     */
    private fun locationPosition(position: Int) {
        (rvCatalog.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
    }
}
