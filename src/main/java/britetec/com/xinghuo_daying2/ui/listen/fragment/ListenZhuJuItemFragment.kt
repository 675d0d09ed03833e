/*
 * Shows one sentence of a listening lesson inside a ListenZhuJuFragment and lets the user switch
 * between four panels chosen by an integer mode: 0 shows the plain sentence, 1 builds a
 * word-choice exercise from hollowList, 2 a sentence-assembly exercise from sentenceList, and 3 a
 * spelling exercise from sentenceList's sibling spellingList. The sentence data is read lazily
 * from MMKV under a key passed in the arguments, and the mode is stored under "tlms". A mode
 * change is posted on EventBus as "ListenZhuJuItemFragment-reset", and every registered item
 * rebuilds its exercise through reset. Modes 1 and 2 keep a cursor into an ordered answer list
 * that advances only on correct taps. Mode 3 checks typed text against hidden hints, and all three
 * call showCompletePop when finished.
 */
package britetec.com.xinghuo_daying2.ui.listen.fragment

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Html
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Pair
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.libxhbase.OnProgress
import com.example.libxhnet.AudioCallBack
import com.example.libxhnet.EventMsg
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.EventMsg9
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.newapi.ibean.IntervalWord
import com.example.libxhnet.newapi.ibean.Token
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.LrcDetail
import com.example.libxhutils.utils.XHUtils
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4LazyFragment
import com.pelvivel.appcommon.tagtext2.DensityUtils
import com.pelvivel.appcommon.tagtext2.TextViewEx1
import com.pelvivel.appcommon.tagtext2.UnderlineTextView
import com.pelvivel.appcommon.tagtext2.WordPositionUtils
import com.pelvivel.appcommon.widgets.CustomEditText
import com.pelvivel.libutils.data.MmkvUtils
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.listen.JpAdapter1
import britetec.com.xinghuo_daying2.ui.listen.MsPopupView

/**
 * Created through newInstance and expected to live as a child of ListenZhuJuFragment, which
 * supplies the total count, the sign counter and audio playback.
 */
class ListenZhuJuItemFragment : LifeV4LazyFragment<BasePresenter>() {
    /**
     * Null when no arguments are set; it is appended to the MMKV key and to the "tl3_bf" and
     * "tl3_ts" event actions, so each page reacts only to its own events.
     */
    private val key by lazy { arguments?.getString("KEY") }
    private var menuList: ArrayList<GradeMenu> = ArrayList()
    /**
     * requireParentFragment throws if there is no parent fragment, and the cast throws if the
     * parent is another type; it is first touched after the view exists.
     */
    private val parentActivity by lazy { requireParentFragment() as ListenZhuJuFragment }

    //××××××××××××××××××××××××××××××     选词所用到的基础数据源
    private lateinit var tvm1: TextView
    /**
     * Options for mode 1 in the order given by hollowList; they feed jpAdapter1's buttons.
     */
    private val mlist_zq1: MutableList<BjyyBeanYewu3> = ArrayList()
    /**
     * Expected answers for mode 1 in reading order, with offsets shifted into the spaced text that
     * shang_data1 writes; currentpos1 indexes this list.
     */
    private var mlist_zq11: MutableList<BjyyBeanYewu3> = ArrayList()
    /**
     * Holds the same bean objects as mlist_zq1, sorted by start before shang_data1 uses them.
     */
    private val mlistOptionZQ: MutableList<BjyyBeanYewu3> = ArrayList()
    /**
     * Current mode, 0 to 3. It is overwritten from "tlms" by showChAndEn and showChAndEn2 and by
     * the mode popup.
     */
    private var num = 0
    private var jpAdapter1: JpAdapter1? = null
    /**
     * Collects every correctly chosen word in mode 1 and is only appended to.
     */
    private var intervalWordList_jk1: MutableList<IntervalWord> = ArrayList()
    private var currentpos1 = 0
    /**
     * Character range in ex_tv1 that is coloured green after a correct tap; set_s_e widens it by
     * one on each side.
     */
    private var start1: Int = 0
    private var end1: Int = 0
    //××××××××××××××××××××××××××××××     选词所用到的基础数据源


    //××××××××××××××××××××××××××××××     组句所用到的基础数据源
    private val mlist2: MutableList<BjyyBeanYewu3> = ArrayList()
    /**
     * Option buttons for mode 2 in sentenceList order, with type "2" entries left out.
     */
    private val mlist_zq2: MutableList<BjyyBeanYewu3> = ArrayList()
    /**
     * The same beans as mlist_zq2, sorted by sort; this is the tap order that processWordClick
     * checks with currentpos2.
     */
    private val mlistSentenceZQ2: MutableList<BjyyBeanYewu3> = ArrayList()
    private var jpAdapter2: JpAdapter1? = null
    private var intervalWordList_jk2: MutableList<IntervalWord> = ArrayList()
    private var currentpos2 = 0
    /**
     * Mode 2 sentence with spans applied; processWordClick adds green spans to it and assigns it
     * to ex_tv12 again.
     */
    private var mSpannableText: SpannableStringBuilder? = null   //原文

    /**
     * Null until loadLazyData or setImgStateAndPlay reads it from MMKV; while null, reset, the
     * collect button and the play button do nothing.
     */
    private var lrcDetail: LrcDetail? = null
    //==============  拼写输入所用到的基础数据源   =======================
    val spellingEditTexts: MutableList<CustomEditText> = mutableListOf()


    override fun getLayoutResId(): Int {
        return R.layout.fragment_listen_zhuju_item
    }

    override fun getPresenter(): BasePresenter = BasePresenter(this as OnProgress)

    /**
     * EventBus throws when the same subscriber registers twice, so registration is guarded; the
     * views used later by setUserVisibleHint and the event handler are looked up first.
     */
    override fun configView(view: View) {
        tvm1 = requireView().findViewById<TextView>(R.id.tvm1)
        rlPlay = requireView().findViewById<RelativeLayout>(R.id.rl865)
        listenModel = requireView().findViewById<View>(R.id.ll873)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this) //加上注册
        }
        super.configView(view)
    }

    /**
     * Mode selector; it is shown only while the page is visible and lrcDetail.haveData is true.
     */
    private lateinit var listenModel: View
    /**
     * The isViewCreated and isAdded checks stop listenModel, a lateinit view, from being touched
     * before configView. On becoming visible, the Chinese-line state is read from the parent after
     * 100 ms.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isViewCreated && isAdded()) {
            //当前item为可见状态
            Handler(Looper.getMainLooper()).postDelayed({
                showChAndEn(parentActivity.getImgChEnState())
            }, 100)
            lrcDetail?.let { listenModel.visibility = if (it.haveData) View.VISIBLE else View.GONE }
        } else if (!isVisibleToUser && isViewCreated && isAdded()) {
            //item不可见状态
            listenModel.visibility = View.GONE
        }
    }


    /**
     * Play bar that the "Keyboard" events show (position 0) or hide (position 1).
     */
    private var rlPlay: RelativeLayout? = null

    /**
     * The MMKV read is skipped when setImgStateAndPlay has already loaded the data. showChAndEn2
     * sets num and the visible panel before reset(num) builds that mode's exercise.
     */
    override fun loadLazyData() {
        if (lrcDetail == null) lrcDetail = GsonBuilder().disableHtmlEscaping().create().fromJson(MmkvUtils.getInstance().get_common("ListenZhuJuItemFragment" + key), LrcDetail::class.java)
        showChAndEn2()
        lrcDetail?.let { lrcDetail ->
            requireView().findViewById<TextView>(R.id.tv_num).text = Html.fromHtml("<font color='#008aff'><big>${lrcDetail.sort}</big></font><small>/${parentActivity.lrcData!!.list.size}</small>")
            requireView().findViewById<ImageView>(R.id.img_collect).isSelected = "1" == lrcDetail.isSign()
            requireView().findViewById<TextView>(R.id.tv_en).text = lrcDetail.enContent
            requireView().findViewById<TextView>(R.id.tv_ch).text = lrcDetail.cnContent
            // The same Chinese text goes into each mode's panel, so it shows whichever panel
            // set_vis1 reveals.
            requireView().findViewById<TextView>(R.id.tv_tlex21).text = lrcDetail.cnContent
            requireView().findViewById<TextView>(R.id.tv_tlex212).text = lrcDetail.cnContent
            requireView().findViewById<TextView>(R.id.tv_tlex2123).text = lrcDetail.cnContent
            listenModel.visibility = if (lrcDetail.haveData) View.VISIBLE else View.GONE
            // 按当前模式加载数据
            reset(num)
        }
        getMenuList()
    }


    /**
     * Expected bean for the current tap in mode 2, taken from mlistSentenceZQ2 at currentpos2.
     */
    private var yuan_bean2: BjyyBeanYewu3? = null
    /**
     * Reads the mode menu for the popup; when nothing is stored, the default "[]" gives an empty
     * list. Gson builds an ArrayList for a List type, so the cast holds.
     */
    private fun getMenuList() {
        val teachingMode = MmkvUtils.getInstance().get_common("listening_mode", "[]")
        val lists = Gson().fromJson<List<GradeMenu>>(teachingMode, object : TypeToken<List<GradeMenu?>?>() {}.type)
        menuList = lists as ArrayList<GradeMenu>
    }

    /**
     * Rebuilds mode 1: each IntervalWord becomes a bean whose id is its index and whose url field
     * is "0". Both lists get the same objects, so sorting mlistOptionZQ leaves the button order in
     * mlist_zq1 untouched.
     */
    fun set_data1(
        originalSentence: String,
        mlista: List<IntervalWord>
    ) {
        mlist_zq1.clear()
        mlistOptionZQ.clear()
        if (mlista.size > 0) {
            for (i in mlista.indices) {
                val yuan_bean3 = BjyyBeanYewu3(i, mlista[i].start, mlista[i].end, mlista[i].word, "0")
                mlist_zq1.add(yuan_bean3)
                mlistOptionZQ.add(yuan_bean3)
            }
        }

        // shang_data1 shifts each word by the spaces inserted before it, which only works when
        // words are handled left to right.
        mlistOptionZQ.sortBy { it.start }
        mlist_zq11 = shang_data1(
            requireView().findViewById<TextView>(R.id.ex_tv1),
            originalSentence,
            mlistOptionZQ
        )

        // chushihua resets the cursor and range and installs a new adapter, so the data must be
        // set afterwards on that new adapter.
        chushihua()
        jpAdapter1!!.setNewData(mlist_zq1)
    }

    /**
     * Rebuilds mode 2. Type "2" words are painted with color_222 and are not offered as options.
     * All other words are painted transparent, so they stay hidden in the text until tapped
     * correctly.
     */
    fun set_data2(
        originalSentence: String,
        mlista: List<IntervalWord>
    ) {
        // A fresh builder each call, so green spans from an earlier round do not carry over.
        mSpannableText = SpannableStringBuilder(originalSentence)
        mlist_zq2.clear()
        mlistSentenceZQ2.clear()
        currentpos2 = 0
        if (mlista.size > 0) {
            for (i in mlista.indices) {
                val bjyyBeanYewu3 = BjyyBeanYewu3(
                    i,
                    mlista[i].start,
                    mlista[i].end,
                    mlista[i].word,
                    mlista[i].sort,
                    mlista[i].type
                )
                val mColorSpan = ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireActivity(),
                        android.R.color.transparent
                    )
                )
                val mColorSpan2 = ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.color_222
                    )
                )
                if ("2" == bjyyBeanYewu3.type) {
                    mSpannableText!!.setSpan(
                        mColorSpan2,
                        bjyyBeanYewu3.start,
                        bjyyBeanYewu3.end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else {
                    mlist_zq2.add(bjyyBeanYewu3)
                    mlistSentenceZQ2.add(bjyyBeanYewu3)
                    mSpannableText!!.setSpan(
                        mColorSpan,
                        bjyyBeanYewu3.start,
                        bjyyBeanYewu3.end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        val view = requireView().findViewById<UnderlineTextView>(R.id.ex_tv12)
        view.text = mSpannableText


        // Underlines and the adapter are set up in a posted runnable, which runs after ex_tv12 has
        // taken its new text.
        requireView().findViewById<UnderlineTextView>(R.id.ex_tv12).post {
            // 初始化原文下划线控件
            initOriginalUnderlines()
            // 初始化RecyclerView
            initRecyclerView()
            jpAdapter2!!.setNewData(mlist_zq2)
        }


        // The posted runnable runs later than this sort, so the tap order is already by sort
        // before any click can be checked.
        mlistSentenceZQ2.sortBy { it.sort }
    }

    /**
     * Rebuilds mode 3: the sentence is split into positioned tokens, and each word token that lies
     * inside a spellingList range becomes an edit box; all other tokens become plain text views.
     */
    fun set_data3(
        originalSentence: String,
        mlista: List<IntervalWord>
    ) {
        mlist_zq3.clear()
        if (mlista.size > 0) {
            for (i in mlista.indices) {
                val yuan_bean3 = BjyyBeanYewu3(i, mlista[i].start, mlista[i].end, mlista[i].word, "0")
                mlist_zq3.add(yuan_bean3)
            }
        }


        // Old boxes are removed from the layout and from spellingEditTexts, so indexes start from
        // 0 again.
        requireView().findViewById<FlexboxLayout>(R.id.flexbox_layout123).removeAllViews()
        spellingEditTexts.clear()

        val tokens = DensityUtils.splitSentenceIntoTokensWithPosition(originalSentence)
        val mlistSentenceZQ2_pair = ArrayList<Pair<Int, Int>>()
        for (yewu in mlist_zq3) {
            val start_pair = yewu.start
            val end_pair = yewu.end
            mlistSentenceZQ2_pair.add(Pair(start_pair, end_pair))
        }
        val pairsToMatch = mlistSentenceZQ2_pair

        // A token is kept when it lies inside a range, e.g. token "tea" at 7..10 fits range
        // (7,10), while a "." at 10..11 does not.
        val filteredTokens: Set<Token> = tokens.filter { token ->
            return@filter pairsToMatch.any {
                (token.start >= it.first) && (token.end <= it.second)
            }
        }.toSet()
        var index = 0
        for (token in tokens) {
            if (filteredTokens.contains(token)) {
                if (DensityUtils.isWord(token.text)) {
                    val editText = createEditText(requireActivity(), token.text, index++)
                    spellingEditTexts.add(editText)
                    requireView().findViewById<FlexboxLayout>(R.id.flexbox_layout123).addView(editText)
                } else {
                    val textView = DensityUtils.createTextView(requireActivity(), token.text)
                    requireView().findViewById<FlexboxLayout>(R.id.flexbox_layout123).addView(textView)
                }
            } else {
                val textView = DensityUtils.createTextView(requireActivity(), token.text)
                requireView().findViewById<FlexboxLayout>(R.id.flexbox_layout123).addView(textView)
            }
        }
    }

    /**
     * Posted to every registered item fragment, this one included; each then calls reset with the
     * new mode in update123.
     */
    fun set_vp(mosu: Int) {
        EventBus.getDefault().post(EventMsg("ListenZhuJuItemFragment" + "-reset", mosu))
    }

    /**
     * Mode 0 and unknown modes build nothing, and nothing happens while lrcDetail is null.
     */
    fun reset(mosu: Int) {
        lrcDetail?.let { lrcDetail ->
            when (mosu) {
                1 -> {
                    set_data1(lrcDetail.enContent, lrcDetail.hollowList)
                }
                2 -> {
                    set_data2(lrcDetail.enContent, lrcDetail.sentenceList)
                }
                3 -> {
                    set_data3(lrcDetail.enContent, lrcDetail.spellingList)
                }
            }
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun handleEvent() {
        super.handleEvent()
        // On picking a menu entry, the mode is saved to "tlms", its panel is shown, every page is
        // told to rebuild, and the Chinese-line visibility is reapplied after 100 ms.
        listenModel.setOnClickListener {
            if (menuList == null) {

            } else {
                val msPopupView = MsPopupView(
                    requireContext(),
                    menuList,
                    num
                )
                msPopupView.setOnCallBack { position, menu ->
                    num = position
                    tvm1.text = (menu as GradeMenu).name
                    MmkvUtils.getInstance().set_xiancheng("tlms", num)
                    set_vis1(num)
                    set_vp(num);
                    set_data()
                    Handler(Looper.getMainLooper()).postDelayed({ showChAndEn(parentActivity.getImgChEnState()) }, 100)
                }
                XPopup.Builder(requireContext())
                    .hasShadowBg(true)
                    .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_99000000))
                    .asCustom(msPopupView)
                    .show()
            }
        }


        // Toggles the collect state, sends it as isSign "1" or "0" with null keys sent as empty
        // strings, moves the parent's counter by +1 or -1, and stores the new flag on lrcDetail.
        requireView().findViewById<ImageView>(R.id.img_collect).setOnClickListener {
            lrcDetail?.let { lrcDetail ->
                requireView().findViewById<ImageView>(R.id.img_collect).isSelected = !requireView().findViewById<ImageView>(R.id.img_collect).isSelected
                val paramsMap: MutableMap<String, String> = LinkedHashMap()
                paramsMap["lrcKey"] = lrcDetail.lrcKey ?: ""
                paramsMap["lrcDetailKey"] = lrcDetail.lrcDetailKey ?: ""
                paramsMap["isSign"] = if (requireView().findViewById<ImageView>(R.id.img_collect).isSelected) "1" else "0"
                presenter.recordLrc(paramsMap) {}
                parentActivity.setSignNum(if (requireView().findViewById<ImageView>(R.id.img_collect).isSelected) 1 else -1, lrcDetail.lrcDetailKey ?: "")
                lrcDetail.setSign(if (requireView().findViewById<ImageView>(R.id.img_collect).isSelected) "1" else "0")
            }
        }
        requireView().findViewById<ImageView>(R.id.img_play).setOnClickListener {
            lrcDetail?.let { lrcDetail ->
                parentActivity.playCurrentPage(lrcDetail)
            }
        }
    }

    // 更新播放按钮状态，state为true时定位到当前页
    fun setImgStateAndPlay(state: Boolean) {
        setImgState(state)
        if (state) {
            if (lrcDetail == null) lrcDetail = GsonBuilder().disableHtmlEscaping().create().fromJson(MmkvUtils.getInstance().get_common("ListenZhuJuItemFragment" + key), LrcDetail::class.java)
            lrcDetail?.let { parentActivity.seekToCurrentPage(it) }
        }
    }

    // 更新播放按钮状态并通知音频状态
    fun setImgState(state: Boolean) {
        // Posts an "Audio_state" EventMsg9 carrying the same boolean shown on the play button.
        if (requireView().findViewById<ImageView>(R.id.img_play) != null) requireView().findViewById<ImageView>(R.id.img_play).isSelected = state
        val eventMsg9 = EventMsg9()
        eventMsg9.action = "Audio_state"
        eventMsg9.text3 = state
        EventBus.getDefault().post(eventMsg9)
    }

    /**
     * -1 from "tlms" means no mode is stored, so it is treated as mode 0. Only the current mode's
     * Chinese line is toggled: hidden when isShow is true, shown otherwise.
     */
    fun showChAndEn(isShow: Boolean) {
        var tmm = MmkvUtils.getInstance().get_xiancheng_int("tlms")
        if (tmm == -1) {
            tmm = 0
        } else {
        }
        num = tmm
        if (tmm == 0) {
            if (requireView().findViewById<TextView>(R.id.tv_ch) != null) {
                requireView().findViewById<TextView>(R.id.tv_ch).visibility = if (isShow) View.GONE else View.VISIBLE
            }
        } else if (tmm == 1) {
            if (requireView().findViewById<LinearLayout>(R.id.ll_tlex11) != null) {
                requireView().findViewById<LinearLayout>(R.id.ll_tlex11).visibility = if (isShow) View.GONE else View.VISIBLE
            }
        } else if (tmm == 2) {
            if (requireView().findViewById<LinearLayout>(R.id.ll_tlex112) != null) {
                requireView().findViewById<LinearLayout>(R.id.ll_tlex112).visibility = if (isShow) View.GONE else View.VISIBLE
            }
        } else if (tmm == 3) {
            if (requireView().findViewById<LinearLayout>(R.id.ll_tlex113) != null) {
                requireView().findViewById<LinearLayout>(R.id.ll_tlex113).visibility = if (isShow) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Syncs num with the stored mode and shows that mode's panel, without changing the Chinese
     * lines.
     */
    fun showChAndEn2() {
        var tmm = MmkvUtils.getInstance().get_xiancheng_int("tlms")
        if (tmm == -1) {
            tmm = 0
        } else {
        }
        num = tmm
        if (requireView().findViewById<ConstraintLayout>(R.id.cslexc1) != null) {
            set_vis1(num)
        }
    }


    /**
     * All four panels are hidden first and then only the one for m is shown; a value outside 0 to
     * 3 leaves all hidden and tvm1 unchanged.
     */
    fun set_vis1(m: Int) {
        if (requireView().findViewById<ConstraintLayout>(R.id.cslexc1) != null) {
            requireView().findViewById<ConstraintLayout>(R.id.cslexc1).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rel1).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rel2).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rel3).visibility = View.GONE
            if (m == 0) {
                requireView().findViewById<ConstraintLayout>(R.id.cslexc1).visibility = View.VISIBLE
                tvm1.text = "听力模式"
            }
            if (m == 1) {
                requireView().findViewById<RelativeLayout>(R.id.rel1).visibility = View.VISIBLE
                tvm1.text = "选词填空"
            }
            if (m == 2) {
                requireView().findViewById<RelativeLayout>(R.id.rel2).visibility = View.VISIBLE
                tvm1.text = "组句模式"
            }
            if (m == 3) {
                requireView().findViewById<RelativeLayout>(R.id.rel3).visibility = View.VISIBLE
                tvm1.text = "拼写输入"
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * POSTING delivers on the poster's thread, so the view calls here depend on events being
     * posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update123(msg: EventMsg?) {
        // Mode 3 only: plays this page's audio by clicking the play button.
        if (msg != null && msg?.action == "tl3_bf" + key && num == 3) {
            val index = msg.position
            requireView().findViewById<View>(R.id.img_play).performClick()
        }
        if (msg != null && msg?.action == "tl3_ts" + key && num == 3) {
            val index = msg.position
            // Shows tips only when the focused view is a CustomEditText; otherwise nothing
            // happens.
            val focusedEditText = requireActivity().currentFocus as? CustomEditText
            focusedEditText?.showCustomTips()
        }

        // Not tied to key, so one reset message rebuilds every registered page.
        if (msg != null && msg?.action == "ListenZhuJuItemFragment" + "-reset") {
            val index = msg.position
            reset(index)
        }
        if (msg?.action == "Keyboard" && msg?.position as Int == 0) {
            rlPlay?.visibility = View.VISIBLE
        } else if (msg?.action == "Keyboard" && msg?.position as Int == 1) {
            rlPlay?.visibility = View.GONE
        }
    }

    fun set_data() {
    }

    //====================  选词填空 开始  ===================================
    private fun shang_data1(ex_tv1: TextView, originalSentence: String, mlist_zq1: List<BjyyBeanYewu3>): MutableList<BjyyBeanYewu3> {
        var originalSentence = originalSentence
        val mlist_right: MutableList<BjyyBeanYewu3> = ArrayList()
        var lia = 0
        for (i in mlist_zq1.indices) {
            val yuan_bean3 = mlist_zq1[i]
            val start = yuan_bean3.start + lia
            val end = yuan_bean3.end + lia
            originalSentence = WordPositionUtils.addSpacesAroundWord(originalSentence, start, end)
            lia = lia + 2
            val yuan_bean2 = BjyyBeanYewu3(
                yuan_bean3.id2, start + 1, end + 1, yuan_bean3.name, yuan_bean3.url
            )
            mlist_right.add(yuan_bean2)
        }
        ex_tv1.text = originalSentence
        // Each underline covers start-1 to end+1, which includes the padding on both sides, using
        // the white and 222222 colours passed in.
        for (i in mlist_right.indices) {
            val yuan_bean3 = mlist_right[i]
            val end = yuan_bean3.end
            val start = yuan_bean3.start
            TextViewEx1.setUnderline4(
                ex_tv1, ex_tv1.text.toString(), start - 1, end + 1,
                { },
                ContextCompat.getColor(requireActivity(), com.pelvivel.appcommon.R.color.skin_color_FFFFFF),
                ContextCompat.getColor(requireActivity(), com.pelvivel.appcommon.R.color.skin_color_222222)
            )
        }
        return mlist_right
    }

    /**
     * Resets mode 1 progress and binds a new adapter on recv1 in a wrapping left-aligned flex
     * layout.
     */
    private fun chushihua() {
        intervalWordList_jk1 = ArrayList()
        currentpos1 = 0
        start1 = 0
        end1 = 0

        jpAdapter1 = JpAdapter1()
        val flexboxLayoutManager = FlexboxLayoutManager(requireActivity())
        //方向 主轴排列方式
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        //换行
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        //三个属性决定主轴的排列方式
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START // 主轴为水平方向，起点在左端。
        flexboxLayoutManager.alignItems = AlignItems.FLEX_START // 定义项目在交叉轴上如何对齐
        requireView().findViewById<RecyclerView>(R.id.recv1).layoutManager = flexboxLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recv1).adapter = jpAdapter1
        jpAdapter1!!.onItemChildClickListener =
            BaseQuickAdapter.OnItemChildClickListener { baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
                if (!XHUtils.isFastClickMINI()) return@OnItemChildClickListener
                var selected: BjyyBeanYewu3? = null
                if (currentpos1 < mlist_zq11.size) {
                    val yewu = baseQuickAdapter.getItem(i) as BjyyBeanYewu3
                    val _name = yewu.name.trim { it <= ' ' }
                    selected = mlist_zq11[currentpos1]
                    val right_name = selected.name.trim { it <= ' ' }
                    // Trimmed names are compared, so any button with the same word as the expected
                    // one counts. A match colours the word, marks the item "2" and advances; a
                    // miss marks it "1" and the cursor stays.
                    if (_name == right_name) {
                        set_s_e(selected)
                        TextViewEx1.setUnderline4(
                            requireView().findViewById<AppCompatTextView>(R.id.ex_tv1),
                            requireView().findViewById<AppCompatTextView>(R.id.ex_tv1).text.toString(),
                            start1,
                            end1,
                            {},
                            ContextCompat.getColor(requireActivity(), com.pelvivel.appcommon.R.color.skin_color_62CA00),
                            ContextCompat.getColor(requireActivity(), com.pelvivel.appcommon.R.color.skin_color_222222)
                        )
                        jpAdapter1!!.set_which("2", i)
                        currentpos1++
                        if (currentpos1 >= mlist_zq11.size) {
                            showCompletePop("OPTION")
                        }
                    } else {
                        jpAdapter1!!.set_which("1", i)
                    }
                }
            }
    }

    /**
     * The sentence sort is parsed as a number, with anything non-numeric read as 0. On the last
     * sentence, e.g. sort "10" of 10, the model name is posted as complete. Otherwise, e.g. sort
     * "3", an AudioCallback with index 3 is posted after 500 ms. Nothing is posted when the total
     * is 0.
     */
    fun showCompletePop(model: String) {
        val empty = lrcDetail?.sort ?: "0"
        val index = empty.toIntOrNull() ?: 0
        val total = parentActivity.lrcData?.list?.size ?: 0
        if (index >= total && total != 0) {
            EventBus.getDefault().post(EventMsg2("showCompletePop", model));
        } else if (total != 0) {
            Handler(Looper.getMainLooper()).postDelayed({ EventBus.getDefault().post(AudioCallBack(AudioCallBack.TYPE_SENTENCE_CALLBACK, null, index)) }, 500)
        }
    }


    /**
     * Records the matched word and sets the green range one character wider on each side, e.g.
     * 10..13 becomes 9..14, matching the underline drawn in shang_data1.
     */
    private fun set_s_e(yuan_bean2: BjyyBeanYewu3) {
        val word = IntervalWord()
        word.id = "" + yuan_bean2.id2
        word.word = yuan_bean2.name
        word.start = yuan_bean2.start
        word.end = yuan_bean2.end
        intervalWordList_jk1.add(word)
        start1 = word.start
        end1 = word.end
        start1 -= 1
        end1 += 1
    }

    //====================  选词填空 结束  ===================================

    //====================  组句模式 开始  ===================================

    // 初始化原文下划线控件
    private fun initOriginalUnderlines() {
        // Uses the full sentenceList, including type "2" words that are not offered as options.
        requireView().findViewById<UnderlineTextView>(R.id.ex_tv12).setUnderlineWords(lrcDetail!!.sentenceList)
    }


    // 初始化RecyclerView
    private fun initRecyclerView() {
        // Builds a new adapter for recv12 with the same flex layout as mode 1.
        intervalWordList_jk2 = ArrayList()
        jpAdapter2 = JpAdapter1()
        val flexboxLayoutManager = FlexboxLayoutManager(requireActivity())
        //方向 主轴排列方式
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        //换行
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        //三个属性决定主轴的排列方式
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START // 主轴为水平方向，起点在左端。
        flexboxLayoutManager.alignItems = AlignItems.FLEX_START // 定义项目在交叉轴上如何对齐
        requireView().findViewById<RecyclerView>(R.id.recv12).layoutManager = flexboxLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recv12).adapter = jpAdapter2
        jpAdapter2!!.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            if (!XHUtils.isFastClickMINI()) return@OnItemChildClickListener
            // Checking is posted to ex_tv12's queue, and taps after the last expected word are
            // dropped.
            if (currentpos2 >= mlistSentenceZQ2.size) return@OnItemChildClickListener
            requireView().findViewById<UnderlineTextView>(R.id.ex_tv12).post { processWordClick(baseQuickAdapter, view, i) }
        }
    }


    /**
     * A wrong tap marks the item "1". A right tap adds a green span over the expected word's
     * range, reassigns the text to refresh the view, marks the item "2" and advances currentpos2.
     */
    private fun processWordClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val yewu = baseQuickAdapter.getItem(position) as BjyyBeanYewu3
        val _name = yewu.name.trim { it <= ' ' }
        yuan_bean2 = mlistSentenceZQ2[currentpos2]
        val right_name = yuan_bean2!!.name.trim { it <= ' ' }


        if (!TextUtils.equals(_name, right_name)) {

            jpAdapter2!!.set_which("1", position)
        } else {
            val start = yuan_bean2!!.start
            val end = yuan_bean2!!.end
            val colorSpan = ForegroundColorSpan(ContextCompat.getColor(requireActivity(), R.color.skin_color_62CA00))
            mSpannableText!!.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            requireView().findViewById<UnderlineTextView>(R.id.ex_tv12).setText(mSpannableText)
            jpAdapter2!!.set_which("2", position)
            currentpos2++
            if (currentpos2 >= mlistSentenceZQ2.size) {
                showCompletePop("SENTENCE")
            }
        }
    }

    //====================  组句模式 结束  ===================================

    //====================  拼写输入 开始  ===================================
    private val mlist_zq3: MutableList<BjyyBeanYewu3> = ArrayList()

    /**
     * The answer is kept as the hint, padded with spaces and in a transparent colour, so the box
     * sizes to the word without showing it. The completion check compares each box's " text " with
     * that hint, e.g. the answer "tea" has the hint " tea ".
     */
    fun createEditText(context: Context?, answer: String, index: Int): CustomEditText {
        val editText = CustomEditText(requireContext())
        editText.textAlignment = View.TEXT_ALIGNMENT_CENTER
        editText.background = ContextCompat.getDrawable(requireContext(), com.pelvivel.appcommon.R.drawable.underline_bg2)
        editText.setPadding(0, 0, 0, 0)
        editText.hint = " $answer "
        editText.setHintTextColor(Color.parseColor("#00000000"))
        editText.inputType = InputType.TYPE_CLASS_TEXT
        editText.setTextColor(Color.parseColor("#222222"))
        editText.textSize = 16.0f
        editText.gravity = Gravity.CENTER_HORIZONTAL
        editText.layoutParams = FlexboxLayout.LayoutParams(
            FlexboxLayout.LayoutParams.WRAP_CONTENT,
            FlexboxLayout.LayoutParams.WRAP_CONTENT
        )
        editText.setIncludeFontPadding(false)
        // setLineHeight exists only from API 28, so older devices keep the default line height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            editText.setLineHeight(DensityUtils.dp2px(27.0f)) // 设置EditText的行高为27dp
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                val userAnswer = editText.text.toString()
                if (userAnswer.length > 0) {
                    // Case-sensitive check. A match turns the text green and either finishes, once
                    // every box matches its hint, or moves focus to the next box. Any other
                    // non-empty text turns dark; emptying the box leaves the colour unchanged.
                    if (userAnswer.equals(answer, ignoreCase = false)) {
                        editText.setTextColor(Color.parseColor("#62CA00"))
                        // 聚焦下一个EditText，最后一个则完成
                        if (spellingEditTexts.all { " ${it.text} " == it.hint?.toString() }) {
                            hideSoftKeyboard()
                            showCompletePop("SPELL")
                        } else if (index < spellingEditTexts.size - 1) {
                            spellingEditTexts[index + 1].requestFocus()
                        }
                    } else {
                        editText.setTextColor(Color.parseColor("#222222"))
                    }
                }
            }
        })
        return editText
    }

    //====================  拼写输入 结束  ===================================


    companion object {
        const val LRC_DATA = "LRC_DATA"
        const val POSITION = "POSITION"

        @JvmStatic
        fun newInstance(key: String): ListenZhuJuItemFragment {
            val fragment = ListenZhuJuItemFragment()
            val bundle = Bundle()
            bundle.putString("KEY", key)
            fragment.arguments = bundle
            return fragment
        }
    }


}
