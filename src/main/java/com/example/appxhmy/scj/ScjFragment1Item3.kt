/*
 * Shows the user's favourited words as a list, filtered by a word-book category dropdown and a
 * sort-order dropdown. On network start it fetches both option lists and the first page of words.
 * Each dropdown selection resets paging and reloads the list using the current category key and
 * sort code together. List results come back through the FScj1View callbacks and go to
 * OnOrderSuccess, OnOrderNodata or OnOrderFail. Tapping an item child stores the list and page
 * details in MMKV and opens a detail screen, while a long press offers to remove the word from
 * favourites.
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
import com.example.libxhnet.newapi.ibean.FqjdcMyBean2
import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.newapi.ipresenter.FScj1Presenter
import com.example.libxhnet.newapi.iview.FScj1View
import com.example.libxhnet.oldapi.bean.FeedbackQuestion2
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.KyBaseFragmentNew1
import com.pelvivel.appcommon.utils.FlexUtils2
import com.pelvivel.appcommon.widgets.AlertDialog
import com.pelvivel.appcommon.widgets.KyLoadMoreView12
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class ScjFragment1Item3 : KyBaseFragmentNew1(), FScj1View {
    var ll671: LinearLayout? = null
    var tvg1: TextView? = null
    var ivg1: ImageView? = null
    var ivbj11: ImageView? = null
    var rl81:RelativeLayout? = null
    var view14: View? = null
    /**
     * Category options from set_cate1. It stays null until that request succeeds, and until then a
     * tap on ll671 does nothing.
     */
    var mTabList1: List<FeedbackQuestion2>? = null
    /**
     * Index of the selected category in mTabList1. A value of -1 means nothing is selected, so
     * set_pop1 skips marking an entry as enabled.
     */
    var currentPos1: Int = -1
    /**
     * Selected category. Its wordClassifyKey is sent as the filter on every later list reload.
     */
    var feedbackQuestion1: FeedbackQuestion2? = null

    var ll672: LinearLayout? = null
    var tvg2: TextView? = null
    var ivg2: ImageView? = null
    var ivbj12: ImageView? = null
    var rl82:RelativeLayout? = null
    var mTabList2: List<FeedbackQuestion2>? = null
    /**
     * Index of the selected sort option in mTabList2. A value of -1 means nothing is selected.
     */
    var currentPos2: Int = -1
    /**
     * Selected sort option. Its code is sent as the sort flag on every later list reload.
     */
    var feedbackQuestion2: FeedbackQuestion2? = null
    var viewLeft: View? = null
    var viewRight: View? = null
    var viewLeft2: View? = null
    var viewRight2: View? = null

    /**
     * Created in donetworkAdd. Until then set_cate1_list's safe call sends no request.
     */
    private var presenter1: FScj1Presenter? =null

    private var mList1: List<FqjdcMyBean1>? = null
    private var mAdapter1_2: ScjF1Adapter4? = null
    /**
     * Both popups are kept so that a second tap on a dropdown dismisses the open popup, and so
     * that onDestroy can release them.
     */
    var popupView1: BasePopupView? = null
    var popupView2: BasePopupView? = null
    private var name:String? = null
    private var name2:String? = null
    /**
     * Starts false. The first retryDataAdd call only flips it, and later calls actually reload.
     */
    private var isfirst:Boolean = false
    private var id:String? = null
    override fun getLayoutResId(): Int{
        return R.layout.fragment_scj_c4
    }


    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }



    override fun onDestroy() {
        // Releases the list presenter and both popups before the base class tears down.
        presenter1?.onDestory()
        popupView1?.onDestroy()
        popupView2?.onDestroy()
        super.onDestroy()
    }
    override fun onResume() {
        super.onResume()
    }

    /**
     * Resets the adapter and returns to page 1 with a page size of 9999, the same reset used on
     * every filter change.
     */
    fun set_data_re(){
        init_adapter(mAdapter1)
        PAGE_SIZE = 9999
        mNextRequestPage = 1
    }
    companion object {
        fun newInstance(bundle: Bundle?): ScjFragment1Item3 {
            val fragment = ScjFragment1Item3()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Reads list options from the arguments: the column count defaults to 1,
            // pull-to-refresh to true and the no-more-data footer to false. The id falls back to
            // an empty string when absent.
            tablayoutId = requireArguments().getString("tablayoutId")

            MyLogUtil.e("tablayoutId->","onCreate->"+tablayoutId)
            // 列表属性
            jilie = requireArguments().getInt("列表属性_显示几列", 1)
            shuaxin = requireArguments().getBoolean("列表属性_是否开启下拉刷新", true)
            nodatalast = requireArguments().getBoolean("列表属性_是否开启没有更多数据显示", false)

            id = requireArguments().getString("id", "")
        }
    }

    override fun findviewAdd(rootView: View) {
        // Sets the empty-view texts for the no-data, no-network and loading states before the
        // views are bound.
        emptyview1.notices("这里还空着，记得收藏哦","没有网络了,检查一下吧","正在加载....","")
        ll671 = rootView.findViewById(R.id.ll671)
        tvg1 = rootView.findViewById(R.id.tvg1)
        ivg1 = rootView.findViewById(R.id.ivg1)
        ivbj11 = rootView.findViewById(R.id.ivbj11)
        rl81 = rootView.findViewById(R.id.rl81)
        view14 = rootView.findViewById(R.id.view14)
        viewLeft = rootView.findViewById(R.id.viewLeft)
        viewRight = rootView.findViewById(R.id.viewRight)
        setDynamicText("全部词书")
        ll671?.setOnClickListener {
            // The !! view references rely on the ids above existing in fragment_scj_c4.
            set_pop1(mTabList1 ?: return@setOnClickListener, tvg1!!, ivg1!!,rl81!!)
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
            set_pop2(mTabList2 ?: return@setOnClickListener, tvg2!!, ivg2!!,rl82!!)
        }
    }

    /**
     * 词书分类
     */
    fun set_cate1(key:String) {
        // Fetches the category options. On success it selects the first entry and shows its name
        // in the first dropdown.
        val url = "${BASE_URL}v1/favorites/word/classify/list"
        getPresenter()!!.getkyn1_list4(url, key,
            { t: FtkBeanCom2<FeedbackQuestion2> ->
                mTabList1 = ArrayList<FeedbackQuestion2>()
                mTabList1 = t.list as MutableList<FeedbackQuestion2>
                mTabList1!!.indices.forEach {
                    // Copies wordClassifyName into name for every entry, because the popup
                    // selection labels the dropdown with bean.name.
                    mTabList1?.get(it)?.name = mTabList1?.get(it)?.wordClassifyName.toString()
                }

                // On an empty result the default label and currentPos1 = -1 stay as they are.
                if (mTabList1 != null && mTabList1?.size!! > 0) {
                    currentPos1 = 0
                    feedbackQuestion1 = mTabList1?.get(currentPos1)
                    setDynamicText(feedbackQuestion1?.wordClassifyName ?: null)
                }
            },
            {
            })
    }


    // 字母升序 部分
    fun set_cate2(key:String) {
        // Fetches the sort options. Their name is used directly as the label, and their code is
        // later sent as the sort flag.
        val url = "${BASE_URL}v1/favorites/word/sort/options"
        getPresenter()!!.getkyn1_list4(url, key,
            { t: FtkBeanCom2<FeedbackQuestion2> ->
                mTabList2 = ArrayList<FeedbackQuestion2>()
                mTabList2 = t.list as MutableList<FeedbackQuestion2>
                if (mTabList2 != null && mTabList2?.size!! > 0) {
                    currentPos2 = 0
                    feedbackQuestion2 = mTabList2?.get(currentPos2)
                    setDynamicText2(feedbackQuestion2?.name ?: null)
                }
            },
            {
            })
    }

    /**
     * 列表
     */
    fun set_cate1_list(wordClassifyKey:String?,sortFlag:String?) {
        MyLogUtil.e("NFragmentDemo1_PAGE_SIZE","" + PAGE_SIZE);
        MyLogUtil.e("NFragmentDemo1_mNextRequestPage","" + mNextRequestPage);
        val s = BASE_URL + "v1/favorites/word/list"
        // Sends the category key, sort flag, current page and page size, all as strings. With
        // PAGE_SIZE 9999 and page 1 this asks for up to 9999 records in one request.
        presenter1?.getPresenter3(s, wordClassifyKey,sortFlag,mNextRequestPage.toString(),
            PAGE_SIZE.toString())
    }


   /**
    * Order matters here. The adapter is attached before the loading state is shown, and presenter1
    * is created and bound to this view before set_cate1_list, which would otherwise send nothing.
    */
   override fun donetworkAdd() {
       mList1 = mutableListOf()
       mAdapter1 = ScjF1Adapter4()
       recyclerView1.setAdapter(mAdapter1)
       mAdapter1.setLoadMoreView(KyLoadMoreView12())
       emptyview1.loading()
       init_adapter(mAdapter1)
       PAGE_SIZE = 9999
       mNextRequestPage = 1
       presenter1 =FScj1Presenter().apply {  }
       presenter1?.onCreate(this)
       set_cate1("")
       set_cate2("")
       // The first load uses an empty category key and sort flag "0", before either option list
       // has returned.
       set_cate1_list("","0")
    }

   override fun retryDataAdd() {
       // The first call returns without loading. Each later call reloads with the currently
       // selected category key and sort code, either of which may be null if its options never
       // loaded.
       if (!isfirst){
           isfirst = true
           return
       }
       set_cate1_list(feedbackQuestion1?.wordClassifyKey,feedbackQuestion2?.code)
    }

   override fun emptyviewAdd() {
       init_adapter(mAdapter1)
    }

    override fun refreshLayoutAdd() {
        init_adapter(mAdapter1)
    }

   override fun onclickAdd() {
        // Only child views react to taps. The item-level click listener is empty.
        mAdapter1.setOnItemClickListener { adapter, view, pos ->
        }
        mAdapter1.setOnItemChildClickListener { adapter, view, pos ->
            val item47 = adapter.getItem(pos) as? FqjdcMyBean1?
            val bean: FqjdcMyBean1? = adapter.data[pos] as FqjdcMyBean1
            MmkvUtils.getInstance().set_common("我的-搜索列表", "我的词书")
            // Serialises the whole current adapter list and stores it together with the tapped
            // position, so the detail screen can read them back from MMKV.
            MmkvUtils.getInstance().set_common("共同部分-我的-详情页面", Gson().toJson(mAdapter1.data))
            MmkvUtils.getInstance().set_xiancheng("共同部分-我的-详情页面-pos", pos)
            val posShr =
                MmkvUtils.getInstance().get_xiancheng_int("共同部分-我的-详情页面-pos")
            val beans: List<FqjdcMyBean1> = Gson().fromJson(
                MmkvUtils.getInstance().get_common("共同部分-我的-详情页面"),
                object : TypeToken<List<FqjdcMyBean1?>?>() {}.type
            )
            // Converts the one-based position into a page number. With PAGE_SIZE 9999, any
            // position below 9999 gives page 1.
            val nwePage: Int = getPageTimes(pos + 1, PAGE_SIZE)
            MyLogUtil.e("wadwadwawadadwadwa", "" + nwePage)
            // Reuses the stored FqjdcMyBean2 when one exists, creating a new one otherwise. Only
            // nowPage and pageSize are overwritten, so any other stored fields are kept.
            var beanshr: FqjdcMyBean2? = MmkvUtils.getInstance().get_common_json(
                "共同部分-我的-列表页面",
                FqjdcMyBean2::class.java
            )
            if (beanshr == null) {
                beanshr = FqjdcMyBean2()
            }
            beanshr.nowPage = "" + nwePage
            beanshr.pageSize = "" + PAGE_SIZE
            MmkvUtils.getInstance().set_common_json2("共同部分-我的-列表页面", beanshr)
            // The Intent(String) constructor sets an action built from the app package name, so
            // the target activity must declare a matching intent filter.
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcmyAct3")
            intent.putExtra("name", "我的词书")
            intent.putExtra("rvitem", 1)
            intent.putExtra("from", 0)
            startActivity(intent)
            MmkvUtils.getInstance().set_common("我的-搜索列表", "我的词书")
        }
        mAdapter1.setOnItemChildLongClickListener { adapter, view, pos ->
            val text = adapter.getItem(pos) as FqjdcMyBean1
            deleted(pos,text)
            // Returns true, so the long press is consumed and the child click does not fire too.
            true
        }
    }

    /**
     * Shows a confirm dialog and, on confirmation, deletes the favourite by its
     * classifyCatalogRelationKey.
     */
    fun deleted(position:Int,audio: FqjdcMyBean1){
        AlertDialog(requireActivity(), "确认将该单词取消收藏？") {
            getPresenter()!!.deleteCollection2(audio.classifyCatalogRelationKey.toString(),
                {
                    // Finds the row by identity rather than by the captured position, so the right
                    // row is removed even if the list changed while the dialog was open. An index
                    // of -1 skips the removal.
                    val index = mAdapter1.data.indexOfFirst { it === audio }
                    if (index >= 0) {
                        mAdapter1.remove(index)
                    }
                    // When the last word is removed, the empty view switches to its no-data state.
                    if(mAdapter1.data.size == 0){
                        emptyview1.nodata()
                        OnOrderNodata()
                    }
                })
        }.show()
    }
    /**
     * 获取页码
     */
    fun getPageTimes(total: Int, pageSize: Int): Int {
        var page = total / pageSize
        if (page < 1) {
            return 1
        }
        if (total % pageSize != 0) {
            page += 1
        }
        return page
    }


    /**
     * Toggles the category popup. A tap while it is showing only dismisses it. Otherwise it builds
     * a fresh ScjPop1 over data anchored to the given view.
     */
    fun set_pop1(data:List<FeedbackQuestion2>, tv: TextView, iv: ImageView,view:RelativeLayout) {
        if (popupView1 != null) {
            if (popupView1?.isShow()!!) {
                popupView1?.dismiss()
                return
            }
        }
        if(currentPos1 != -1) {
            // Marks the currently selected entry as enabled before the popup is built. Earlier
            // selections are not reset here.
            data[currentPos1].enable = true
        }
        val pop = ScjPop1(requireActivity(), data)
        pop.setOnXiaoquCallBack(object :ScjPop1.OnXiaoquCallBack{
            override fun selectItem(position: Int, bean: FeedbackQuestion2) {
                // On a pick, the label, index and bean are updated first, then the adapter and
                // paging are reset. The reload then combines this category with the current sort
                // selection.
                currentPos1 = position
                setDynamicText(bean.name)
                feedbackQuestion1 = bean
                init_adapter(mAdapter1)
                mList1 = mutableListOf()
                PAGE_SIZE = 9999
                mNextRequestPage = 1
                set_cate1_list(feedbackQuestion1?.wordClassifyKey,feedbackQuestion2?.code)
            }
            override fun closeClick() {
                // closeClick restores the collapsed arrow and background, while onShow below sets
                // the expanded state.
                set_iv_xia1(tv, iv, false,view)
            }
        })
        popupView1 = XPopup.Builder(context).isViewMode(true)
            .dismissOnBackPressed(true).isRequestFocus(false)
            .isClickThrough(false).dismissOnTouchOutside(true)
            .setPopupCallback(object : SimpleCallback() {
                override fun onShow(popupView: BasePopupView) {
                    super.onShow(popupView)
                    set_iv_xia1(tv, iv, true,view)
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
            .asCustom(pop).show()
    }

    /**
     * Same toggle-and-rebuild flow as set_pop1, but for the sort options. A pick updates
     * currentPos2 and feedbackQuestion2, then reloads with the current category.
     */
    fun set_pop2(data:List<FeedbackQuestion2>, tv: TextView, iv: ImageView,view:RelativeLayout) {
        if (popupView2 != null) {
            if (popupView2?.isShow()!!) {
                popupView2?.dismiss()
                return
            }
        }
        if(currentPos2 != -1) {
            data[currentPos2].enable = true
        }
        val pop = ScjPop1(requireActivity(), data)
        pop.setOnXiaoquCallBack(object :ScjPop1.OnXiaoquCallBack{
            override fun selectItem(position: Int, bean: FeedbackQuestion2) {
                currentPos2 = position
                setDynamicText2(bean.name)
                feedbackQuestion2 = bean
                init_adapter(mAdapter1)
                mList1 = mutableListOf()
                PAGE_SIZE = 9999
                mNextRequestPage = 1
                set_cate1_list(feedbackQuestion1?.wordClassifyKey,feedbackQuestion2?.code)
            }
            override fun closeClick() {
                set_iv_xia2(tv, iv, false,view)
            }
        })
        popupView2 = XPopup.Builder(context).isViewMode(true)
            .dismissOnBackPressed(true).isRequestFocus(false)
            .isClickThrough(false).dismissOnTouchOutside(true)
            .setPopupCallback(object : SimpleCallback() {
                override fun onShow(popupView: BasePopupView) {
                    super.onShow(popupView)
                    set_iv_xia2(tv, iv, true,view)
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
            .asCustom(pop).show()
    }

    /**
     * A pos of true means the popup is open: it shows icon_syt5, shows ivbj11 and hides view14. A
     * pos of false reverses both. The text colour is the same in both states.
     */
    fun set_iv_xia1(tv: TextView, iv: ImageView, pos: Boolean,view:RelativeLayout) {
        if (pos) {
            iv.setImageResource(R.mipmap.icon_syt5)
            tv.setTextColor(Color.parseColor("#FF242932"))
            ivbj11?.visibility =  View.VISIBLE
            view14?.visibility = View.INVISIBLE

        } else {
            iv.setImageResource(R.mipmap.icon_syt6)
            tv.setTextColor(Color.parseColor("#FF242932"))
            ivbj11?.visibility =  View.INVISIBLE
            view14?.visibility = View.VISIBLE
        }
    }

    /**
     * Mirrors set_iv_xia1 for the second dropdown. It toggles ivbj12 but the same shared view14.
     */
    fun set_iv_xia2(tv: TextView, iv: ImageView, pos: Boolean,view:RelativeLayout) {
        if (pos) {
            iv.setImageResource(R.mipmap.icon_syt5)
            tv.setTextColor(Color.parseColor("#FF242932"))
            ivbj12?.visibility =  View.VISIBLE
            view14?.visibility = View.INVISIBLE
        } else {
            iv.setImageResource(R.mipmap.icon_syt6)
            tv.setTextColor(Color.parseColor("#FF242932"))
            ivbj12?.visibility =  View.INVISIBLE
            view14?.visibility = View.VISIBLE
        }
    }

    fun setDynamicText(text: String?) {
        tvg1?.setText(text)
        // The width adjustment is deferred through two posted runnables, on the text view and then
        // on its container. This way it reads measuredWidth from a layout pass after the text
        // change rather than stale values.
        tvg1?.post {
            ll671?.post {
                adjustTextViewWidth()
            }
        }
    }

    fun setDynamicText2(text: String?) {
        tvg2?.setText(text)
        tvg2?.post {
            ll672?.post {
                adjustTextViewWidth2()
            }
        }
    }

    /**
     * Chooses between an exact width and weighted fill. For example, with container 300, fixed 80
     * and text 250, the sum 330 exceeds 300, so the text gets width 0 and weight 1, fills the
     * remaining 220 and ellipsizes. With text 150 the sum is 230, so the width is set to exactly
     * 150.
     */
    private fun adjustTextViewWidth() {

        val parentContainerWidth = ll671!!.measuredWidth - ll671!!.paddingStart - ll671!!.paddingEnd
        val calculateFixedWidth = calculateFixedWidth()
        val placeTextMaxEstimatedWidth = FlexUtils2.calculateTextViewWidth(tvg1!!,tvg1?.getText().toString())
        // The cast requires tvg1's parent to be a LinearLayout. Weight only takes effect in that
        // case.
        val placeParams = tvg1?.getLayoutParams() as LinearLayout.LayoutParams
        // 调整宽度逻辑
        if (calculateFixedWidth + placeTextMaxEstimatedWidth > parentContainerWidth) {
            // 使用动态测量宽度限制
            placeParams.width = 0
            placeParams.weight = 1f
            tvg1?.setEllipsize(TextUtils.TruncateAt.END)
            tvg1?.setSingleLine(true)
        } else {
            placeParams.width = placeTextMaxEstimatedWidth
            placeParams.weight = 0f
            tvg1?.setEllipsize(TextUtils.TruncateAt.END)
            tvg1?.setSingleLine(true)
        }
        tvg1?.setLayoutParams(placeParams)
    }

    /**
     * Same fit-or-fill rule as adjustTextViewWidth, measured against ll672 and its own fixed
     * siblings.
     */
    private fun adjustTextViewWidth2() {

        val parentContainerWidth = ll672!!.measuredWidth - ll672!!.paddingStart - ll672!!.paddingEnd
        val calculateFixedWidth2 = calculateFixedWidth2()
        val placeTextMaxEstimatedWidth = FlexUtils2.calculateTextViewWidth(tvg2!!,tvg2?.getText().toString())
        val placeParams = tvg2?.getLayoutParams() as LinearLayout.LayoutParams
        // 调整宽度逻辑
        if (calculateFixedWidth2 + placeTextMaxEstimatedWidth > parentContainerWidth) {
            // 使用动态测量宽度限制
            placeParams.width = 0
            placeParams.weight = 1f
            tvg2?.setEllipsize(TextUtils.TruncateAt.END)
            tvg2?.setSingleLine(true)
        } else {
            placeParams.width = placeTextMaxEstimatedWidth
            placeParams.weight = 0f
            tvg2?.setEllipsize(TextUtils.TruncateAt.END)
            tvg2?.setSingleLine(true)
        }
        tvg2?.setLayoutParams(placeParams)
    }

    /**
     * Sums the widths, including margins, of the siblings that share the row with the label: the
     * left view, the right view and the arrow icon.
     */
    private fun calculateFixedWidth(): Int {
        var fixedWidth = 0
        // 左侧视图 + 右侧视图 + 箭头图标（含外边距）
        fixedWidth += FlexUtils2.measureChildWithMargin(viewLeft!!)
        fixedWidth += FlexUtils2.measureChildWithMargin(viewRight!!)
        fixedWidth += FlexUtils2.measureChildWithMargin(ivg1!!)
        return fixedWidth
    }

    private fun calculateFixedWidth2(): Int {
        var fixedWidth = 0
        // 左侧视图 + 右侧视图 + 箭头图标（含外边距）
        fixedWidth += FlexUtils2.measureChildWithMargin(viewLeft2!!)
        fixedWidth += FlexUtils2.measureChildWithMargin(viewRight2!!)
        fixedWidth += FlexUtils2.measureChildWithMargin(ivg2!!)
        return fixedWidth
    }


    override fun getIdentifier(): String {
        // Returns the current thread's running time in milliseconds as a string, so repeated calls
        // usually differ.
        return  ""+SystemClock.currentThreadTimeMillis()
    }

    override fun OnFScj1ViewSuccess(bean: Any) {
        // This is an unchecked cast. The presenter must deliver an FtkBeanCom2 whose records are
        // FqjdcMyBean1 items, or a ClassCastException surfaces later when the items are used.
        val com:FtkBeanCom2<FqjdcMyBean1> = bean as FtkBeanCom2<FqjdcMyBean1>
        mList1 = mutableListOf()
        mList1 = com.records as List<FqjdcMyBean1>
        if (mList1!!.size >= 0) {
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
