/*
 * Shows one multi-part translation question for error and collection review. It reads the question
 * JSON cached in MMKV under this fragment's key, renders the stem in a WebView, and builds one
 * child page per sub-question in a ViewPager. Each sub-question is written back to MMKV under its
 * own key before its child fragment is created. A draggable handle image moves by changing its top
 * margin, bounded by the measured view height. Theme colour and text zoom come from SPUtils, are
 * applied in configView, and are reapplied on EventBus strings while the fragment is started.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.QuestionPayplan
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.onPageChangeListener

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseV4Fragment
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying.ui.tiku2.TikuExamErrorAndCollectActivity1
import britetec.com.xinghuo_daying.ui.tiku2.TikuPagerV4Adapter
import britetec.com.xinghuo_daying.utlis.DeviceUtil

class TikuTranslationMoreFragmentErrorAndCollect : LifeV4Fragment<ExerciseDetailPresenter>() {

    override fun getPresenter(): ExerciseDetailPresenter = ExerciseDetailPresenter(this)

    /**
     * Starts as the full activity height minus 140dp and is replaced by the root view height on
     * every layout pass; it bounds how far the handle can be dragged.
     */
    private var height: Int = 0
    var collection: String = ""
    var itemData: ExerciseFrameItem? = null
    private var questionPayPlan: QuestionPayplan? = null
    /**
     * Raw Y of the last accepted touch position, so each move applies only the distance since
     * then.
     */
    private var startY = 0f
    var qIndex: Int = 0
    private val parentActivity by lazy {
        activity
    }

    /**
     * stateFlag comes from the arguments, so it is already available here; "4" and "5" select the
     * alternative layout.
     */
    override fun getLayoutResId(): Int = if (stateFlag == "4" || stateFlag == "5")
        R.layout.fragment_translation_more_1
    else
        R.layout.fragment_translation_more

    var fragmentList = ArrayList<BaseV4Fragment>()
    var groupName = ""
    var qSort = ""
    var questionKey = ""

    override fun configView(view: View?) {
        super.configView(view)
        height = DeviceUtil.getFullActivityHeight(requireActivity()) -
                DeviceUtil.dp2px(requireActivity(), 140f).toInt()
        // The listener is never removed, so height follows the current view height after every
        // layout.
        view?.viewTreeObserver?.addOnGlobalLayoutListener {
            height = view.height
        }
        // A transparent WebView lets whatever is drawn behind it show through.
        requireView().findViewById<WebView>(R.id.web_view).setBackgroundColor(Color.TRANSPARENT);
        changeTheme()
        changeThemeSize()
    }

    private val stateFlag by lazy {
        // Defaults to "1" when no flag was passed.
        arguments?.getString(STATE_FLAG) ?: "1"
    }

    private val key by lazy {
        arguments?.getString(KEY) ?: ""
    }

    override fun initData() {
        val gson = GsonBuilder().disableHtmlEscaping().create()
        // An entry must already be stored under this prefix plus key before initData runs.
        val data = MmkvUtils.getInstance().get_common("TikuTranslationMoreFragment$key")
        val item = gson.fromJson(data, ExerciseFrameItem::class.java)
        itemData = item
        collection = item.isCollected.toString()

        requireView().findViewById<WebView>(R.id.web_view).loadDataWithBaseURL(null, format(item.questionInfo?.stem ?: ""), "text/html", "utf-8", null)

        // Gson leaves the nested items as untyped elements, so each one is converted back to JSON
        // and parsed as QuestionInfo.
        val its = item.questionInfo?.item as ArrayList<*>
        its.forEachIndexed { index, jsonElement ->
            val i = gson.fromJson(gson.toJson(jsonElement), QuestionInfo::class.java)

            // The first sub-question sets the initial qSort and questionKey, matching page 0
            // before any page change fires.
            if (index == 0) {
                qSort = i.sort
                questionKey = i.questionKey

            }
            // The child fragment looks its data up under this key, so two items with the same
            // questionKey would overwrite each other.
            MmkvUtils.getInstance().set_common("TikuTranslationMoreItemFragment${i.questionKey}", gson.toJson(i))
            // Page labels are 1-based, for example "3" of "5" for the third of five items.
            fragmentList.add(TikuTranslationMoreItemFragmentErrorAndCollect.newInstance("${index + 1}", its.size.toString(), stateFlag, i.questionKey))
        }

        val adapter = TikuPagerV4Adapter(childFragmentManager, fragmentList)
        adapter.clear(requireView().findViewById(R.id.vp_choice));

        // The limit equals the page count, so every child page stays alive while paging.
        requireView().findViewById<ViewPager>(R.id.vp_choice).offscreenPageLimit = fragmentList.size
        requireView().findViewById<ViewPager>(R.id.vp_choice).adapter = adapter


    }

    override fun handleEvent() {

        // Returning true consumes every touch on the handle.
        requireView().findViewById<ImageView>(R.id.img_touch).setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startY = event.rawY
                }
                MotionEvent.ACTION_UP -> {
                }
                MotionEvent.ACTION_MOVE -> {
                    val moveY = event.rawY
                    val distanceY = moveY - startY
                    val params = requireView().findViewById<ImageView>(R.id.img_touch)
                            .layoutParams as ConstraintLayout.LayoutParams
                    val top = (params.topMargin + distanceY).toInt()
                    // A move is accepted only if the new top margin is above 0 and below height
                    // minus 160dp. Rejected moves leave startY unchanged, so the distance keeps
                    // growing from the last accepted point.
                    if (top > 0 && height - DeviceUtil.dp2px(requireActivity(), 160f).toInt() > top) {
                        params.topMargin = top
                        requireView().findViewById<ImageView>(R.id.img_touch).layoutParams = params
                        startY = moveY
                    }
                }
            }
            true
        }
        requireView().findViewById<ViewPager>(R.id.vp_choice).onPageChangeListener {
            onPageSelected {
                // Keeping answerIndex equal to the shown page lets goNext step forward from the
                // visible page.
                answerIndex = it
                val baseFragment = fragmentList[it]
                if (baseFragment is TikuTranslationMoreItemFragmentErrorAndCollect) {
                    qSort = baseFragment.qSort
                    questionKey = baseFragment.questionKey
                }
            }
        }
    }

    /**
     * Formats milliseconds as mm:ss; for example, 125000 gives s=125, m=2, s=5, so the result is
     * "02:05". Minutes are not capped at 59.
     */
    private fun time(time: Long): String {
        var s = time / 1000
        val m = s / 60
        s %= 60

        var ms = if (m < 10) "0$m" else "$m"
        ms += ":"
        ms += if (s < 10) "0$s" else "$s"

        return ms
    }

    /**
     * Int version of the same mm:ss formatting.
     */
    private fun time(time: Int): String {
        var s = time / 1000
        val m = s / 60
        s %= 60

        var ms = if (m < 10) "0$m" else "$m"
        ms += ":"
        ms += if (s < 10) "0$s" else "$s"

        return ms
    }

    var answerIndex: Int = 0

    fun jumpIndex(pos: Int) {
        requireView().findViewById<ViewPager>(R.id.vp_choice).setCurrentItem(pos)
    }

    fun goNext() {
        // Does nothing on the last page. Otherwise setCurrentItem fires onPageSelected, which sets
        // answerIndex to the same value again.
        if (requireView().findViewById<ViewPager>(R.id.vp_choice).currentItem != fragmentList.size - 1) {
            answerIndex++
            requireView().findViewById<ViewPager>(R.id.vp_choice).setCurrentItem(answerIndex)

        }
    }

    /**
     * Puts the given HTML into the body unchanged. The viewport fixes the scale at 1 and images
     * are stretched to full width.
     */
    fun format(data: String): String {
        return """<!doctype html>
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

    }

    /**
     * Text zoom percentages indexed by ThemeSize minus one: 1 gives 100, 2 gives 115 and 3 gives
     * 131.
     */
    private val textSize = mutableListOf(100, 115, 131)

    fun removeCollect() {
        // Acts only when hosted by that activity, passing the loaded item's questionKey.
        if (parentActivity is TikuExamErrorAndCollectActivity1) {
            itemData?.let {
                (parentActivity as TikuExamErrorAndCollectActivity1).removeCollect(it.questionKey)
            }

        }
    }

    override fun onStart() {
        super.onStart()
        // The check avoids registering twice, since onStart can run again after onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Theme and size messages are handled only between onStart and onStop.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun updateTheme(msg: String) {
        // Exact string matches select which setting to reapply.
        if (msg == "跟新TiKuTheme") {
            changeTheme()
        } else if (msg == "跟新TiKuSize") {
            changeThemeSize()
        }
    }

    private fun changeTheme() {
        requireView().findViewById<NestedScrollView>(R.id.nsv).let {
            val spTheme = SPUtils.getInstance().getInt("ThemeColor", 1)
            // Values other than 1 and 2 leave the current background and handle image unchanged.
            when (spTheme) {
                1 -> {
                    it.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                    requireView().findViewById<ImageView>(R.id.img_touch)
                            .setImageResource(R.mipmap.img_touch)
                }
                2 -> {
                    it.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_c5dac0))
                    requireView().findViewById<ImageView>(R.id.img_touch)
                            .setImageResource(R.mipmap.img_touch2)
                }
            }
        }
    }

    private fun changeThemeSize() {
        val favoriteClickType = SPUtils.getInstance().getInt("ThemeSize", 1)
        // ThemeSize is expected to be 1 to 3, so it can index the zoom list.
        requireView().findViewById<WebView>(R.id.web_view).settings.setTextZoom(textSize[favoriteClickType - 1])
    }

    companion object {
        private const val STATE_FLAG = "stateFlag"
        private const val KEY = "key"
        private const val ITEM = "item"
        @JvmStatic
        fun newInstance(stateFlag: String, key: String) =
                TikuTranslationMoreFragmentErrorAndCollect().apply {
                    arguments = Bundle().apply {
                        putString(STATE_FLAG, stateFlag)
                        putString(KEY, key)
                    }
                }
    }
}
