/*
 * Shows one translation question group for review: a WebView renders the shared stem as HTML, and
 * a ViewPager holds one child fragment per sub-question decoded from the serialized frame item. A
 * handle image can be dragged vertically by changing its top margin within the measured view
 * height. Page changes update the tab counter and report the absolute question position to the
 * host parsing activity. goNext advances a page, or on the last page posts an event instead. Build
 * it through newInstance so the arguments carry the item.
 */
package britetec.com.xinghuo_daying2.ui.exercise.parsing

import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.BaseV4Fragment
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.support.v4.onPageChangeListener
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.netLesson.overPackage.evaluation.TranslationParseFragment1
import britetec.com.xinghuo_daying2.ui.tiku1.TikuPagerV4Adapter

/**
 * 翻译 - 需要拖拽,下拉实现
 *
 */
class TikuTranslationParseMoreFragment : LifeV4Fragment<ExerciseDetailPresenter>() {
    override fun getPresenter(): ExerciseDetailPresenter = ExerciseDetailPresenter(this)

    /**
     * The cast happens on first access, which is the first page change, so a host other than
     * ExerciseParsingActivity fails there.
     */
    val parentActivity by lazy { activity as ExerciseParsingActivity }
    var fragmentList = arrayListOf<BaseV4Fragment>()

    override fun getLayoutResId() = R.layout.fragment_translation_more1

    override fun configView(view: View?) {
        super.configView(view)
        llTap = requireView().findViewById(R.id.llTap)
        tv_tab_title = requireView().findViewById(R.id.tv_tab_title)
        tv_tab_num = requireView().findViewById(R.id.tv_tab_num)
        tv_tab_total = requireView().findViewById(R.id.tv_tab_total)
        web_view = requireView().findViewById(R.id.web_view)
        img_touch = requireView().findViewById(R.id.img_touch)

        vp_choice = requireView().findViewById(R.id.vp_choice)

        llTap.visibility = View.VISIBLE

        // Starting estimate for the drag limit: full activity height minus 140dp, used until the
        // first layout pass.
        height = DeviceUtil.getFullActivityHeight(requireActivity()) - DeviceUtil.dp2px(
            requireActivity(),
            140f
        )
            .toInt()

        // The listener stays registered, so height follows the real view height after every layout
        // pass.
        view?.viewTreeObserver?.addOnGlobalLayoutListener {
            height = view.height
        }
        web_view.setBackgroundColor(Color.TRANSPARENT)
        img_touch.setImageResource(R.mipmap.img_touch)

    }

    override fun initData() {
        itemData?.apply {
            // The item is serialized to JSON and parsed back with a TypeToken to get a typed
            // List<QuestionInfo>.
            val s = Gson().toJson(this.questionInfo?.item)
            val questionInfoList =
                Gson().fromJson<List<QuestionInfo>>(
                    s,
                    object : TypeToken<List<QuestionInfo?>?>() {}.type
                )
            // Each child gets its 0-based position before it is created.
            questionInfoList.forEachIndexed { idx, questionInfo ->
                questionInfo.index = idx
                fragmentList.add(TranslationParseFragment1.newInstance(questionInfo))
            }
            val adapter =
                TikuPagerV4Adapter(childFragmentManager, fragmentList)

            adapter.clear(vp_choice)
            // Keeping every page off screen means no page is destroyed and rebuilt while swiping.
            vp_choice.offscreenPageLimit = fragmentList.size
            vp_choice.adapter = adapter

            vp_choice.onPageChangeListener {
                onPageSelected {
                    answerIndex = it
                    // qIndex is this group's offset in the overall order, e.g. qIndex 5 and page 2
                    // report 7, while the tab shows "3".
                    parentActivity.setQSort(qIndex + it)
                    tv_tab_num.text = "${it + 1}"
                }
            }

            tv_tab_title.text = groupName
            tv_tab_num.text = "1"
            tv_tab_total.text = "/${questionInfoList.size}"
            val data = this.questionInfo?.stem ?: ""
            // The stem text is drawn in #222222.
            val html = format(data, "222222")
            web_view.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        }

    }

    override fun handleEvent() {
        img_touch.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // rawY is a screen coordinate, so the value is not shifted by the handle's own
                    // movement.
                    startY = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    val moveY = (event.rawY - startY) // y轴上移动的距离
                    val lp = img_touch.layoutParams as ConstraintLayout.LayoutParams
                    val marginTop = (lp.topMargin + moveY).toInt() // 新的上边距
                    // A margin is accepted only strictly between 0 and height minus 160dp. For
                    // example, with height 1600px and 160dp = 480px, it must fall in 1..1119.
                    // startY resets only on accepted moves, so rejected moves keep measuring from
                    // the last accepted point.
                    if (marginTop > 0
                        && height - DeviceUtil.dp2px(
                            requireActivity(),
                            160f
                        ).toInt() > marginTop
                    ) {
                        lp.topMargin = marginTop
                        img_touch.layoutParams = lp
                        startY = event.rawY
                    }

                }
            }
            // Consuming every event keeps ACTION_MOVE events arriving after ACTION_DOWN.
            true
        }
    }

    private lateinit var llTap: View
    private lateinit var tv_tab_title: TextView
    private lateinit var tv_tab_num: TextView
    private lateinit var tv_tab_total: TextView
    private lateinit var web_view: WebView
    private lateinit var img_touch: ImageView

    var groupName = ""
    private val itemData by lazy { requireArguments().getSerializable(ITEM) as ExerciseFrameItem }
    var questionKey = ""

    private lateinit var vp_choice: ViewPager
    var qIndex = 0
    var answerIndex = 0
    /**
     * Setting currentItem fires onPageSelected, which updates answerIndex and the counters.
     */
    fun jumpIndex(pos: Int) {
        vp_choice.currentItem = pos
    }

    fun goNext() {
        // On the last page control goes to whatever subscribes to EventMsg2 instead of the pager.
        if (vp_choice.currentItem == fragmentList.size - 1) {
            EventBus.getDefault().post(EventMsg2("下一个", ""))
            return
        }
        // This depends on onPageSelected keeping answerIndex equal to the visible page.
        answerIndex++
        vp_choice.currentItem = answerIndex
    }

    private var height = 0

    private var startY = 0f
    /**
     * Wraps the body fragment in a full HTML page whose text color is the given hex value without
     * '#'; the data is inserted unescaped.
     */
    fun format(data: String, color: String): String {
        val html = buildString {
            append("<!doctype html>\n")
            append("<html>\n")
            append("<head>\n")
            append("<meta charset=\"utf-8\">\n")
            append(
                "<meta name=\"viewport\" " +
                    "content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" />\n"
            )
            append("<style>\n")
            append("*{margin:5; padding:25;font-size:13px;color:#$color;}\n")
            append("img { width: 100%; }\n")
            append("</style>\n")
            append("</head>\n")
            append("\n")
            append("<body>\n")
            append("$data</body>\n")
            append("</html>")
        }
        return html
    }

    companion object {
        private const val ITEM = "item"

        @JvmStatic
        fun newInstance(item: ExerciseFrameItem) =
            TikuTranslationParseMoreFragment().apply {
                // The item is stored under ITEM and read back lazily by itemData, which throws if
                // arguments are missing.
                arguments = Bundle().apply {
                    putSerializable(ITEM, item)
                }
            }
    }
}
