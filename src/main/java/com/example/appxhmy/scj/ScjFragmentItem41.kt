/*
 * Shows the user's saved wrong words as a list under two dropdown filters, one for category and
 * one for sort order. donetworkAdd builds the adapter and presenter1, then requests both option
 * lists and the first page of words. The presenter returns results through the FScj1View callbacks
 * at the end of the class, which pass the records to the base class list handling. Picking a popup
 * entry, a later resume and a retry all reload page 1 using the codes held in feedbackQuestion1
 * and feedbackQuestion2. Each header label's width is adjusted to its row only after queued layout
 * work has run.
 */
package com.example.appxhmy.scj

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.AppUtils
import com.example.appxhmy.R
import com.example.libxhnet.BASE_URL
import com.example.libxhnet.newapi.ibean.FqjdcMyBean1
import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.newapi.ipresenter.FScj1Presenter
import com.example.libxhnet.newapi.iview.FScj1View
import com.example.libxhnet.oldapi.bean.FeedbackQuestion2
import com.example.libxhnet.oldapi.bean.WordListBean
import com.example.libxhnet.oldapi.bean.WordNList
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.KyBaseFragmentNew1
import com.pelvivel.appcommon.utils.FlexUtils2
import com.pelvivel.appcommon.widgets.AlertDialog
import com.pelvivel.appcommon.widgets.KyLoadMoreView12
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.interfaces.XPopupCallback

class ScjFragmentItem41 : KyBaseFragmentNew1(), FScj1View {
    var tv_ksfx1: TextView? = null
    /**
     * The category entry currently chosen. Its code is sent as classifyKey on every reload, and it
     * stays null until the category options load or the user picks one.
     */
    var feedbackQuestion1: FeedbackQuestion2? = null //类别
    var feedbackQuestion2: FeedbackQuestion2? = null //排序
    /**
     * The last page object delivered to OnFScj1ViewSuccess. The top button hands this whole object
     * to the error-practice screen, so a tap before the first success passes null.
     */
    private var list_word: FtkBeanCom2<WordListBean>? = null

    var ll671: LinearLayout? = null
    var tvg1: TextView? = null
    var ivg1: ImageView? = null
    var ivbj11: ImageView? = null
    var rl81: RelativeLayout? = null
    var view14: View? = null
    private var name: String? = null
    /**
     * Records of the last loaded page. The child-click handler stores this list, not the adapter's
     * data, so it must match what is shown.
     */
    private var mList1: MutableList<WordListBean>? = null
    var viewLeft: View? = null
    var viewRight: View? = null
    var mTabList1: MutableList<FeedbackQuestion2>? = null //类别
    var ll672: LinearLayout? = null
    var tvg2: TextView? = null
    var ivg2: ImageView? = null
    var ivbj12: ImageView? = null
    var rl82: RelativeLayout? = null
    private var name2: String? = null
    var viewLeft2: View? = null
    var viewRight2: View? = null
    var mTabList2: MutableList<FeedbackQuestion2>? = null //排序
    /**
     * Index of the chosen entry in mTabList1. It stays -1 until the category options arrive, and
     * set_pop1 marks an entry only when it is not -1.
     */
    var currentPos1 = -1
    var currentPos2 = -1

    private var presenter1: FScj1Presenter? = null

    private var id: String? = null
    /**
     * isfirst and isfirst2 make the first retryDataAdd and the first onResume do nothing. Every
     * later call reloads the list.
     */
    private var isfirst = false
    private var isfirst2 = false

    companion object {
        /**
         * A null bundle leaves arguments unset, so onCreate reads none of the list settings and id
         * stays null.
         */
        fun newInstance(bundle: Bundle?): ScjFragmentItem41 {
            val fragment = ScjFragmentItem41()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_scj_c41
    }

    override fun getPresenter(): BasePresenter {
        // Each call builds a new BasePresenter bound to this fragment. The option-list requests
        // and the deletion therefore run on separate instances, unlike presenter1, which is kept
        // and released in onDestroy.
        return BasePresenter(this)
    }

    override fun onDestroy() {
        presenter1?.onDestory()
        popupView1?.onDestroy()
        popupView2?.onDestroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The first resume only sets the flag. Every later resume reloads page 1 with the current
        // category and sort codes.
        if (!isfirst2) {
            isfirst2 = true
            return
        }
        set_data_re()
    }

    fun set_data_re() {
        // Resets to the first page with a page size of 9999, so a single request fetches the whole
        // list instead of paging.
        init_adapter(mAdapter1)
        PAGE_SIZE = 9999
        mNextRequestPage = 1
        set_cate1_list(feedbackQuestion1?.code, feedbackQuestion2?.code)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Reads the list settings: the column count defaults to 1, pull-to-refresh to true,
            // the no-more-data footer to false, and id to an empty string.
            tablayoutId = requireArguments().getString("tablayoutId")
            MyLogUtil.e("tablayoutId->", "onCreate->$tablayoutId")
            jilie = requireArguments().getInt("列表属性_显示几列", 1)
            shuaxin = requireArguments().getBoolean("列表属性_是否开启下拉刷新", true)
            nodatalast = requireArguments().getBoolean("列表属性_是否开启没有更多数据显示", false)
            id = requireArguments().getString("id", "")
        }
    }

    override fun findviewAdd(rootView: View) {
        emptyview1.notices("还没有错词，继续加油","没有网络了,检查一下吧","正在加载....","")
        tv_ksfx1 = rootView.findViewById(R.id.tv_ksfx1)
        tv_ksfx1?.setOnClickListener {
            // Opens an activity by an action built from the app's package name and passes the last
            // loaded page as "datanew".
            startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.ShuacicgDoErrorActivity").apply {
                putExtra("datanew", list_word)
            })
        }
        ll671 = rootView.findViewById(R.id.ll671)
        tvg1 = rootView.findViewById(R.id.tvg1)
        ivg1 = rootView.findViewById(R.id.ivg1)
        ivbj11 = rootView.findViewById(R.id.ivbj11)
        rl81 = rootView.findViewById(R.id.rl81)
        view14 = rootView.findViewById(R.id.view14)
        viewLeft = rootView.findViewById(R.id.viewLeft)
        viewRight = rootView.findViewById(R.id.viewRight)
        setDynamicText("全部词表")
        ll671?.setOnClickListener {
            // While the category options have not loaded, a tap re-requests them instead of
            // opening the popup. The user has to tap again after they arrive.
            if (mTabList1 == null) {
                set_cate1("")
                return@setOnClickListener
            }
            // set_pop1 toggles, so a second tap while the popup is open dismisses it instead.
            set_pop1(
                mTabList1!!, tvg1!!, ivg1!!, rl81!!
            )
        }
        ll672 = rootView.findViewById(R.id.ll672)
        tvg2 = rootView.findViewById(R.id.tvg2)
        ivg2 = rootView.findViewById(R.id.ivg2)
        ivbj12 = rootView.findViewById(R.id.ivbj12)
        rl82 = rootView.findViewById(R.id.rl82)
        viewLeft2 = rootView.findViewById(R.id.viewLeft2)
        viewRight2 = rootView.findViewById(R.id.viewRight2)
        setDynamicText2("首字母升序")
        ll672?.setOnClickListener {
            if (mTabList2 == null) {
                set_cate2("")
                return@setOnClickListener
            }
            set_pop2(
                mTabList2!!, tvg2!!, ivg2!!, rl82!!
            )
        }
    }

    /**
     * 统一调用的初始化数据
     */
    override fun donetworkAdd() {
        // The order matters here. presenter1 must be created and bound before set_cate1_list,
        // which calls it through a safe call and sends nothing if it is still null.
        mList1 = mutableListOf()
        mAdapter1 = ScjF1Adapter41()
        recyclerView1.adapter = mAdapter1
        mAdapter1.setLoadMoreView(KyLoadMoreView12())
        emptyview1.loading()
        init_adapter(mAdapter1)

        PAGE_SIZE = 9999
        mNextRequestPage = 1
        presenter1 = FScj1Presenter()
        presenter1!!.onCreate(this)
        // 发起网络请求
        set_cate1("")
        set_cate2("")
        // The first list request does not wait for the option lists. It uses an empty category key
        // and sort flag "0"; later reloads use the codes of the entries chosen in the popups.
        set_cate1_list("", "0")
    }

    fun set_cate1(key: String) {
        val url = BASE_URL + "v1/favorites/wrongWord/classify/list"
        getPresenter().getkyn1_list4(url, key, { bean ->
            mTabList1 = mutableListOf()
            mTabList1 = bean.list as MutableList<FeedbackQuestion2>
            for (i in mTabList1?.indices!!) {
                mTabList1?.get(i)?.name = mTabList1?.get(i)?.name.toString()
            }
            // The first option becomes the current selection and the label shows its name. An
            // empty list leaves currentPos1 at -1 and keeps the earlier label.
            if (mTabList1 != null && mTabList1?.size!! > 0) {
                currentPos1 = 0
                feedbackQuestion1 = mTabList1?.get(currentPos1)
                setDynamicText(feedbackQuestion1?.name)

            }
        }, {

        })
    }

    fun set_cate2(key: String) {
        val url = BASE_URL + "v1/favorites/wrongWord/sort/options"
        getPresenter().getkyn1_list4(url, key, { bean ->
            mTabList2 = mutableListOf()
            mTabList2 = bean.list as MutableList<FeedbackQuestion2>
            // As with categories, the first sort option is selected and labelled. Only the label
            // changes; the list is not reloaded here.
            if (mTabList2 != null && mTabList2?.size!! > 0) {
                currentPos2 = 0
                feedbackQuestion2 = mTabList2?.get(currentPos2)
                setDynamicText2(feedbackQuestion2?.name)
            }
        }, {

        })
    }

    fun set_cate1_list(classifyKey: String?, sortFlag: String?) {
        MyLogUtil.e("NFragmentDemo1_PAGE_SIZE", PAGE_SIZE.toString() + "")
        MyLogUtil.e("NFragmentDemo1_mNextRequestPage", mNextRequestPage.toString() + "")
        val url = BASE_URL + "v1/favorites/wrongWord/list"
        // Page and size are sent as strings. The result comes back later through
        // OnFScj1ViewSuccess, OnFScj1ViewNodata or OnFScj1ViewFail.
        presenter1?.getPresenter7(url, classifyKey, sortFlag, "" + mNextRequestPage, "" + PAGE_SIZE)
    }

    override fun retryDataAdd() {
        // The first retry is skipped. Later retries reload with the current category and sort
        // codes, keeping the page and size as they are.
        if (!isfirst) {
            isfirst = true
            return
        }
        set_cate1_list(feedbackQuestion1?.code, feedbackQuestion2?.code)
    }

    override fun emptyviewAdd() {
        init_adapter(mAdapter1)
    }

    override fun refreshLayoutAdd() {
        init_adapter(mAdapter1)
    }

    override fun onclickAdd() {
        mAdapter1.setOnItemClickListener { adapter, view, position ->

        }
        mAdapter1.setOnItemChildClickListener { adapter, view, position ->
            val classifyOptionsBean2 = adapter.getItem(position) as WordListBean?
            MmkvUtils.getInstance().set_common("WordSCListBean", Gson().toJson(mList1))
            val intent =
                Intent(AppUtils.getAppPackageName() + ".hs.act.ShuaciNewWordDetailsActivity")
            intent.putExtra("pos", position)
            intent.putExtra("from", "")
            intent.putExtra("ShuaciNewWordDetailsActivity_移出生词本", false)
            startActivity(intent)
        }
    }

    /**
     * 取消收藏
     */
    fun deleted(
        position: Int,
        audio: FqjdcMyBean1,
    ) {
        // Runs only after the user confirms the dialog. On success it removes the row at the
        // position captured when deleted was called, and when the adapter becomes empty it shows
        // the no-data state through emptyview1 and OnOrderNodata.
        val okListener: () -> Unit = {
            var classifyCatalogRelationKey = audio.classifyCatalogRelationKey
            getPresenter().deleteCollection2(classifyCatalogRelationKey, {
                mAdapter1.remove(position)
                if (mAdapter1.data.size == 0) {
                    emptyview1.nodata()
                    OnOrderNodata()
                }
            })
        }
        AlertDialog(requireActivity(), "确认将该单词取消收藏？", okListener).show()
    }

    var popupView1: BasePopupView? = null
    fun set_pop1(
        data: MutableList<FeedbackQuestion2>, tv: TextView, iv: ImageView, view: RelativeLayout
    ) {
        // If this popup is already showing, the tap only dismisses it.
        if (popupView1 != null && popupView1!!.isShow) {
            popupView1?.dismiss()
            return
        }

        // With currentPos1 = 2, data[2].enable becomes true before ScjPop1 is built. At -1 no
        // entry is marked, which also avoids indexing with -1.
        if (currentPos1 != -1) {
            data[currentPos1].enable = true
        }
        val pop = ScjPop1(requireActivity(), data)
        pop.setOnXiaoquCallBack(object : ScjPop1.OnXiaoquCallBack {
            override fun selectItem(position: Int, bean: FeedbackQuestion2) {
                // Choosing the entry at position 3 sets currentPos1 = 3, shows its name, and
                // requests page 1 with size 9999 using its code together with the unchanged sort
                // code.
                currentPos1 = position
                setDynamicText(bean.name)
                feedbackQuestion1 = bean
                init_adapter(mAdapter1)
                mList1 = mutableListOf()

                PAGE_SIZE = 9999
                mNextRequestPage = 1
                set_cate1_list(feedbackQuestion1?.code, feedbackQuestion2?.code)
            }

            override fun closeClick() {
                set_iv_xia1(tv, iv, false, view)
            }
        })

        // The popup is shown in view mode, anchored to the header row. onShow switches the arrow
        // to its open look; the closed look is restored only through ScjPop1's closeClick.
        popupView1 = XPopup.Builder(getContext()).isViewMode(true)
            .dismissOnBackPressed(true) //按返回键是否关闭弹窗
            .isRequestFocus(false) //是否让弹窗内的EditText自动获取焦点
            .isClickThrough(false) //点击窗口的非弹窗区域是否消费事件
            .dismissOnTouchOutside(true) //点击外部是否关闭弹窗
            .setPopupCallback(object : SimpleCallback(), XPopupCallback {
                override fun onShow(popupView: BasePopupView) {
                    super.onShow(popupView)
                    set_iv_xia1(tv, iv, true, view)
                }

                @SuppressLint("AutoDispose")
                override fun onDismiss(popupView: BasePopupView) {
                    super.onDismiss(popupView)
                }

                override fun onBackPressed(popupView: BasePopupView): Boolean {
                    // Returning false does not consume the back press, so
                    // dismissOnBackPressed(true) still closes the popup.
                    return false
                }
            }).hasShadowBg(true) //是否有半透明蒙层
            .shadowBgColor(
                ContextCompat.getColor(requireActivity(), R.color.color_80000000)
            ) // 蒙层颜色
            .autoOpenSoftInput(false) // 是否自动弹出输入法
            .atView(view).asCustom(pop).show()
    }

    var popupView2: BasePopupView? = null
    /**
     * Works like set_pop1 but uses the sort list, currentPos2 and popupView2. A choice reloads
     * page 1 with the current category code and the new sort code.
     */
    fun set_pop2(
        data: MutableList<FeedbackQuestion2>, tv: TextView, iv: ImageView, view: RelativeLayout
    ) {
        if (popupView2 != null && popupView2!!.isShow) {
            popupView2?.dismiss()
            return
        }

        if (currentPos2 != -1) {
            data[currentPos2].enable = true
        }
        val pop = ScjPop1(requireActivity(), data)
        pop.setOnXiaoquCallBack(object : ScjPop1.OnXiaoquCallBack {
            override fun selectItem(position: Int, bean: FeedbackQuestion2) {
                currentPos2 = position
                setDynamicText2(bean.name)
                feedbackQuestion2 = bean
                init_adapter(mAdapter1)
                mList1 = mutableListOf()

                PAGE_SIZE = 9999
                mNextRequestPage = 1
                set_cate1_list(feedbackQuestion1?.code, feedbackQuestion2?.code)
            }

            override fun closeClick() {
                set_iv_xia2(tv, iv, false, view)
            }
        })

        popupView2 = XPopup.Builder(getContext()).isViewMode(true)
            .dismissOnBackPressed(true) //按返回键是否关闭弹窗
            .isRequestFocus(false) //是否让弹窗内的EditText自动获取焦点
            .isClickThrough(false) //点击窗口的非弹窗区域是否消费事件
            .dismissOnTouchOutside(true) //点击外部是否关闭弹窗
            .setPopupCallback(object : SimpleCallback(), XPopupCallback {
                override fun onShow(popupView: BasePopupView) {
                    super.onShow(popupView)
                    set_iv_xia2(tv, iv, true, view)
                }

                @SuppressLint("AutoDispose")
                override fun onDismiss(popupView: BasePopupView) {
                    super.onDismiss(popupView)
                }

                override fun onBackPressed(popupView: BasePopupView): Boolean {
                    return false
                }
            }).hasShadowBg(true) //是否有半透明蒙层
            .shadowBgColor(
                ContextCompat.getColor(requireActivity(), R.color.color_80000000)
            ) // 蒙层颜色
            .autoOpenSoftInput(false) // 是否自动弹出输入法
            .atView(view).asCustom(pop).show()
    }

    fun set_iv_xia1(tv: TextView, iv: ImageView, pos: Boolean, view: RelativeLayout) {
        // true means the popup is open: the arrow shows icon_syt5, ivbj11 appears and view14 is
        // hidden. false reverses this. The text colour is the same in both states.
        if (pos) {
            iv.setImageResource(R.mipmap.icon_syt5)
            tv.setTextColor(Color.parseColor("#FF242932"))
            ivbj11?.visibility = View.VISIBLE
            view14?.visibility = View.INVISIBLE
        } else {
            iv.setImageResource(R.mipmap.icon_syt6)
            tv.setTextColor(Color.parseColor("#FF242932"))
            ivbj11?.visibility = View.INVISIBLE
            view14?.visibility = View.VISIBLE
        }
    }

    fun set_iv_xia2(tv: TextView, iv: ImageView, pos: Boolean, view: RelativeLayout) {
        // The sort header shares view14 with the category header, so opening either popup hides
        // that same view.
        if (pos) {
            iv.setImageResource(R.mipmap.icon_syt5)
            tv.setTextColor(Color.parseColor("#FF242932"))
            ivbj12?.visibility = View.VISIBLE
            view14?.visibility = View.INVISIBLE
        } else {
            iv.setImageResource(R.mipmap.icon_syt6)
            tv.setTextColor(Color.parseColor("#FF242932"))
            ivbj12?.visibility = View.INVISIBLE
            view14?.visibility = View.VISIBLE
        }
    }

    fun setDynamicText(text: String?) {
        tvg1?.text = text
        // The two nested posts delay the width fit until work already queued on the UI thread has
        // run. This way the row and label measurements include the new text.
        tvg1?.post {
            ll671?.post {
                adjustTextViewWidth()
            }
        }
    }

    fun setDynamicText2(text: String?) {
        tvg2?.text = text
        tvg2?.post {
            ll672?.post {
                adjustTextViewWidth2()
            }
        }
    }

    private fun adjustTextViewWidth() {
        // Available width is the row's measured width minus its horizontal padding. For example,
        // 300 available with 80 used by the fixed parts lets a 200-wide text fit (280), but a
        // 250-wide text needs 330 and is truncated.
        val totalWidth = ll671!!.measuredWidth - ll671!!.paddingStart - ll671!!.paddingEnd
        val usedWidth = calculateFixedWidth()
        val textWidth = FlexUtils2.calculateTextViewWidth(tvg1!!, tvg1?.text.toString())
        // This cast requires the label's parent to be a LinearLayout; any other layout params
        // throw here.
        val params = tvg1?.layoutParams as LinearLayout.LayoutParams
        // When the text does not fit, width 0 with weight 1 makes the label take exactly the space
        // left and end with an ellipsis. Otherwise it gets its own text width and no weight.
        if (usedWidth + textWidth > totalWidth) {
            // 需要截断文字
            params.width = 0
            params.weight = 1f
            tvg1?.ellipsize = TextUtils.TruncateAt.END
            tvg1?.isSingleLine = true
        } else {
            // 文字可以完整显示
            params.width = textWidth
            params.weight = 0f
            tvg1?.ellipsize = TextUtils.TruncateAt.END
            tvg1?.isSingleLine = true
        }
        tvg1?.layoutParams = params
    }

    private fun adjustTextViewWidth2() {
        val totalWidth = ll672!!.measuredWidth - ll672!!.paddingStart - ll672!!.paddingEnd
        val usedWidth = calculateFixedWidth2()
        val textWidth = FlexUtils2.calculateTextViewWidth(tvg2!!, tvg2?.text.toString())
        val params = tvg2?.layoutParams as LinearLayout.LayoutParams
        if (usedWidth + textWidth > totalWidth) {
            // 需要截断文字
            params.width = 0
            params.weight = 1f
            tvg2?.ellipsize = TextUtils.TruncateAt.END
            tvg2?.isSingleLine = true
        } else {
            // 文字可以完整显示
            params.width = textWidth
            params.weight = 0f
            tvg2?.ellipsize = TextUtils.TruncateAt.END
            tvg2?.isSingleLine = true
        }
        tvg2?.layoutParams = params
    }

    /**
     * Adds up the widths, including margins, of everything else in the row: the left and right
     * views and the arrow. Each of them must already be bound, or the !! throws.
     */
    private fun calculateFixedWidth(): Int {
        var width = 0

        // 左侧内容
        width += FlexUtils2.measureChildWithMargin(viewLeft!!)

        width += FlexUtils2.measureChildWithMargin(viewRight!!)

        // 箭头图标
        width += FlexUtils2.measureChildWithMargin(ivg1!!)

        return width
    }

    private fun calculateFixedWidth2(): Int {
        var width = 0

        // 左侧内容
        width += FlexUtils2.measureChildWithMargin(viewLeft2!!)

        width += FlexUtils2.measureChildWithMargin(viewRight2!!)

        // 箭头图标
        width += FlexUtils2.measureChildWithMargin(ivg2!!)

        return width
    }

    override fun getIdentifier(): String {
        // Returns the CPU time the current thread has used, in milliseconds, as text. It is not
        // wall-clock time, and two calls can return the same value.
        return SystemClock.currentThreadTimeMillis().toString() + ""
    }

    override fun OnFScj1ViewSuccess(bean: Any) {
        // The cast is unconditional, so a result of any other type throws ClassCastException.
        bean as WordNList
        list_word = bean.page
        // A size is never negative, so this only checks that records is non-null. A null records
        // field leaves the list and the empty view unchanged, although list_word is still
        // replaced.
        if (list_word?.records != null && list_word?.records!!.size >= 0) {
            mList1 = mutableListOf()
            mList1 = list_word?.records as MutableList<WordListBean>
            OnOrderSuccess(mList1)
        }
    }

    override fun OnFScj1ViewNodata(bean: String) {
        OnOrderNodata()
    }

    override fun OnFScj1ViewFail(msg: String) {
        OnOrderFail()
    }
}
