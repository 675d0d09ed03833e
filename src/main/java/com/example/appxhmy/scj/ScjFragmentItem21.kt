/*
 * Shows a list of saved words fetched page by page from the server, filtered by a category
 * dropdown and ordered by a sort dropdown, and hands the results to the base fragment's list
 * helpers. donetworkAdd creates the adapter and presenter, loads both option lists and requests
 * the list with an empty category and sort "0". Choosing an entry in either popup stores its
 * position and bean in currentPos1/2 and feedbackQuestion1/2, resets the adapter and paging, and
 * requests again with both selected codes. Results come back through the FScj1View callbacks.
 * Header labels are resized after each text change so that long names shrink and end in an
 * ellipsis.
 */
package com.example.appxhmy.scj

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

//生词本 new   全部词表 筛选
class ScjFragmentItem21 : KyBaseFragmentNew1(),
    FScj1View {
    /**
     * Created in donetworkAdd and released in onDestroy; only the word-list request goes through
     * it, while the option lists and deletion use getPresenter().
     */
    private var presenter1: FScj1Presenter? = null
    /**
     * Stays null until set_cate1 succeeds, so tapping the header before then opens nothing.
     */
    var mTabList1: MutableList<FeedbackQuestion2>? = null//全部词表
    var mTabList2: MutableList<FeedbackQuestion2>? = null//首字母升序

    /**
     * Holds the records of the latest successful response; an item child click serialises this
     * whole list for the detail screen.
     */
    private var mList1: MutableList<WordListBean>? = null
    private lateinit var mAdapter1_2: ScjF1Adapter7

    private var name: String? = null
    private var name2: String? = null


    override fun getLayoutResId(): Int {
        return R.layout.fragment_scj_c4
    }

    /**
     * Builds a new BasePresenter on every call, so no state is kept between the calls made through
     * it.
     */
    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }


    /**
     * Releases the list presenter and any popup that was created before the base teardown runs.
     */
    override fun onDestroy() {
        presenter1?.onDestory()
        popupView1?.let {
            popupView1?.let {
                popupView1?.onDestroy()
            }
        }
        popupView2?.let {
            popupView2?.let {
                popupView2?.onDestroy()
            }
        }
        super.onDestroy()
    }


    /**
     * The first resume only sets isfirst2; each later resume reloads the list with the current
     * selections.
     */
    override fun onResume() {
        super.onResume()
        if(!isfirst2){
            isfirst2 = true
            return
        }
        set_data_re()
    }

    private var isfirst2 = false

    /**
     * Clears the adapter, resets paging to page 1 with size 9999, then requests with the selected
     * category and sort codes (null if the options have not loaded).
     */
    fun set_data_re() {
        init_adapter(mAdapter1)
        PAGE_SIZE = 9999
        mNextRequestPage = 1
        set_cate1_list(feedbackQuestion1?.code, feedbackQuestion2?.code)
    }

    private var id: String? = null
    /**
     * Reads the list settings from the arguments with defaults of 1 column, pull-to-refresh on,
     * no-more-data footer off and an id of "".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            tablayoutId = requireArguments().getString("tablayoutId")
            MyLogUtil.e("tablayoutId->", "onCreate->${tablayoutId}")
            jilie = requireArguments().getInt("列表属性_显示几列", 1)                         // 1,2,3……
            shuaxin = requireArguments().getBoolean("列表属性_是否开启下拉刷新", true)           // /true false
            nodatalast = requireArguments()
                .getBoolean("列表属性_是否开启没有更多数据显示", false)            // /true false
            id = requireArguments().getString("id", "")
        }
    }

    companion object {
        /**
         * Attaches the bundle only when it is non-null; without arguments onCreate keeps the field
         * defaults.
         */
        fun newInstance(bundle: Bundle?): ScjFragmentItem21 {
            val fragment = ScjFragmentItem21()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }


    var ll671: LinearLayout? = null
    var tvg1: TextView? = null
    var ivg1: ImageView? = null
    var ivbj11: ImageView? = null
    var rl81: RelativeLayout? = null
    var view14: View? = null

    var ll672: LinearLayout? = null
    var tvg2: TextView? = null
    var ivg2: ImageView? = null
    var ivbj12: ImageView? = null
    var rl82: RelativeLayout? = null

    var viewLeft: View? = null
    var viewRight: View? = null
    var viewLeft2: View? = null
    var viewRight2: View? = null
    private var isfirst: Boolean = false
    var popupView1: BasePopupView? = null
    var popupView2: BasePopupView? = null


    /**
     * -1 means nothing is selected yet; set to 0 when the options load and to the tapped index
     * after a popup selection.
     */
    var currentPos1 = -1
    var currentPos2 = -1
    var feedbackQuestion1: FeedbackQuestion2? = null
    var feedbackQuestion2: FeedbackQuestion2? = null
    /**
     * Sets the empty-view messages, binds both header groups, shows default labels and wires each
     * header to open its popup.
     */
    override fun findviewAdd(rootView: View) {
        emptyview1.notices(
            "还没遇到生词，继续保持",
            "没有网络了,检查一下吧",
            "正在加载....",
            ""
        )

        ll671 = rootView.findViewById(R.id.ll671)
        tvg1 = rootView.findViewById(R.id.tvg1)
        ivg1 = rootView.findViewById(R.id.ivg1)
        ivbj11 = rootView.findViewById(R.id.ivbj11)
        rl81 = rootView.findViewById(R.id.rl81)
        view14 = rootView.findViewById(R.id.view14)
        viewLeft = rootView.findViewById(R.id.viewLeft)
        viewRight = rootView.findViewById(R.id.viewRight)
        setDynamicText("全部词表")
        // The non-null assertions rely on the views bound just above; the popup opens only once
        // mTabList1 has loaded.
        ll671?.setOnClickListener {
            mTabList1?.let { set_pop1(it, tvg1!!, ivg1!!, rl81!!) }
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
            mTabList2?.let { set_pop2(it, tvg2!!, ivg2!!, rl82!!) }
        }
    }

    /**
     * Order matters: the adapter must be attached before init_adapter, and presenter1 must exist
     * before set_cate1_list, because its safe call would otherwise skip the request without any
     * error.
     */
    override fun donetworkAdd() {
        mList1 = ArrayList()
        mAdapter1 = ScjF1Adapter7()
        recyclerView1.setAdapter(mAdapter1)
        mAdapter1.setLoadMoreView(KyLoadMoreView12())
        emptyview1.loading()
        init_adapter(mAdapter1)

        PAGE_SIZE = 9999
        mNextRequestPage = 1


        presenter1 = FScj1Presenter()
        presenter1?.onCreate(this)

        // The option requests are asynchronous, so feedbackQuestion1/2 are still null when the
        // first list request below is sent.
        set_cate1("")
        set_cate2("")
        // The first load uses an empty category and sort flag "0" instead of the selected codes.
        // Loading the options later only updates the labels and does not trigger a reload.
        set_cate1_list("","0")
    }


    /**
     * Fetches the category options. On success it replaces mTabList1, preselects the first entry
     * and shows its name. On failure nothing changes, so the list stays null.
     */
    fun set_cate1(key:String) {
        val mUrl = BASE_URL + "v1/favorites/newWord/vocabulary/options"
        getPresenter().getkyn1_list4(mUrl, key, success = {
            mTabList1 = ArrayList()
            mTabList1 = it.list as MutableList<FeedbackQuestion2>
            for (i in mTabList1?.indices!!) {
                // toString on a nullable name turns a null name into the text "null", so every
                // entry has a non-null name.
                mTabList1?.get(i)?.name = mTabList1?.get(i)?.name.toString()
            }

            if (mTabList1 != null && mTabList1?.size!! > 0) {
                currentPos1 = 0
                feedbackQuestion1 = mTabList1?.get(currentPos1)
                setDynamicText(feedbackQuestion1?.name)
            }

        }, failed = {
        })
    }

    /**
     * Same flow as set_cate1 for the sort options, without the name normalisation.
     */
    fun set_cate2(key:String) {
        val mUrl = BASE_URL + "v1/favorites/newWord/sort/options"
        getPresenter().getkyn1_list4(mUrl, key, success = {
            mTabList2 = ArrayList()
            mTabList2 = it.list as MutableList<FeedbackQuestion2>

            if (mTabList2 != null && mTabList2?.size!! > 0) {
                currentPos2 = 0
                feedbackQuestion2 = mTabList2?.get(currentPos2)
                setDynamicText2(feedbackQuestion2?.name)
            }
        }, failed = {

        })
    }

    /**
     * Sends the category key, sort flag, page number and page size (the last two as strings) to
     * presenter1; the answer arrives in one of the OnFScj1View callbacks.
     */
    fun set_cate1_list(wordClassifyKey:String? ,sortFlag:String?) {
        MyLogUtil.e("NFragmentDemo1_PAGE_SIZE", PAGE_SIZE.toString())
        MyLogUtil.e("NFragmentDemo1_mNextRequestPage", mNextRequestPage.toString())

        val mUrl = BASE_URL + "v1/favorites/newWord/list"
        presenter1?.getPresenter5(
            mUrl,
            wordClassifyKey,
            sortFlag,
            mNextRequestPage.toString(),
            PAGE_SIZE.toString()
        )
    }


    /**
     * The first call only sets isfirst. Later calls reload with the current selections and keep
     * the current paging values.
     */
    override fun retryDataAdd() {
        if(!isfirst){
            isfirst = true
            return
        }

    //刷新列表
        set_cate1_list(feedbackQuestion1?.code, feedbackQuestion2?.code)
    }

    /**
     * Resets the adapter so that the base class can rebuild the list state.
     */
    override fun emptyviewAdd() {
        init_adapter(mAdapter1)
    }

    override fun refreshLayoutAdd() {
        init_adapter(mAdapter1)
    }


    /**
     * Plain item taps do nothing; only child views inside a row start the detail screen.
     */
    override fun onclickAdd() {
        mAdapter1.setOnItemClickListener { adapter, view1, i ->

        }
        mAdapter1.setOnItemChildClickListener { adapter, view1, i ->
            val audio = adapter.getItem(i) as WordListBean?

        val gson: Gson = Gson()
            val jsonString: String = gson.toJson(mList1)
            // Stores the whole current list as JSON under a fixed key, so the detail activity can
            // read it and use the passed position as an index into it.
            MmkvUtils.getInstance().set_common("WordSCListBean", jsonString)
            // Starts the activity through an implicit action built from the app's package name, so
            // it needs a matching intent filter.
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ShuaciNewWordDetailsActivity")
            intent.putExtra("pos", i)
            intent.putExtra("from", "")
            intent.putExtra("ShuaciNewWordDetailsActivity_移出生词本", true)
            startActivity(intent)
        }

    }


    /**
     * Asks for confirmation, deletes by classifyCatalogRelationKey, then removes the row; when the
     * last row goes, it switches to the empty state.
     */
    fun deleted(position: Int, audio: FqjdcMyBean1) {
        AlertDialog(requireActivity(), "确认将该单词取消收藏？") {
            getPresenter().deleteCollection2(audio.classifyCatalogRelationKey,){
                mAdapter1.remove(position)
                if (mAdapter1.getData().size == 0) {
                    emptyview1.nodata()
                    OnOrderNodata()
                }
            }
        }.show()
    }

    /**
     * Ceiling division with a minimum of 1: total 25, size 10 gives z=2 plus a remainder, so 3;
     * total 20 gives 2; total 0 or 5 gives 1. pageSize 0 throws ArithmeticException.
     */
    fun getPageTimes(total: Int, pageSize: Int): Int {
        val z = total / pageSize
        return if (z < 1) 1 else if (total % pageSize
            != 0
        ) z + 1 else z
    }

    /**
     * Works as a toggle: if this popup is showing, the tap only dismisses it. Otherwise a new
     * popup is built each time and anchored under the header.
     */
    fun set_pop1(data: MutableList<FeedbackQuestion2>, tv:TextView, iv:ImageView, view:RelativeLayout) {
        if (popupView1 != null) {
            if (popupView1?.isShow() == true) {
                popupView1?.dismiss()
                return
            }
        }
        //设置选中
        if (currentPos1 != -1) {
            // Flags the current entry on the shared list so that the popup can mark it as
            // selected.
            data[currentPos1].enable=true
        }
        val pop: ScjPop1 = ScjPop1(requireActivity(), data)
        pop.setOnXiaoquCallBack(object : ScjPop1.OnXiaoquCallBack {
            // Keeps the label, position and bean in step, then restarts the list from page 1 with
            // both codes.
            override fun selectItem(position: Int, bean: FeedbackQuestion2) {
               currentPos1 = position
                setDynamicText(bean.name)
                feedbackQuestion1 = bean
                init_adapter(mAdapter1)
                mList1 = ArrayList()
                PAGE_SIZE = 9999
                mNextRequestPage = 1
                set_cate1_list(feedbackQuestion1?.code, feedbackQuestion2?.code)
            }

            // Closing from inside the popup puts the header back in its collapsed look.
            override fun closeClick() {
                set_iv_xia1(tv,iv,false,view)
            }

        })

        popupView1 = XPopup.Builder(context)
            .isViewMode(true)
            .dismissOnBackPressed(true)
            .isRequestFocus(false)
            .isClickThrough(false)
            .dismissOnTouchOutside(true)
            .setPopupCallback(object : SimpleCallback() {
                override fun onShow(popupView: BasePopupView) {
                    super.onShow(popupView)
                    // Switches the header to its open look once the popup is actually visible.
                    set_iv_xia1(tv,iv,true,view)
                }

                override fun onDismiss(popupView: BasePopupView) {
                    super.onDismiss(popupView)
                }

                // Returning false leaves the back press to the popup itself, which
                // dismissOnBackPressed(true) makes close.
                override fun onBackPressed(popupView: BasePopupView): Boolean {
                    return false
                }
            })
            .hasShadowBg(true)
            .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_80000000))
            .autoOpenSoftInput(false)
            .atView(view)
            .asCustom(pop)
            .show()
    }

    /**
     * Same as set_pop1 but for the sort options, using currentPos2, feedbackQuestion2 and
     * popupView2.
     */
    fun set_pop2(data: MutableList<FeedbackQuestion2>, tv:TextView, iv:ImageView, view:RelativeLayout) {
        if (popupView2 != null) {
            if (popupView2?.isShow() == true) {
                popupView2?.dismiss()
                return
            }
        }
        //设置选中
        if (currentPos2 != -1) {
            data[currentPos2].enable=true
        }
        val pop: ScjPop1 = ScjPop1(requireActivity(), data)
        pop.setOnXiaoquCallBack(object : ScjPop1.OnXiaoquCallBack {
            override fun selectItem(position: Int, bean: FeedbackQuestion2) {
                currentPos2 = position
                setDynamicText2(bean.name)
                feedbackQuestion2 = bean
                // The new sort keeps the current category code, so both filters always apply
                // together.
                init_adapter(mAdapter1)
                mList1 = ArrayList()
                PAGE_SIZE = 9999
                mNextRequestPage = 1
                set_cate1_list(feedbackQuestion1?.code, feedbackQuestion2?.code)
            }

            override fun closeClick() {
                set_iv_xia2(tv,iv,false,view)
            }

        })

        popupView2 = XPopup.Builder(context)
            .isViewMode(true)
            .dismissOnBackPressed(true)
            .isRequestFocus(false)
            .isClickThrough(false)
            .dismissOnTouchOutside(true)
            .setPopupCallback(object : SimpleCallback() {
                override fun onShow(popupView: BasePopupView) {
                    super.onShow(popupView)
                    set_iv_xia2(tv,iv,true,view)
                }

                override fun onDismiss(popupView: BasePopupView) {
                    super.onDismiss(popupView)
                }

                override fun onBackPressed(popupView: BasePopupView): Boolean {
                    return false
                }
            })
            .hasShadowBg(true)
            .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_80000000))
            .autoOpenSoftInput(false)
            .atView(view)
            .asCustom(pop)
            .show()
    }


    /**
     * pos true means open: it shows the open icon and the ivbj11 background and hides view14.
     * INVISIBLE keeps view14's space, so the layout does not shift; false undoes this.
     */
    fun set_iv_xia1(tv: TextView, iv: ImageView, pos: Boolean, view: RelativeLayout) {
        if (pos == true) {
            iv.setImageResource(R.mipmap.icon_syt5)
            tv.setTextColor(Color.parseColor("#FF242932"))
            ivbj11?.visibility=View.VISIBLE
            view14?.visibility=View.INVISIBLE
        } else {
            iv.setImageResource(R.mipmap.icon_syt6)
            tv.setTextColor(Color.parseColor("#FF242932"))
            ivbj11?.visibility=View.INVISIBLE
            view14?.visibility=View.VISIBLE
        }
    }

    /**
     * Same as set_iv_xia1 for the sort header; both headers toggle the same view14.
     */
    fun set_iv_xia2(tv: TextView, iv: ImageView, pos: Boolean, view: RelativeLayout) {
        if (pos == true) {
            iv.setImageResource(R.mipmap.icon_syt5)
            tv.setTextColor(Color.parseColor("#FF242932"))
            ivbj12?.visibility=View.VISIBLE
            view14?.visibility=View.INVISIBLE
        } else {
            iv.setImageResource(R.mipmap.icon_syt6)
            tv.setTextColor(Color.parseColor("#FF242932"))
            ivbj12?.visibility=View.INVISIBLE
            view14?.visibility=View.VISIBLE
        }
    }


    /**
     * The nested posts run adjustTextViewWidth after the layout pass caused by the new text, so
     * the measured widths it reads are current.
     */
    fun setDynamicText(text: String?) {
        tvg1?.text=text
        tvg1?.post {
            ll671?.post {
                adjustTextViewWidth()
            }
        }
    }

    fun setDynamicText2(text: String?) {
        tvg2?.text=text
        tvg2?.post {
            ll672?.post {
                adjustTextViewWidth2()
            }
        }
    }

    /**
     * Example: a parent 300 wide with 10 padding on each side gives maxWidth 280. With fixed parts
     * of 60, text 250 totals 310 > 280, so weight 1 fills the 220 left and ellipsizes; text 150
     * totals 210, so the width is fixed at 150.
     */
    private fun adjustTextViewWidth() {
        // 获取父容器宽度
        val parentWidth =ll671!!.measuredWidth
        val maxWidth = parentWidth - ll671!!.paddingStart - ll671!!.paddingEnd

        // 固定部分宽度（viewLeft + viewRight + iv）
        val fixedWidth = calculateFixedWidth()

        // 计算文本实际宽度
        val textWidth = FlexUtils2.calculateTextViewWidth(tvg1!!, tvg1?.text.toString())

        // 获取 tv 的布局参数
        val params = tvg1?.layoutParams as LinearLayout.LayoutParams

        if (fixedWidth + textWidth > maxWidth) {
            // 文本太长，使用权重和省略
            params.width = 0
            params.weight = 1f
            tvg1?.ellipsize = TextUtils.TruncateAt.END
            tvg1?.setSingleLine(true)
        } else {
            // 文本足够短，固定宽度
            params.width = textWidth
            params.weight = 0f
            tvg1?.ellipsize = TextUtils.TruncateAt.END
            tvg1?.setSingleLine(true)
        }

        // Assigning the parameters again is what makes the view re-layout with the new width and
        // weight.
        tvg1?.layoutParams = params
    }

    private fun adjustTextViewWidth2() {
        // 获取父容器宽度
        val parentWidth =ll672!!.measuredWidth
        val maxWidth = parentWidth - ll672!!.paddingStart - ll672!!.paddingEnd

        // 固定部分宽度（viewLeft2 + viewRight2 + iv）
        val fixedWidth = calculateFixedWidth2()

        // 计算文本实际宽度
        val textWidth = FlexUtils2.calculateTextViewWidth(tvg2!!, tvg2?.text.toString())

        // 获取 tv 的布局参数
        val params = tvg2?.layoutParams as LinearLayout.LayoutParams

        if (fixedWidth + textWidth > maxWidth) {
            // 文本太长，使用权重和省略
            params.width = 0
            params.weight = 1f
            tvg2?.ellipsize = TextUtils.TruncateAt.END
            tvg2?.setSingleLine(true)
        } else {
            // 文本足够短，固定宽度
            params.width = textWidth
            params.weight = 0f
            tvg2?.ellipsize = TextUtils.TruncateAt.END
            tvg2?.setSingleLine(true)
        }

        tvg2?.layoutParams = params
    }
    /**
     * Adds up the widths of the two side views and the arrow icon, margins included; the text may
     * only use the space left over.
     */
    private fun calculateFixedWidth(): Int {
        var width = 0
        // viewLeft
        width += FlexUtils2.measureChildWithMargin(viewLeft!!)
        // viewRight
        width += FlexUtils2.measureChildWithMargin(viewRight!!)
        // iv
        width += FlexUtils2.measureChildWithMargin(ivg1!!)
        return width
    }
    /**
     * Same sum for the sort header's side views and arrow.
     */
    private fun calculateFixedWidth2(): Int {
        var width = 0
        // viewLeft2
        width += FlexUtils2.measureChildWithMargin(viewLeft2!!)
        // viewRight2
        width += FlexUtils2.measureChildWithMargin(viewRight2!!)
        // iv
        width += FlexUtils2.measureChildWithMargin(ivg2!!)
        return width
    }



    /**
     * Returns the calling thread's running time in milliseconds as text, so successive calls
     * usually give different values.
     */
    override fun getIdentifier(): String? {
        return java.lang.String.valueOf(SystemClock.currentThreadTimeMillis())
    }

    /**
     * Expects a WordNList; any other type throws ClassCastException. When records is null nothing
     * is shown, and otherwise the records replace mList1 and go to OnOrderSuccess.
     */
    override fun OnFScj1ViewSuccess(bean: Any) {
            var page = (bean as WordNList).page
            if (page.records != null && page.records!!.size >= 0) {
                mList1 = ArrayList()
                mList1 = page.records as MutableList<WordListBean>
                OnOrderSuccess(mList1!!)
            }
    }

    /**
     * Forwards to the base class's empty-state handling.
     */
    override fun OnFScj1ViewNodata(bean: String) {
        OnOrderNodata()
    }

    /**
     * Forwards to the base class's failure handling; the message text is not used.
     */
    override fun OnFScj1ViewFail(msg: String) {
        OnOrderFail()
    }


}
