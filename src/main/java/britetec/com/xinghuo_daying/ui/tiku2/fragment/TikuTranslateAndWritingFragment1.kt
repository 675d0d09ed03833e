/*
 * A screen for one subjective question. It reads a cached ExerciseFrameItem JSON from MMKV under
 * this fragment's key and renders the question stem in a WebView. It also builds the analysis
 * entries and writes them back to MMKV for a child fragment to use. Depending on whether an answer
 * already exists, it places either the answering child or the analysis child in framelayout, and
 * tv_lianxi switches between the two. While the fragment is started, it reacts to theme and size
 * strings from EventBus, and toggling the mark label posts an EventMsg5.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

import android.os.Bundle
import android.text.Html
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.TikuBean
import com.example.libxhnet.oldapi.bean.TikuBean2
import com.example.libxhnet.oldapi.bean.TikuChildBean
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup

import kotlinx.android.synthetic.main.fragment_tiku_translation_writing1.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg5
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying.ui.index.demos.wdebiji.CommentPopup1
import britetec.com.xinghuo_daying.utlis.DeviceUtil

/**
 * 题库习题布局  主观题  页面
 */
class TikuTranslateAndWritingFragment1 : LifeV4Fragment<ExerciseDetailPresenter>(){

    /**
     * Position of the question; initData turns it into the one-based qSort, so 0 becomes "1".
     */
    var qIndex = 0
    var answerIndex = 0
    var haveDown = false
    var questionKey = ""
    /**
     * Raw screen Y of the last accepted touch point, so each move adds only the distance since
     * that point.
     */
    private var startY = 0f
    /**
     * Lower bound for dragging img_touch: first estimated as the full activity height minus 140dp,
     * then replaced by the real measured height.
     */
    private var height = 0
    private val key by lazy { arguments?.getString(KEY) ?: "" }

    /**
     * A missing argument falls back to "1", practice mode.
     */
    private val stateFlag by lazy { arguments?.getString(STATE_FLAG) ?: "1" }//1 是  练习模式   0 不是 考试模式
    private var isCollected: String = ""//是否已收藏
    lateinit var itemData:ExerciseFrameItem
    var qSort = ""
    /**
     * Plain pass-through to isCollected, so callers read and write the same string.
     */
    var collection: String
        get() = isCollected
        set(value ) { isCollected = value}

    override fun configView(view: View?) {
        super.configView(view)
        height = DeviceUtil.getFullActivityHeight(requireActivity()) - DeviceUtil.dp2px(requireActivity(),140F).toInt()
        // post runs after the layout pass, when measuredHeight holds the real size rather than
        // zero.
        view?.post { height = view.measuredHeight }
        when {
            stateFlag == "0" -> {//模考状态
                iv_label.visibility = View.VISIBLE
                ll_lianxi.visibility = View.VISIBLE
            }
            stateFlag == "1" -> {//练习状态开始
                iv_label.visibility = View.VISIBLE
                ll_lianxi.visibility = View.GONE
                ll_error_collect.visibility = View.GONE
            }
            stateFlag == "3" -> {//练习状态结束后
                iv_label.visibility = View.VISIBLE
                ll_lianxi.visibility = View.VISIBLE
            }
            stateFlag == "4" -> {//错题集
                iv_label.visibility = View.INVISIBLE
                ll_lianxi.visibility = View.GONE
                ll_error_collect.visibility = View.VISIBLE
                tv_error_collect_2.text = "移除错题集"
            }
            stateFlag == "5" -> {//收藏试题
                iv_label.visibility = View.INVISIBLE
                ll_lianxi.visibility = View.GONE
                ll_error_collect.visibility = View.VISIBLE
                tv_error_collect_2.text = "取消收藏"
            }
            else -> {//其他
                iv_label.visibility = View.INVISIBLE
                ll_lianxi.visibility = View.GONE
                ll_error_collect.visibility = View.GONE
            }
        }

        // A transparent WebView lets the themed nsv background show through.
        web_view.setBackgroundColor(0)
        changeTheme()
        changeThemeSize()
    }

    override val layoutResId: Int
        get() = R.layout.fragment_tiku_translation_writing1

    override fun getPresenter(): ExerciseDetailPresenter = ExerciseDetailPresenter(this)

    override fun initData() {
        qSort = qIndex.plus(1).toString()
        // The counter is fixed at 1/1 because the screen holds a single question.
        tv_title.text = Html.fromHtml("主观题 <font color='#008AFF'>1</font>/1")
        val gson = GsonBuilder().disableHtmlEscaping().create()
        // Precondition: JSON must already be stored under "TikuTranslateAndWritingFragment" plus
        // key before initData runs, because itemData is non-null and lateinit.
        itemData = gson.fromJson(MmkvUtils.getInstance().get_common("TikuTranslateAndWritingFragment$key"),ExerciseFrameItem::class.java)
        questionKey = itemData.questionInfo?.questionKey ?: ""
        collection =
            itemData.isCollected.toString()
        web_view.loadDataWithBaseURL(null, format(itemData?.questionInfo?.stem?:""), "text/html", "utf-8", null)
        // The label starts selected only when isMark() returns "1". A pre-marked question also
        // re-posts its mark event, with "1".
        iv_label.isSelected ="1" == (itemData.questionInfo?.isMark() ?: "")
        if (iv_label.isSelected) changeLabel(iv_label.isSelected)

        // Entries are ordered answer slot (type 3), correct answer (type 2), optional video (type
        // 4), then optional text analysis (type 2).
        val itemList = ArrayList<TikuBean>()
        itemList.add(TikuBean(3, TikuChildBean("", "您的答案：", "", "")))//作答内容
        itemList.add(TikuBean(2, TikuChildBean("", "正确答案", itemData.questionInfo?.answer ?: "", "")))
        // A video entry is added only for a non-blank video key, and it then requires
        // anylizeVideoImg to be non-null because of the !!.
        if (!itemData.questionInfo?.anylizeVideoKey.isNullOrBlank()) {//视频解析
            itemList.add(
                TikuBean(
                    4,
                    TikuChildBean(
                        itemData.questionInfo?.anylizeVideoKey!!, "视频解析", "",
                        itemData.questionInfo?.anylizeVideoImg!!
                    )
                )
            )
        }
        if (itemData.questionInfo?.analyze?.isNotEmpty() == true) {//文字解析
            itemList.add(
                TikuBean(
                    2,
                    TikuChildBean("", "答案详解", itemData.questionInfo?.analyze!!, "")
                )
            )
        }
        // Stored under "tikujiexi" plus key. getFragments passes exactly that key as its first
        // entry, which links the two.
        MmkvUtils.getInstance().set_common("tikujiexi$key",gson.toJson(itemList))//保存解析数据


        setupFragments()


    }

    /**
     * 是否有答案
     */
    private fun isAnswer(questionInfo: QuestionInfo?): Boolean {
        // Type "1" counts as answered only with a non-empty imgList, and type "2" only with
        // non-blank answerText. A null questionInfo or any other type returns false, so for
        // example type "2" with "  " is unanswered.
        questionInfo?.run {

            if (answerType == "1"&& imgList?.isNotEmpty() == true) {
                return true
            } else if (answerType == "2"&& answerText?.isNotBlank() == true) {
                return true
            } else {
                return false
            }
        }
        return false

    }

    /**
     *  初始化加载fragment
     *
     *  如果 有答案 加载 解析
     *  没答案 加载笔记
     * */
    private fun setupFragments(){

        // Each child is added under its class name as the tag, which switchFragment later relies
        // on to find it.
        if (isAnswer(itemData.questionInfo)) {
            val fragment = getFragments()
            childFragmentManager.beginTransaction()
                .add(R.id.framelayout,fragment,TikuChiceFragment00::class.java.name)
                .show(fragment)
                .commit()

            tv_lianxi.text = "返回做题"
        }else{
            val bundle =Bundle()
            bundle.putString(STATE_FLAG,stateFlag)
            bundle.putString(KEY,key)
            val fragment = TikuTranslateAndWritingFragment11.newInstance(bundle)
            childFragmentManager.beginTransaction()
                .add(R.id.framelayout,fragment,TikuTranslateAndWritingFragment11::class.java.name)
                .show(fragment)
                .commit()
            tv_lianxi.text = "试题解析"
        }

    }

    private fun getFragments(): TikuChiceFragment00 {
        // Reads the extra catalog list stored under "试题个性化功能" plus key. If that list is absent,
        // only the analysis entry below is passed on.
        val  inList = GsonBuilder().disableHtmlEscaping().create().fromJson<List<TikuBean2>>(MmkvUtils.getInstance().get_common("试题个性化功能" + key),object : TypeToken<List<TikuBean2>>() {}.type)
        val data=ArrayList<BjyyBeanYewu3>()
        // The analysis entry always comes first, followed by one entry per catalog, each with the
        // fragment key and the catalog name and key.
        data.add(BjyyBeanYewu3("tikujiexi$key","","试题解析","jiexi展示",false))
        inList?.forEach {
            data.add(BjyyBeanYewu3(key,"",it.catalogName,it.catalogKey,false))
        }
        return TikuChiceFragment00.newInstance(Bundle().apply {
            this.putSerializable("data", data)
        })
    }

    /**
     * Any missing child is added lazily in the same transaction, then the visible one is swapped.
     * A freshly added fragment is not yet visible. So if setupFragments showed only the analysis
     * child, the first press adds the answering child, finds it invisible and switches back to it.
     */
    fun switchFragment(){
        val fragmentsTransaction = childFragmentManager.beginTransaction()
        var  translateFragment=childFragmentManager.findFragmentByTag(TikuTranslateAndWritingFragment11::class.java.name)
        var  choiceFragment=childFragmentManager.findFragmentByTag(TikuChiceFragment00::class.java.name)
        if (null==translateFragment){
            val bundle =Bundle()
            bundle.putString(STATE_FLAG,stateFlag)
            bundle.putString(KEY,key)
            translateFragment=TikuTranslateAndWritingFragment11.newInstance(bundle)
            fragmentsTransaction.add(R.id.framelayout,translateFragment,TikuTranslateAndWritingFragment11::class.java.name)
        }
        if (null==choiceFragment) {
            choiceFragment = getFragments()
            fragmentsTransaction.add(R.id.framelayout,choiceFragment,TikuChiceFragment00::class.java.name)
        }
        if (translateFragment.isVisible){
            fragmentsTransaction.hide(translateFragment).show(choiceFragment).commit()
            tv_lianxi.text = "返回做题"
        }else{
            fragmentsTransaction.hide(choiceFragment).show(translateFragment).commit()
            fragmentsTransaction.remove(choiceFragment)//移除解析Fragment
            tv_lianxi.text = "试题解析"
        }
    }


    override fun handleEvent() {
        super.handleEvent()
        // Dragging is vertical only. The new top margin must stay above 0 and below height minus
        // 160dp; for example, with height 2000px and 160dp equal to 480px, it must stay under
        // 1520. Rejected moves keep the old startY, so the offset builds up from the last accepted
        // point.
        img_touch.setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> startY = motionEvent.rawY
                MotionEvent.ACTION_MOVE -> {
                    val endY = motionEvent.rawY
                    val distanceY = endY - startY
                    //用layoutparam属性来获取实时的topmargin等属性值
                    val layoutParams = img_touch.layoutParams as ConstraintLayout.LayoutParams
                    val topMargin = (layoutParams.topMargin + distanceY).toInt()
                    // The event is still consumed when the margin is out of range, so the handle
                    // stops at its limit instead of passing the touch on.
                    if (topMargin <= 0 || height - DeviceUtil.dp2px(requireActivity(),160F).toInt() <= topMargin) return@setOnTouchListener true
                    layoutParams.topMargin = topMargin
                    img_touch.layoutParams = layoutParams
                    startY = endY
                }
            }
            true
        }
        tv_lianxi.setOnClickListener {
          switchFragment()
        }
         tv_error_collect_1.setOnClickListener {
         }
        // Updates the shared JSON object kept under the literal MMKV key "key", giving it an empty
        // materialKey and this fragment's key as questionKey. The write finishes before the popup
        // is shown. That stored object must exist, since the null result of fromJson would fail on
        // addProperty.
        tv_biji.setOnClickListener {
            val jsonTemp = MmkvUtils.getInstance().get_common("key")
            val gson = GsonBuilder().disableHtmlEscaping().create()
            val data = gson.fromJson(jsonTemp, JsonObject::class.java)
            data.addProperty("materialKey", "")
            data.addProperty("questionKey", key)
            MmkvUtils.getInstance().set_common("key", gson.toJson(data))
            XPopup.Builder(requireContext())
                .moveUpToKeyboard(false)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .asCustom(CommentPopup1(requireContext()))
                .show()
        }
        // The selection is flipped first, so changeLabel posts the new state.
        iv_label.setOnClickListener { view ->
            view.isSelected = !view.isSelected
            changeLabel(view.isSelected)
        }
    }

    override fun onDestroy() {
        // Blanks the cached item JSON for this key once the fragment is gone, but keeps it across a
        // configuration change so the recreated fragment can read it again.
        if (activity?.isChangingConfigurations != true) MmkvUtils.getInstance()
            .set_common("TikuTranslateAndWritingFragment$key", "")
        super.onDestroy()
    }

    private fun changeLabel(isSelected: Boolean) {
        val selected  = if (isSelected) "1" else "0"
        // Payload: the tag "作答标记", the item's own questionKey (an empty string when null), and "1"
        // or "0" for the label state.
        EventBus.getDefault().post(EventMsg5("作答标记", itemData.questionKey ?: "", selected))
    }


    companion object {
        private const val KEY = "key"
        private const val STATE_FLAG = "stateFlag"
        private const val ITEM = "item"
        @JvmStatic
        fun newInstance(stateFlag:String,key: String): TikuTranslateAndWritingFragment1 {
            val fragment = TikuTranslateAndWritingFragment1()
            val args = Bundle()
            args.putString(STATE_FLAG,stateFlag)
            args.putString(KEY,key)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Wraps a stem fragment in a full HTML page. The viewport disables user zoom, the page gets
     * fixed base text styling, and images are stretched to the full width. The data is inserted as
     * given, with no escaping.
     */
    fun format(data: String): String {
        return "<!doctype html>" +
                "\n<html>" +
                "\n<head>" +
                "\n<meta charset=\"utf-8\">" +
                "\n<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" />" +
                "\n<style>" +
                "\n*{margin:5; padding:25;font-size:13px;color:#222222;}" +
                "\nimg { width: 100%; }" +
                "\n</style>" +
                "\n</head>" +
                "\n\n<body>\n" +
                data +
                "</body>" +
                "\n</html>"
    }

    override fun onStart() {
        super.onStart()
        // The guard avoids registering twice, which EventBus rejects; registration lasts only from
        // onStart to onStop.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * POSTING runs on the sender's thread, and because the handler changes views, senders must
     * post from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun updateTheme(msg : String){
        // Only these two exact strings have an effect; any other String event is ignored.
        if (msg=="跟新TiKuTheme"){
            changeTheme()
        }else if (msg=="跟新TiKuSize"){
            changeThemeSize()
        }
    }

    private fun changeTheme(){
        val nsv = requireView().findViewById<View>(R.id.nsv)
        val line1 = requireView().findViewById<View>(R.id.line1)
        val line2 = requireView().findViewById<View>(R.id.line2)
        val colorItem = requireView().findViewById<TextView>(R.id.colorItem)

        // The theme defaults to 1. Values other than 1 and 2 leave the views as they are.
        when(SPUtils.getInstance().getInt("ThemeColor",1)){
            1-> {
                nsv.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.transparent))
                img_touch.setImageResource(R.mipmap.img_touch)
                line1.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.color_e6e6e6))
                line2.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.color_e6e6e6))
                colorItem.background = ContextCompat.getDrawable(requireContext(),R.drawable.shape_22_e6_ff)
            }
            2-> {
                nsv.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.color_c5dac0))
                img_touch.setImageResource(R.mipmap.img_touch2)
                line1.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.color_bdd6bb))
                line2.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.color_bdd6bb))
                colorItem.background = ContextCompat.getDrawable(requireContext(),R.drawable.shape_22_bd)
            }
        }
    }

    /**
     * WebView text zoom percentages, indexed by ThemeSize minus one.
     */
    private val textSize= mutableListOf(100,115,131)
    private fun changeThemeSize(){
        // ThemeSize 1, 2 or 3 maps to 100, 115 or 131 percent; for example, 2 gives 115. A stored
        // value outside 1 to 3 throws IndexOutOfBoundsException.
        requireView().findViewById<WebView>(com.ads.demo.R.id.web_view).settings.textZoom =textSize[SPUtils.getInstance().getInt("ThemeSize",1)-1]
    }
}
