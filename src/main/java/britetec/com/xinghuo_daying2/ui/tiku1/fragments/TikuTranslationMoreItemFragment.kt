/*
 * Renders one subjective question from a multi-question set and switches between practice,
 * error-set, collection and notes layouts. The question is read as JSON from MMKV under a key
 * built from the fragment arguments and parsed into QuestionInfo. configView picks the visible
 * controls from stateFlag, initData fills the title and content, and handleEvent wires the label,
 * analysis and removal buttons. Photos picked through selectDialog pass through updateImg into
 * imgPaths and the grid adapter, and each addition records the question as answered in a parent
 * TikuExamActivity. In notes mode a TDemo4Fragment0 child is added, and EventBus messages from it
 * set the note count.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.fragments

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.utils.ImageSeletedUtil
import com.pelvivel.appcommon.widgets.DDialog
import com.pelvivel.appcommon.widgets.SelectedDialog
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import kotlinx.android.synthetic.main.fragment_translation_more_item.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.tiku1.ImageAdapter
import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamActivity
import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamErrorAndCollectActivity

/**
 * Implements ImageAdapter.ImageAdapterOnClick so the grid adapter, wired up in configView, can
 * report a removed photo through setImageAdapterOnClick.
 */
class TikuTranslationMoreItemFragment : LifeV4Fragment<ExerciseDetailPresenter>(),
    ImageAdapter.ImageAdapterOnClick {

    /**
     * A new dialog is assigned on each removal tap, and its button lambdas read this field only
     * when clicked, so they dismiss the dialog that is showing.
     */
    private lateinit var dDialog: DDialog

    var itemData: QuestionInfo? = null
    /**
     * Both tv_lianxi and tv_error_collect_1 flip this flag, so the two buttons share one shown or
     * hidden state for the analysis web view.
     */
    private var jiexi = false
    /**
     * lazy caches the first value read, so if this is first read while detached it stays null for
     * the fragment's life.
     */
    private val parentActivity: FragmentActivity? by lazy {
        activity
    }
    /**
     * The cast runs on first use, which is the collect-removal confirm; a parent of any other type
     * throws ClassCastException there.
     */
    private val parentFragment: TikuTranslationMoreFragment by lazy {
        getParentFragment() as TikuTranslationMoreFragment
    }

    /**
     * Suffix of the MMKV key that initData reads the serialized QuestionInfo from; empty when the
     * argument is missing.
     */
    private val key: String by lazy {
        arguments?.getString(KEY) ?: ""
    }

    /**
     * Both are copied from itemData in initData; questionKey is written into the notes "key"
     * object unless parentType is "10".
     */
    var qSort = ""
    var questionKey = ""
    /**
     * Chooses the rendering: "6" uses the split answer, "10" and "5" use the bare stem, and any
     * other value uses the prefixed stem.
     */
    private val parentType: String by lazy {
        arguments?.getString(
            PARENT_TYPE
        ) ?: ""
    }

    /**
     * The footer tile calls back here to open the photo source dialog; the dialog is null when no
     * context is attached.
     */
    private val imgAdapter: ImageAdapter by lazy {
        ImageAdapter {
            selectDialog?.show()
        }
    }

    /**
     * Defaults to "1" when the argument is absent, which falls into the general branch of
     * configView.
     */
    private val stateFlag: String by lazy {
        arguments?.getString(STATE_FLAG) ?: "1"
    }
    private val selectDialog: SelectedDialog? by lazy {
        context?.let {
            // Before opening the picker, the listener trims ImageSeletedUtil's shared selection to
            // media whose realPath matches a file in imgPaths. The picker therefore starts with
            // only the photos still shown here preselected.
            SelectedDialog("拍照", "从相册选择", it,
                listener = { type: Int ->
                    val selectedList: MutableList<LocalMedia> = ArrayList<LocalMedia>()
                    for (i: File in imgPaths) {
                        for (media: LocalMedia in ImageSeletedUtil.getSelectedList()) {
                            if (TextUtils.equals(media.realPath, i.path)) {
                                selectedList.add(media)
                            }
                        }
                    }
                    ImageSeletedUtil.setSelectedList(selectedList)
                    activity?.let {
                        ImageSeletedUtil.photoClick2(
                            type, it, false, 3,
                            object : ImageSeletedUtil.OnFileUrlListener {
                                // The picker result replaces the shared selection, and imgPaths is
                                // then rebuilt from scratch by calling updateImg once for each
                                // returned item, in result order.
                                override fun onString(url: LocalMedia, result: List<LocalMedia>?) {
                                    ImageSeletedUtil.setSelectedList(result as MutableList<LocalMedia>)
                                    clearimgPaths()
                                    var i = 0
                                    val num = result.size
                                    while ( i < num) {
                                        val realPath: String = result.get(i).realPath
                                        updateImg(realPath)
                                        i++
                                    }
                                }
                            })
                    }
                })
        }
    }
    /**
     * Backing list for the photo grid; it is cleared in initData and rebuilt after each picker
     * result.
     */
    var imgPaths: MutableList<File> = arrayListOf()

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_translation_more_item
    }

    override fun initData() {
        // Drops photos from an earlier pass before the stored question is reloaded.
        imgPaths.clear()
        imgAdapter.notifyDataSetChanged()
        // disableHtmlEscaping keeps characters such as < and = literal when the notes "key" object
        // is written back with toJson.
        val gson = GsonBuilder().disableHtmlEscaping().create()
        arguments?.let {
            val data = MmkvUtils.getInstance()
                .get_common("TikuTranslationMoreItemFragment" + key)
            itemData = gson.fromJson(data, QuestionInfo::class.java)
            qSort = itemData?.sort ?: ""
            questionKey = itemData?.questionKey ?: ""
            val index = it.getString(INDEX)
            val total = it.getString(TOTAL)
            // With index "2" and total "5", the title reads 主观题 2/5, with the 2 enlarged and blue.
            tv_title.text = Html.fromHtml("主观题 <font color='#008AFF'><big>$index</big></font>/$total")
            if (parentType == "6") {
                val contentStr = itemData?.answer
                // Only the first two "/" parts are shown, joined: "A/B/C" gives "AB", an answer
                // without "/" gives empty content, and a null answer throws at !!.
                val splitList = contentStr!!.split("/")
                var contentMore = ""
                if (splitList.size > 1) {
                    contentMore = splitList[0] + splitList[1]
                } else {
                    contentMore = ""
                }
                tv_content.text = Html.fromHtml(contentMore)
            } else {
                if (parentType == "10" || parentType == "5") {
                    tv_content.text = Html.fromHtml(itemData?.stem!!)
                } else {
                    tv_content.text = Html.fromHtml("<b><font>原文划线部分:</font></b>" + itemData?.stem!!)
                }
            }

            // Notes mode is on only when the stored "我的笔记" entry equals that same string; a
            // missing entry reads as "".
            if (MmkvUtils.getInstance().get_common("我的笔记", "") == "我的笔记") {
                // View.setOnScrollChangeListener needs API 23, so on older devices ll56232 never
                // toggles.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //添加滚动监听
                    ns.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                        if (scrollY > ll176.bottom + 30) {
                            ll56232.visibility = View.VISIBLE
                        } else
                            ll56232.visibility = View.GONE
                    }
                }
                tv_zuoda.visibility = View.GONE
                tv_notice.visibility = View.GONE
                rlv_img.visibility = View.GONE
                wv_jiexi.visibility = View.GONE
                ll176.visibility = View.VISIBLE
                tv1761.text = Html.fromHtml(
                    if (parentType == "6") itemData?.answerHtml else itemData?.answer
                )
                // Merges this question's keys into the JSON stored under "key", so later readers
                // of that entry see this question. For parentType "10", both materialKey and
                // questionKey take groupKey.
                val o: JsonObject = gson.fromJson(MmkvUtils.getInstance().get_common("key"), JsonObject::class.java)
                o.addProperty("materialKey", itemData?.groupKey ?: "")
                o.addProperty(
                    "questionKey", if (parentType == "10") itemData?.groupKey
                        ?: "" else questionKey
                )
                MmkvUtils.getInstance()
                    .set_common("key", gson.toJson(o))

                rl_bottom.visibility = View.GONE
                val bundle = Bundle()
                bundle.putString(
                    "name", "我的笔记"
                )
                // These arguments configure the child notes list; its item count comes back
                // through the "TDemo4Fragment0" event handled in update.
                bundle.putInt("rvitem", 1)
                bundle.putInt("from", 1)
                bundle.putInt("title_vis", 0)
                val tDemo4Fragment = TDemo4Fragment0.newInstance(bundle)
                childFragmentManager
                    .beginTransaction()
                    .add(
                            R.id
                                .container_framelayout1,
                            tDemo4Fragment!!,
                            TDemo4Fragment0::class.java.name
                    )
                    .show(tDemo4Fragment)
                    .commit()

            }
        }
    }

    /**
     * Unregistration happens only here, so events still arrive between onStop and onDestroy.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if a subscriber registers twice, and onStart runs again after every stop
        // while unregistering waits for onDestroy, so this guard is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * POSTING delivers on the poster's thread, so tv_221 is updated on whichever thread posted the
     * message.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2?) {
        if (msg != null) {
            // content1 carries the count, so a value of 7 shows 共7条.
            when (msg.action) {
                "TDemo4Fragment0" -> tv_221.text = "共" + msg.content1 + "条"
            }
        }
    }

    override fun configView(view: View) {
        super.configView(view)
        rlv_img.layoutManager = GridLayoutManager(requireActivity(), 3)
        rlv_img.adapter = imgAdapter
        imgAdapter.imageAdapterOnClick = this

        // "0" adds the practice answer toggle, "4" and "5" show the error or collection bar with
        // the matching removal text, and any other value shows only the label icon.
        if (stateFlag == "0") {
            iv_label.visibility = View.VISIBLE
            wv_jiexi.visibility = View.GONE
            ll_lianxi.visibility = View.VISIBLE
            ll_error_collect.visibility = View.GONE
        } else if (stateFlag == "4") {
            wv_jiexi.visibility = View.GONE
            ll_lianxi.visibility = View.GONE
            iv_label.visibility = View.GONE
            ll_error_collect.visibility = View.VISIBLE
            tv_error_collect_2.text = "移出错题集"
        } else if (stateFlag == "5") {
            wv_jiexi.visibility = View.GONE
            ll_lianxi.visibility = View.GONE
            iv_label.visibility = View.GONE
            ll_error_collect.visibility = View.VISIBLE
            tv_error_collect_2.text = "取消收藏"
        } else {
            iv_label.visibility = View.VISIBLE
            wv_jiexi.visibility = View.GONE
            ll_lianxi.visibility = View.GONE
            ll_error_collect.visibility = View.GONE
        }

    }

    /**
     * Scans the host's answerList groups in order and stops at the first question whose
     * questionKey matches. Nothing happens when the host is not TikuExamActivity or no key
     * matches.
     */
    private fun changeLabel(flag: Boolean) {
        when (val activity = parentActivity) {
            is TikuExamActivity -> {
                for (answerBean in activity.answerList) {
                    for (qbean in answerBean.qList) {
                        if (qbean.questionKey == itemData?.questionKey!!) {
                            qbean.labelFlag = flag
                            return
                        }
                    }
                }
            }
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        iv_label.setOnClickListener {
            // The icon's selected state is flipped first and then copied into the matching
            // question's labelFlag, so the two stay in step.
            iv_label.isSelected = !iv_label.isSelected
            changeLabel(iv_label.isSelected)
        }

        tv_lianxi.setOnClickListener {
            jiexi = !jiexi
            if (jiexi) {
                // Kotlin string templates render a null analyze or answer as the text "null"
                // inside the page built by format.
                wv_jiexi.loadDataWithBaseURL(
                    null,
                    format("<p style='color:#008AFF'>解析</p><div>${itemData?.analyze}</div><p>参考答案：</p>${itemData?.answer}"),
                    "text/html",
                    "utf-8",
                    null
                )
                wv_jiexi.visibility = View.VISIBLE
                tv_lianxi.text = "返回答题"
            } else {
                wv_jiexi.visibility = View.GONE
                tv_lianxi.text = "查看解析"
            }
        }
        tv_error_collect_1.setOnClickListener {
            jiexi = !jiexi
            if (jiexi) {
                wv_jiexi.loadDataWithBaseURL(
                    null,
                    format("<p style='color:#008AFF'>解析</p><div>${itemData?.analyze}</div><p>参考答案：</p>${itemData?.answer}"),
                    "text/html",
                    "utf-8",
                    null
                )
                wv_jiexi.visibility = View.VISIBLE
                tv_error_collect_1.text = "返回答题"
            } else {
                wv_jiexi.visibility = View.GONE
                tv_error_collect_1.text = "查看解析"
            }
        }
        tv_error_collect_2.setOnClickListener {
            // Only stateFlag "4" and "5" produce a dialog; taps in other states do nothing.
            if (stateFlag == "4") {
                dDialog = DDialog(requireActivity())
                    .setMessage("您确定要移出当前试题吗？")
                    .setNegativeButton(
                        "取消"
                    ) { dDialog.dismiss() }
                    .setPositiveButton(
                        "确定"
                    ) {
                        dDialog.dismiss()
                        // The removal runs only when the host is TikuExamErrorAndCollectActivity
                        // and the question has a key.
                        if (parentActivity is TikuExamErrorAndCollectActivity) {
                            itemData?.questionKey?.let { (parentActivity as TikuExamErrorAndCollectActivity).removeError(it, "1") }
                        }
                    }
                dDialog.show()
            } else if (stateFlag == "5") {
                dDialog = DDialog(requireActivity())
                    .setMessage("确定要取消收藏吗？")
                    .setNegativeButton(
                        "取消"
                    ) { dDialog.dismiss() }
                    .setPositiveButton(
                        "确定"
                    ) {
                        dDialog.dismiss()
                        parentFragment.removeCollect()
                    }
                dDialog.show()
            }
        }


    }


    companion object {
        private const val INDEX = "INDEX"
        private const val TOTAL = "TOTAL"
        private const val ITEM = "item"
        private const val STATE_FLAG = "stateFlag"
        private const val KEY = "key"

        private const val PARENT_TYPE = "parentType"

        /**
         * index and total are stored with putSerializable but read back with getString in
         * initData, which works because the stored objects are Strings.
         */
        @JvmStatic
        fun newInstance(
            index: String,
            total: String,
            stateFlag: String,
            key: String,
            parentType: String
        ) =
            TikuTranslationMoreItemFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(INDEX, index)
                    putSerializable(TOTAL, total)
                    putString(STATE_FLAG, stateFlag)
                    putString(KEY, key)
                    putString(PARENT_TYPE, parentType)
                }
            }
    }

    /**
     * Wraps an HTML fragment in a full page with a fixed, non-zoomable viewport, and scales images
     * to the web view's width.
     */
    fun format(data: String): String = """<!doctype html>
<html>
<head>
<meta charset="utf-8">
<meta name="viewport" content="width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no" />
<style>
*{margin:5; padding:25;font-size:13px;color:#222222;}
img { width: 100%; }
</style>
</head>

<body>
${data}</body>
</html>"""

    fun updateImg(path: String) {
        imgPaths.add(File(path))
        // The add tile stays while the count is below ImageSeletedUtil.getMax(); with a maximum of
        // 3, two photos keep the tile and three hide it.
        imgAdapter.setFooter(imgPaths.size < ImageSeletedUtil.getMax())
        imgAdapter.setData(imgPaths)
        // imgPaths has just grown, so this branch always runs and records an answer whose content
        // is the empty baseData.
        if (imgPaths.size > 0) {
            val baseData = ""
            initAnswer(baseData)
        }
    }

    fun clearimgPaths() {
        imgPaths.clear()
    }

    /**
     * Removes only the backing list entry and leaves any grid refresh to ImageAdapter.
     */
    override fun setImageAdapterOnClick(position: Int) {
        imgPaths.removeAt(position)
    }

    /**
     * Marks the host isDone, then gives the first question with a matching key haveDone and a
     * single AnswerItem("1", answer, "") before handing it to saPaperAnswer. Nothing happens when
     * the host is not TikuExamActivity.
     */
    private fun initAnswer(answer: String) {
        when (val activity = parentActivity) {
            is TikuExamActivity -> {
                activity.isDone = true
                val answers = arrayListOf<AnswerItem>().also {
                    it.add(AnswerItem("1", answer, ""))
                }
                for (answerBean in activity.answerList) {
                    for (qbean in answerBean.qList) {
                        if (qbean.questionKey == itemData?.questionKey!!) {
                            qbean.haveDone = true
                            qbean.answers.clear()
                            qbean.answers.addAll(answers)
                            activity.saPaperAnswer(qbean)
                            return
                        }
                    }
                }
            }
        }
    }
}
