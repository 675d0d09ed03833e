/*
 * Shows one multi-part translation question: initData reads an ExerciseFrameItem as JSON from MMKV
 * under "TikuTranslationMoreFragment" plus the key argument, renders its stem in a WebView and
 * builds one TikuTranslationMoreItemFragment page per sub-item in vp_choice. Each sub-item is
 * written back to MMKV so its page can load it by questionKey. A draggable img_touch handle moves
 * vertically within a bound derived from height. Page changes keep answerIndex, qSort and
 * questionKey in step with the visible page, and the host activity reads them through the getters.
 */
package britetec.com.xinghuo_daying.ui.tiku1.fragments

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.QuestionPayplan
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import kotlinx.android.synthetic.main.fragment_translation_more.*
import org.jetbrains.anko.support.v4.onPageChangeListener
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseV4Fragment
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying.ui.tiku1.TikuExamActivity
import britetec.com.xinghuo_daying.ui.tiku1.TikuExamErrorAndCollectActivity
import britetec.com.xinghuo_daying.ui.tiku1.TikuPagerV4Adapter
import britetec.com.xinghuo_daying.utlis.DeviceUtil

class TikuTranslationMoreFragment : LifeV4Fragment<ExerciseDetailPresenter>() {
    companion object {
        private const val STATE_FLAG = "stateFlag"
        private const val ITEM = "item"
        private const val KEY = "key"

        /**
         * Only stateFlag and key travel in the arguments, so the item must already be stored in
         * MMKV under the matching key before initData runs.
         */
        @JvmStatic
        fun newInstance(stateFlag: String, key: String) =
                TikuTranslationMoreFragment().apply {
                    arguments = Bundle().apply {
                        putString(STATE_FLAG, stateFlag)
                        putString(KEY, key)
                    }
                }
    }

    /**
     * A missing argument falls back to "1"; "4" and "5" select the alternate layout in
     * getLayoutResId.
     */
    private val stateFlag by lazy { arguments?.getString(STATE_FLAG) ?: "1" }
    private val key by lazy { arguments?.getString(KEY) ?: "" }
    private var startY = 0f
    /**
     * Lower bound for the drag limit in handleEvent; it starts as an estimate and is overwritten
     * with the measured view height.
     */
    private var height = 0
    private var fragmentList = arrayListOf<BaseV4Fragment>()
    private var itemData: ExerciseFrameItem? = null
    private val parentActivity by lazy { activity }

    private var qIndex = 0
    private var groupName = ""
    private var answerIndex = 0
    private var qSort = ""
    private var questionKey = ""     // 子题key
    private var isCollected = ""

    private var questionPayPlan: QuestionPayplan? = null

    override fun getLayoutResId() = if (stateFlag == "4" || stateFlag == "5")
        R.layout.fragment_translation_more_1 else R.layout.fragment_translation_more

    override fun getPresenter() = ExerciseDetailPresenter(this)

    override fun configView(view: View?) {
        super.configView(view)
        // Estimate of full activity height minus 140dp, used until the first layout pass reports
        // the real view height.
        height = DeviceUtil.getFullActivityHeight(requireActivity()) - DeviceUtil.dp2px(requireActivity(), 140f).toInt()
        // The listener stays registered, so height is refreshed on every global layout.
        view?.viewTreeObserver?.addOnGlobalLayoutListener {
            height = view.height
        }
    }

    override fun initData() {
        val gson = GsonBuilder().disableHtmlEscaping().create()
        itemData = gson.fromJson(MmkvUtils.getInstance().get_common("TikuTranslationMoreFragment" + key)
                , ExerciseFrameItem::class.java)
        itemData!!.run {
            this@TikuTranslationMoreFragment.isCollected = this.isCollected.toString()
            val webview = web_view
            val html = format(questionInfo?.stem ?: "")
            webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
            JSHookAop.loadDataWithBaseURL(webview, null, html, "text/html", "utf-8", null)
            var index = 0
            // The item list is untyped here, so each element is turned back into JSON and parsed
            // as QuestionInfo.
            val questionInfoItems = this.questionInfo?.item as ArrayList<*>
            questionInfoItems.forEach {
                val info = gson.fromJson(gson.toJson(it), QuestionInfo::class.java)
                // The first sub-question seeds qSort and questionKey so the getters have values
                // before any page is selected.
                if (index == 0) {
                    this@TikuTranslationMoreFragment.qSort = info.sort
                    this@TikuTranslationMoreFragment.questionKey = info.questionKey
                }
                val stem4 = info
                // The child page reads its data back from MMKV under this same key, the way this
                // fragment receives its own.
                MmkvUtils.getInstance().set_common("TikuTranslationMoreItemFragment" + info.questionKey, gson.toJson(stem4))
                // The pre-increment makes page numbers 1-based: three items give pages "1", "2",
                // "3", each with total "3".
                fragmentList.add(TikuTranslationMoreItemFragment.newInstance((++index).toString(), questionInfoItems.size.toString(), stateFlag, info.questionKey))
            }

            val exerciseAdapter = TikuPagerV4Adapter(childFragmentManager, fragmentList)
            exerciseAdapter.clear(vp_choice)
            // A limit equal to the page count keeps every child page attached while swiping.
            vp_choice.offscreenPageLimit = fragmentList.size
            vp_choice.adapter = exerciseAdapter
        }
    }

    /**
     * Wraps the stem in a minimal page with a fixed, non-zoomable viewport and full-width images;
     * data is inserted as-is.
     */
    fun format(data: String) = """<!doctype html>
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
$data</body>
</html>"""


    fun getFragmentList(): ArrayList<BaseV4Fragment> {
        return fragmentList
    }

    fun setFragmentList(fragmentList: ArrayList<BaseV4Fragment>) {
        this.fragmentList = fragmentList
    }

    override fun handleEvent() {
        // ACTION_DOWN records rawY; each ACTION_MOVE shifts topMargin by the distance moved since
        // the last accepted point.
        img_touch.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> startY = event.rawY
                MotionEvent.ACTION_MOVE -> {
                    val nowY = event.rawY
                    val disY = nowY - startY
                    val layoutParams = img_touch.layoutParams as ConstraintLayout.LayoutParams
                    val top = (layoutParams.topMargin + disY).toInt()
                    // Example: height 1500px and 160dp at density 3 = 480px, so top must lie
                    // between 1 and 1019; a rejected move leaves startY unchanged, so the distance
                    // keeps accumulating.
                    if (top > 0 && height - DeviceUtil.dp2px(requireActivity(), 160f).toInt() > top) {
                        layoutParams.topMargin = top
                        img_touch.layoutParams = layoutParams
                        startY = nowY
                    }
                }
            }
            // Consuming the event keeps the MOVE events for this gesture coming to the handle.
            true
        }
        vp_choice.onPageChangeListener {
            onPageSelected { position ->
                answerIndex = position
                val fragmentItem = fragmentList[position]
                if (fragmentItem is TikuTranslationMoreItemFragment) {
                    qSort = fragmentItem.qSort
                    questionKey = fragmentItem.questionKey
                    if (parentActivity is TikuExamActivity) {
                        (parentActivity as TikuExamActivity).setIndex(fragmentItem.qSort)
                    }
                }
            }
        }
    }

    /**
     * Formats milliseconds as mm:ss, e.g. 125000 gives min 2 and sec 5, so "02:05"; minutes are
     * not capped at 59.
     */
    private fun time(time: Long): String {
        val sec = time / 1000 % 60
        val min = time / 1000 / 60

        val minStr = if (min < 10) "0$min" else min.toString() + ""
        val secStr = if (sec < 10) "0$sec" else sec.toString() + ""

        return "$minStr:$secStr"
    }

    /**
     * Same formatting as the Long overload, for Int input.
     */
    private fun time(time: Int): String {
        val sec = time / 1000 % 60
        val min = time / 1000 / 60

        val minStr = if (min < 10) "0$min" else min.toString() + ""
        val secStr = if (sec < 10) "0$sec" else sec.toString() + ""

        return "$minStr:$secStr"
    }

    fun getQIndex() = qIndex

    fun getGroupName() = groupName

    fun getQSort() = qSort

    fun getAnswerIndex() = answerIndex
    fun getCollection() = isCollected

    fun getQuestionKey() = questionKey

    fun getItemData() = itemData

    fun setQIndex(qIndex: Int) {
        this.qIndex = qIndex
    }

    fun setGroupName(groupName: String) {
        this.groupName = groupName
    }

    fun setCollection(isCollected: String) {
        this.isCollected = isCollected
    }

    fun setAnswerIndex(answerIndex: Int) {
        this.answerIndex = answerIndex
    }

    fun setQSort(qSort: String) {
        this.qSort = qSort
    }

    fun setQuestionKey(questionKey: String) {
        this.questionKey = questionKey
    }

    fun setItemData(itemData: ExerciseFrameItem?) {
        this.itemData = itemData
    }

    /**
     * Setting currentItem to a different page fires onPageSelected, which updates answerIndex,
     * qSort and questionKey.
     */
    fun jumpIndex(pos: Int) {
        vp_choice.currentItem = pos
    }

    fun goNext() {
        // On the last page control passes to the host exam activity; with any other host nothing
        // happens.
        if (vp_choice.currentItem == fragmentList.size - 1) {
            if (parentActivity is TikuExamActivity) {
                (parentActivity as TikuExamActivity).goNext()
            }
        } else {
            // answerIndex is incremented before the page change, so it already matches the new
            // page when onPageSelected sets it.
            vp_choice.currentItem = ++answerIndex
        }
    }

    fun removeCollect() {
        if (parentActivity is TikuExamErrorAndCollectActivity) {
            // Uses the frame item's own questionKey, not the current sub-question key held in this
            // fragment.
            itemData?.run {
                (parentActivity as TikuExamErrorAndCollectActivity).removeCollect(this.questionKey)
            }
        }
    }

}
