/*
 * Shows one translation question group: it reads a cached ExerciseFrameItem from MMKV by the group
 * key, renders its stem HTML in a WebView, and builds one child page per sub-question in a
 * ViewPager. Each sub-question is re-saved to MMKV under a key built from its questionKey, which
 * is also passed to its child fragment. A draggable handle moves by changing its top margin, kept
 * within bounds taken from the measured height. Page changes and the "next" request on the last
 * page go out over EventBus, and theme colour and text zoom are applied from SPUtils at setup and
 * again on matching string events while the fragment is started.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.onPageChangeListener
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseV4Fragment
import britetec.com.xinghuo_daying.base.EventMsg2
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.base.OnProgress
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying.ui.tiku1.TikuPagerV4Adapter
import britetec.com.xinghuo_daying.utlis.DeviceUtil

class TikuTranslationMoreFragment1:LifeV4Fragment<ExerciseDetailPresenter>() {


    /**
     * Both arguments travel in the Bundle; the lazy readers below fall back to "1" and "" when an
     * argument is absent.
     */
    companion object {
        private const val STATE_FLAG = "stateFlag"
        private const val KEY = "key"

        @JvmStatic
        fun newInstance(stateFlag: String, key: String) =
            TikuTranslationMoreFragment1().apply {
                arguments = Bundle().apply {
                    putString(STATE_FLAG, stateFlag)
                    putString(KEY, key)
                }
            }
    }

    /**
     * The last raw Y the drag accepted; each move is measured from it.
     */
    private var startY: Float = 0f
    /**
     * Starts as an estimate and is then replaced by the root view height on every layout pass.
     */
    private var height = 0
    private val stateFlag by lazy { arguments?.getString(STATE_FLAG) ?: "1" }
    private val key by lazy { arguments?.getString(KEY) ?: "" }
    var groupName = ""
    /**
     * 1-based question number shown to the user: qIndex plus page plus one, so qIndex 2 on page 0
     * gives "3".
     */
    var qSort = ""
    var qIndex = 0
    var questionKey = ""
    private var isCollected = ""
    /**
     * One child per sub-question in item order, so a list index equals a ViewPager position.
     */
    var fragmentList = arrayListOf<BaseV4Fragment>()
    var itemData: ExerciseFrameItem? = null

    // 缩放档位
    private val textSize = mutableListOf(100, 115, 131)

    override fun getLayoutResId() = R.layout.fragment_translation_more1

    override fun getPresenter() = ExerciseDetailPresenter(this as OnProgress)

    override fun configView(rootView: View?) {
        super.configView(rootView)
        // Estimate before layout: full activity height minus 140dp.
        height = DeviceUtil.getFullActivityHeight(requireActivity()) - DeviceUtil.dp2px(requireActivity(), 140f).toInt()

        // Fires on every global layout and is never removed, so height follows the latest root
        // size.
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener {
            height = rootView.height
        }
        // A colour of 0 is fully transparent, so whatever lies behind the WebView shows through.
        requireView().findViewById<WebView>(R.id.web_view).setBackgroundColor(0)
        changeTheme()
        changeThemeSize()
    }

    override fun initData() {
        qSort = (qIndex + 1).toString()
        // The group JSON must already be stored under this key; if it is missing, fromJson gives
        // null and the !! below throws.
        val data = MmkvUtils.getInstance().get_common("TikuTranslationMoreFragment"+key)
        var gson = GsonBuilder().disableHtmlEscaping().create()
        itemData = gson.fromJson(data, ExerciseFrameItem::class.java)
        isCollected = itemData!!.isCollected.toString()
        val webView = requireView().findViewById<WebView>(R.id.web_view)
        var contentD = itemData!!.questionInfo?.stem.orEmpty()
        // The stem is wrapped into a full HTML document with fixed styling before loading.
        contentD = format(contentD)
        webView.loadDataWithBaseURL(null, contentD, "text/html", "utf-8", null)
        JSHookAop.loadDataWithBaseURL(webView,null, contentD, "text/html", "utf-8", null)
        var index = 0
        (itemData!!.questionInfo?.item as ArrayList<*>).forEach {
            // Set from the first item so questionKey is valid before any page is selected.
            if (index == 0) {
                // Serialising and parsing again turns each untyped list element into a
                // QuestionInfo.
                questionKey = gson.fromJson(gson.toJson(it),QuestionInfo::class.java).questionKey
            }
            gson.fromJson(gson.toJson(it),QuestionInfo::class.java).also { infoData ->
                infoData.groupKey = key.toString()
                // groupKey is stamped with this group's key before the JSON is saved.
                MmkvUtils.getInstance().set_common("TikuTranslationMoreItemFragment"+infoData.questionKey,gson.toJson(infoData))
                // Arguments are the 1-based position, the total count, stateFlag and questionKey;
                // the third of five items gets "3" and "5".
                fragmentList.add(TikuTranslationMoreItemFragment1.newInstance("${index +1}",(itemData!!.questionInfo?.item as ArrayList<*>).size.toString(),stateFlag, infoData.questionKey))
            }
            index++
        }
        val briteTecPagerAdapter =
            TikuPagerV4Adapter(childFragmentManager, fragmentList)
        briteTecPagerAdapter.clear(requireView().findViewById(R.id.vp_choice))
        // A limit equal to the page count keeps every child page alive, so moving between pages
        // does not rebuild them.
        requireView().findViewById<ViewPager>(R.id.vp_choice).offscreenPageLimit = fragmentList.size
        requireView().findViewById<ViewPager>(R.id.vp_choice).adapter = briteTecPagerAdapter
    }

    override fun handleEvent() {
        requireView().findViewById<ImageView>(R.id.img_touch).setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Marks the drag origin for the first move.
                    startY = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    val newY = event.rawY
                    // Positive when dragging down, negative when dragging up.
                    val dlt = newY - startY
                    val params = requireView().findViewById<ImageView>(R.id.img_touch).layoutParams as ConstraintLayout.LayoutParams
                    val newTopMargin = (params.topMargin + dlt).toInt()

                    // The margin must stay above 0 and below height minus 160dp; with height
                    // 2000px at density 3 the limit is 1520, so 1519 is the largest allowed
                    // margin. startY changes only when a move is accepted, so rejected moves keep
                    // adding to the delta.
                    if (newTopMargin > 0
                        &&  (height - ((DeviceUtil.dp2px(requireActivity(), 160f))).toInt()) > newTopMargin) {

                        params.topMargin = (params.topMargin + dlt).toInt()
                        requireView().findViewById<ImageView>(R.id.img_touch).layoutParams = params
                        startY = newY
                    }
                }
            }
            // Consumes every event so the handle keeps receiving the whole gesture.
            true

        }
        requireView().findViewById<ViewPager>(R.id.vp_choice).onPageChangeListener {
            onPageSelected {

                // Keeps answerIndex in step with swipes so goNext continues from the visible page.
                answerIndex = it
                 val  fragment = fragmentList[answerIndex]
                if(fragment is TikuTranslationMoreItemFragment1){
                    qSort = (it + 1+qIndex).toString()
                    questionKey = fragment.questionKey
                    // Announces the new question number to subscribers.
                    EventBus.getDefault().post(EventMsg2("题位置",qSort))
                }
            }
        }

    }
    /**
     * Turns milliseconds into mm:ss; minutes do not wrap at an hour, so 3725000 ms gives "62:05".
     */
    private fun time(time: Long): String {
        var timeStr: String
        var minute: Long
        var second: Long
        val totalSeconds = time / 1000
        second = totalSeconds % 60
        minute = totalSeconds / 60
        if (minute < 10) {
            timeStr = "0${minute}:"
        } else {
            timeStr = "${minute}:"
        }
        if (second < 10) {
            timeStr += "0${second}"
        } else {
            timeStr += "${second}"
        }
        return timeStr
    }
    /**
     * Current page index; the page listener sets it and goNext advances it.
     */
    var answerIndex = 0
    /**
     * The same arithmetic for Int input, using integer division.
     */
    private fun time(time: Int): String {
        var timeStr: String
        var minute: Int
        var second: Int
        val totalSeconds = time / 1000
        second = totalSeconds % 60
        minute = totalSeconds / 60
        if (minute < 10) {
            timeStr = "0${minute}:"
        } else {
            timeStr = "${minute}:"
        }
        if (second < 10) {
            timeStr += "0${second}"
        } else {
            timeStr += "${second}"
        }
        return timeStr
    }
    /**
     * Holds itemData.isCollected as text; setCollection replaces it.
     */
    fun getCollection(): String {
        return isCollected
    }

    fun setCollection(isCollected: String) {
        this.isCollected = isCollected
    }

    /**
     * Setting a different page fires onPageSelected, which updates answerIndex, qSort and
     * questionKey.
     */
    fun jumpIndex(pos:Int){
        requireView().findViewById<ViewPager>(R.id.vp_choice).currentItem = pos
    }

    /**
     * On the last page this asks subscribers to move on with "下一个"; otherwise it advances one page
     * inside the group.
     */
    fun goNext() {
        if(requireView().findViewById<ViewPager>(R.id.vp_choice).currentItem==fragmentList.size-1){
            EventBus.getDefault().post(EventMsg2("下一个", ""))
        }else{
             answerIndex++
            requireView().findViewById<ViewPager>(R.id.vp_choice).currentItem = answerIndex
        }
    }
    /**
     * The stem is inserted as is, without escaping; every element gets a 13px font and images fill
     * the width.
     */
    fun format(data:String):String{
        return "<!doctype html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<meta charset=\"utf-8\">\n" +
                "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" />\n" +
                "<style>\n" +
                "*{margin:5; padding:25;font-size:13px;color:#222222;}\n" +

                "img { width: 100%; }\n" +
                "</style>\n" +
                "</head>\n" +
                "\n" +
                "<body>\n" +
                data +
                "</body>\n" +
                "</html>"
    }
    override fun onStart() {
        super.onStart()
        // The check stops a second registration when onStart runs again without a matching onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Theme and size events only reach this fragment between onStart and onStop.
        EventBus.getDefault().unregister(this)
    }

    /**
     * POSTING runs on the poster's thread, and the handlers change views, so these strings must be
     * posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun updateTheme(msg: String) {
        if (msg == "跟新TiKuTheme") {
            changeTheme()
        }else if (msg == "跟新TiKuSize") {
            changeThemeSize()
        }
    }
    private fun changeTheme() {
        val ll = requireView().findViewById<View>(R.id.nsv)
        // Defaults to 1; any value other than 1 or 2 leaves the background and handle image
        // unchanged.
        when (SPUtils.getInstance().getInt("ThemeColor",1)) {
            1 -> {
                ll.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                requireView().findViewById<ImageView>(R.id.img_touch).setImageResource(R.mipmap.img_touch)
            }
            2 -> {
                ll.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_c5dac0))
                requireView().findViewById<ImageView>(R.id.img_touch).setImageResource(R.mipmap.img_touch2)
            }

        }
    }
    private fun changeThemeSize() {
        // ThemeSize is a 1-based index into textSize, so 2 gives a 115% zoom; a value outside 1..3
        // throws IndexOutOfBoundsException.
        val progress = SPUtils.getInstance().getInt("ThemeSize",1)//系统默认缩放档位
        requireView().findViewById<WebView>(R.id.web_view).settings.textZoom = textSize[progress - 1]
    }
}
