/*
 * Shows a paged word list that is filtered by a classification and ordered by a sort option, each
 * picked from its own dropdown popup under a header label. donetworkAdd builds the adapter and
 * presenter and then fires three requests: the two option lists, and the first page of words with
 * an empty classification and sort "0". Word results return through the FScj1View callbacks and
 * are passed to the inherited OnOrderSuccess, OnOrderNodata and OnOrderFail handlers. Picking a
 * popup entry stores the selection, resets the inherited PAGE_SIZE and mNextRequestPage, and
 * reloads with both selected codes. Tapping a row child saves the list and page position in MMKV
 * and then opens a detail activity.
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
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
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
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 示例:全部词书
 */
class ScjFragmentItem51Item2 :  KyBaseFragmentNew1(), FScj1View {

    companion object{
        /**
         * The bundle is attached only when it is non-null, so onCreate skips all argument reads
         * for a null bundle.
         */
        fun newInstance(bundle: Bundle?): ScjFragmentItem51Item2 {
            return ScjFragmentItem51Item2().also {
                if (bundle != null) {
                    it.arguments = bundle
                }
            }
        }
    }

    private var id:String?=null

    var ll671: LinearLayout?=null
    var tvg1: TextView?=null
    var ivg1: ImageView?=null
    var ivbj11: ImageView?=null
    var rl81: RelativeLayout?=null
    var view14: View?=null

    var viewLeft: View? = null
    var viewRight: View? = null

    var ll672: LinearLayout?=null
    var tvg2: TextView?=null
    var ivg2: ImageView?=null
    var ivbj12: ImageView?=null
    var rl82: RelativeLayout?=null

    var viewLeft2: View? = null
    var viewRight2: View? = null

    var popupView1: BasePopupView? = null
    var popupView2: BasePopupView? = null
    /**
     * -1 means no option has been chosen yet. The value becomes 0 when the option list loads, or
     * the tapped index after a popup pick, and set_pop1/set_pop2 use it to index into the list.
     */
    var currentPos1:Int = -1
    var currentPos2:Int = -1
    /**
     * These stay null until set_cate1/set_cate2 succeed, and the header click listeners ignore
     * taps until then.
     */
    var mTabList1: MutableList<FeedbackQuestion2>?=null
    var mTabList2: MutableList<FeedbackQuestion2>?=null

    /**
     * These are the selected options. Their code values go into every word list request, and a
     * null selection sends null codes.
     */
    var feedbackQuestion1: FeedbackQuestion2?=null
    var feedbackQuestion2: FeedbackQuestion2?=null

    private var name: String? = null
    private var name2: String? = null

    private var presenter1:FScj1Presenter?=null
    private var mAdapter1_2: ScjF1Adapter4?=null
    private var mList1: List<FqjdcMyBean1>? = null

    override fun getLayoutResId(): Int{
        return R.layout.fragment_scj_c4
    }

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    /**
     * The presenter and both popups are released before the fragment's own destroy runs.
     */
    override fun onDestroy() {
        presenter1?.onDestory()
        popupView1?.onDestroy()
        popupView2?.onDestroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * Performs the same reset a popup pick does: re-initialise the list, return to page 1 with 20
     * items, and reload using the current classification and sort codes.
     */
    fun set_data_re(){
        init_adapter(mAdapter1)// 列表配置
        PAGE_SIZE = 20
        mNextRequestPage = 1
        set_cate1_list(feedbackQuestion1?.code,feedbackQuestion2?.code)
    }

    /**
     * Reads list settings from the arguments, with a default of 1 column, pull-to-refresh on, and
     * the no-more-data footer off; id defaults to "".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(arguments!=null){
            tablayoutId = requireArguments().getString("tablayoutId")
            MyLogUtil.e("tablayoutId->","onCreate->"+tablayoutId)
            jilie = requireArguments().getInt("列表属性_显示几列",1)
            shuaxin = requireArguments().getBoolean("列表属性_是否开启下拉刷新",true)
            nodatalast = requireArguments().getBoolean("列表属性_是否开启没有更多数据显示",false)

            id=requireArguments().getString("id","")
        }

    }

    override fun findviewAdd(rootView: View) {
        // Registers the empty-state texts before any request can finish and switch that view.
        emptyview1.notices("好记性不如烂笔头哦","没有网络了,检查一下吧","正在加载....","")

        ll671=rootView.findViewById(R.id.ll671)
        tvg1=rootView.findViewById(R.id.tvg1)
        ivg1=rootView.findViewById(R.id.ivg1)
        ivbj11=rootView.findViewById(R.id.ivbj11)
        rl81=rootView.findViewById(R.id.rl81)
        view14=rootView.findViewById(R.id.view14)
        viewLeft=rootView.findViewById(R.id.viewLeft)
        viewRight=rootView.findViewById(R.id.viewRight)
        // The placeholder label is replaced once set_cate1 receives the classification list.
        setDynamicText("全部词书")
        ll671?.setOnClickListener {
            // Does nothing until set_cate1 has filled mTabList1, and relies on the views being
            // found; before that the non-null assertions throw.
            set_pop1(mTabList1 ?: return@setOnClickListener, tvg1!!, ivg1!!,rl81!!)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        ll672=rootView.findViewById(R.id.ll672)
        tvg2=rootView.findViewById(R.id.tvg2)
        ivg2=rootView.findViewById(R.id.ivg2)
        ivbj12=rootView.findViewById(R.id.ivbj12)
        rl82=rootView.findViewById(R.id.rl82)
        viewLeft2=rootView.findViewById(R.id.viewLeft2)
        viewRight2=rootView.findViewById(R.id.viewRight2)
        // Placeholder sort label, replaced when set_cate2 loads the sort options.
        setDynamicText2("首字母升序")
        // Same guard as the first header: taps do nothing while mTabList2 is null.
        ll672?.setOnClickListener {
            set_pop2(mTabList2 ?: return@setOnClickListener, tvg2!!, ivg2!!,rl82!!)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }

    /**
     * The adapter must exist and be attached before init_adapter and the requests.
     * presenter1.onCreate(this) registers this fragment as the view that receives OnFScj1View*
     * results.
     */
    override fun donetworkAdd() {
        // 列表配置
        mList1= mutableListOf()
        mAdapter1 = ScjF1Adapter4()
        recyclerView1.adapter=mAdapter1
        mAdapter1.setLoadMoreView(KyLoadMoreView12())
        emptyview1.loading()
        // 1 列表配置
        init_adapter(mAdapter1)
        PAGE_SIZE = 20
        mNextRequestPage = 1
        presenter1= FScj1Presenter()
        presenter1?.onCreate(this)
        // 2 接口加载
        set_cate1("")
        set_cate2("")
        set_cate1_list("","0")
    }

    /**
     * The first retryDataAdd call only sets isfirst and loads nothing. Every later call reloads
     * using the current selections.
     */
    private var isfirst :Boolean=false
    private var isfirst2 :Boolean=false
    override fun retryDataAdd() {
        if(!isfirst){
            isfirst=true
            return
        }
        set_cate1_list(feedbackQuestion1?.code,feedbackQuestion2?.code)
    }

    override fun emptyviewAdd() {
        // 1 列表配置
        init_adapter(mAdapter1)
    }
    override fun refreshLayoutAdd() {
        // 1 列表配置
        init_adapter(mAdapter1)
    }
    override fun onclickAdd() {
        // recyclerView1
        mAdapter1.onItemClickListener = OnItemClickListener{_,_,_->

        }
        // recyclerView1
        mAdapter1.onItemChildClickListener = OnItemChildClickListener{adapter,_,position->
            adapter.getItem(position)
            val bean1 = adapter.data[position] as FqjdcMyBean1
            //录入当前点击的是什么
            MmkvUtils.getInstance().set_common("我的-搜索列表", "笔记本")
            //存到本地
            MmkvUtils.getInstance().set_common("共同部分-我的-详情页面", Gson().toJson(mAdapter1.data))
            MmkvUtils.getInstance().set_xiancheng("共同部分-我的-详情页面-pos", position)
            MmkvUtils.getInstance().get_xiancheng_int("共同部分-我的-详情页面-pos")
            val datalist2: List<FqjdcMyBean1> = Gson().fromJson(
                MmkvUtils.getInstance().get_common("共同部分-我的-详情页面"),
                object : TypeToken<List<FqjdcMyBean1>>() {}.type
            )

            //点击的页数
            val k: Int = getPageTimes(position + 1, PAGE_SIZE)
            // getPageTimes gives the 1-based page of the tapped row. For example, position 24 with
            // PAGE_SIZE 20 gives item 25, and 25 / 20 = 1 with remainder 5, so the page is 2.
            MyLogUtil.e("wadwadwawadadwadwa","" + k)
            //数据页数:position+1+","+PAGE_SIZE+","+k存到本地共同部分页数和当前位置坐标
            var bean = MmkvUtils.getInstance().get_common_json("共同部分-我的-列表页面",FqjdcMyBean2::class.java)
            if(bean==null){
                bean= FqjdcMyBean2()
            }
            bean.nowPage=""+k
            bean.pageSize=""+PAGE_SIZE
            MmkvUtils.getInstance().set_common_json2("共同部分-我的-列表页面",bean)
            //做跳转
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcmyAct3")
            intent.putExtra("name", "笔记本")
            intent.putExtra("rvitem", 1)
            intent.putExtra("from", 0)
            startActivity(intent)
            MmkvUtils.getInstance().set_common("我的-搜索列表", "笔记本")

        }
    }

    /**
     * Asks for confirmation and then calls deleteCollection2 with the bean's
     * classifyCatalogRelationKey. On success it removes the row at position and switches to the
     * no-data state when the list becomes empty. The position must still match the adapter data
     * when the callback runs.
     */
    fun deleted(position: Int,audio: FqjdcMyBean1){
        AlertDialog(requireActivity(), "确认将该单词取消收藏？") {
            //取消收藏
            getPresenter().deleteCollection2(audio.classifyCatalogRelationKey.toString(), {
                //成功后刷新列表
                mAdapter1.remove(position)
                if(mAdapter1.data.size==0){
                    emptyview1.nodata()
                    OnOrderNodata()
                }
            })
        }.show()

    }

    /**
     * Gives the 1-based page that holds item number total. For example, 20 with size 20 gives 1,
     * 21 gives 2, and 5 gives 0 by integer division, which is raised to 1. A pageSize of 0 throws
     * ArithmeticException.
     */
    fun getPageTimes(total: Int, pageSize: Int): Int {
        val times = total / pageSize
        if (times < 1) {
            return 1
        } else if (total % pageSize != 0) {
            return times + 1
        }
        return times
    }


    /**
     * Loads the classification options. On success it replaces mTabList1 with the response list,
     * selects entry 0 and shows its name. The failure callback is empty, so the placeholder label
     * and null list remain.
     */
    fun set_cate1(key:String){
        val url = BASE_URL + "v1/note/word/classify/list"

        getPresenter().getkyn1_list4(url, key,{
            bean1: FtkBeanCom2<FeedbackQuestion2> ->
            mTabList1 = mutableListOf()
            mTabList1 = bean1.list as MutableList<FeedbackQuestion2>
            // 添加更新标题内容
            mTabList1!!.indices.first.rangeTo(mTabList1!!.indices.last).forEach {
                mTabList1?.get(it)?.apply {
                    //前面可以加符号
                    this.name = "${this.name}"
                }
            }
            if(mTabList1!=null){
                if((mTabList1?.size ?: 0) >0){
                    currentPos1=0
                    feedbackQuestion1=mTabList1?.get(currentPos1)
                    setDynamicText(feedbackQuestion1?.name)
                }
            }
        },{
        })
    }

    /**
     * Same flow as set_cate1 for the sort options, without the name rewrite, so it fills mTabList2
     * and feedbackQuestion2.
     */
    fun set_cate2(key:String){
        val url = BASE_URL + "v1/note/word/sort/options"

        getPresenter().getkyn1_list4(url, key,{
            bean2: FtkBeanCom2<FeedbackQuestion2> ->
            mTabList2 = mutableListOf()
            mTabList2 = bean2.list as MutableList<FeedbackQuestion2>
            if(mTabList2!=null){
                if((mTabList2?.size ?: 0) >0) {
                    currentPos2 = 0
                    feedbackQuestion2 = mTabList2?.get(currentPos2)
                    setDynamicText2(feedbackQuestion2?.name)
                }
            }
        },{
        })
    }

    /**
     * Requests one page using the inherited mNextRequestPage and PAGE_SIZE, both sent as strings.
     * The reply arrives later through OnFScj1ViewSuccess, OnFScj1ViewNodata or OnFScj1ViewFail.
     */
    fun set_cate1_list(wordClassifyKey:String?,sortFlag:String?){
        MyLogUtil.e("NFragmentDemo1_PAGE_SIZE",""+PAGE_SIZE)
        MyLogUtil.e("NFragmentDemo1_mNextRequestPage",""+mNextRequestPage)
        val url = BASE_URL + "v1/note/word/list"
        presenter1?.getPresenter3(url, wordClassifyKey,sortFlag,mNextRequestPage.toString(), PAGE_SIZE.toString())
    }

    override fun getIdentifier(): String {
        // SystemClock.currentThreadTimeMillis counts milliseconds the current thread has run, so
        // the identifier changes between calls.
        return "" + SystemClock.currentThreadTimeMillis()
    }

    override fun OnFScj1ViewSuccess(bean: Any) {
        // The unchecked cast assumes the presenter delivers FtkBeanCom2 holding FqjdcMyBean1
        // records. The size check passes for any list, so every records list is forwarded.
        val bean1=bean as FtkBeanCom2<FqjdcMyBean1>
        mList1= mutableListOf()
        mList1= bean1.records as List<FqjdcMyBean1>
        if(mList1!!.size>=0){
            OnOrderSuccess(mList1)
        }
    }

    override fun OnFScj1ViewNodata(bean: String) {
        OnOrderNodata()
    }

    override fun OnFScj1ViewFail(msg: String) {
        OnOrderFail()
    }


    /**
     * A second tap while the popup is showing only dismisses it. Otherwise a new popup is built on
     * every open around the same data list, with the current entry marked enabled.
     */
    fun set_pop1(data: MutableList<FeedbackQuestion2>, tv:TextView, iv:ImageView,view:RelativeLayout){//弹窗业务
        if (popupView1 != null) {
            if (popupView1!!.isShow) {
                popupView1!!.dismiss()
                return
            }
        }

        if(currentPos1!=-1){
            data[currentPos1].enable = true
        }
        val popAdapter = ScjPop1(requireActivity(), data)
        popAdapter.setOnXiaoquCallBack(object : ScjPop1.OnXiaoquCallBack {
            // Selecting a classification keeps the current sort code, clears the list and restarts
            // paging at page 1.
            override fun selectItem(position:Int,bean: FeedbackQuestion2) { //选择 pop 的 item
                currentPos1 = position
                setDynamicText(bean.name)
                feedbackQuestion1 = bean
                // 1 列表配置
                init_adapter(mAdapter1)
                mList1 = mutableListOf()//清空表
                PAGE_SIZE = 20
                mNextRequestPage = 1
                set_cate1_list(feedbackQuestion1?.code,feedbackQuestion2?.code)
            }

            // Closing restores the header arrow and divider that onShow switched.
            override fun closeClick() { //关闭 pop
                set_iv_xia1(tv, iv, false,view)
            }
        })

        // Anchored below rl81 with a dimmed shadow, and dismissed by an outside touch or the back
        // key.
        popupView1 = XPopup.Builder(getContext())
            .isViewMode(true)
            .dismissOnBackPressed(true)
            .isRequestFocus(false)
            .isClickThrough(false)
            .dismissOnTouchOutside(true)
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
            .shadowBgColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.color_80000000
                )
            )
            .autoOpenSoftInput(false)
            .atView(view)
            .asCustom(popAdapter)
            .show()
    }

    /**
     * Mirrors set_pop1 for the sort header: it uses popupView2 and currentPos2 and updates the
     * second label.
     */
    fun set_pop2(data: MutableList<FeedbackQuestion2>, tv:TextView, iv:ImageView,view:RelativeLayout){//弹窗业务
        if (popupView2 != null) {
            if (popupView2!!.isShow) {
                popupView2!!.dismiss()
                return
            }
        }

        if(currentPos2!=-1){
            data[currentPos2].enable = true
        }
        val popAdapter = ScjPop1(requireActivity(), data)
        popAdapter.setOnXiaoquCallBack(object : ScjPop1.OnXiaoquCallBack {
            // A new sort choice is sent together with the current classification code, and paging
            // restarts at page 1.
            override fun selectItem(position:Int,bean: FeedbackQuestion2) { //选择 pop 的 item
                currentPos2 = position
                setDynamicText2(bean.name)
                feedbackQuestion2 = bean
                // 1 列表配置
                init_adapter(mAdapter1)
                mList1 = mutableListOf()//清空表
                PAGE_SIZE = 20
                mNextRequestPage = 1
                set_cate1_list(feedbackQuestion1?.code,feedbackQuestion2?.code)
            }

            override fun closeClick() { //关闭 pop
                set_iv_xia2(tv, iv, false,view)
            }
        })

        popupView2 = XPopup.Builder(getContext())
            .isViewMode(true)
            .dismissOnBackPressed(true)
            .isRequestFocus(false)
            .isClickThrough(false)
            .dismissOnTouchOutside(true)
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
            .shadowBgColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.color_80000000
                )
            )
            .autoOpenSoftInput(false)
            .atView(view)
            .asCustom(popAdapter)
            .show()
    }

    /**
     * Sets the open (true) or closed (false) look of the first header: the icon swaps, ivbj11
     * shows while open, and view14 hides. The text colour is the same in both states. view14 is
     * shared with the second header.
     */
    fun set_iv_xia1(tv: TextView, iv:ImageView, pos:Boolean,view:RelativeLayout){
        if(pos){
            iv.setImageResource(R.mipmap.icon_syt5)
            tv.setTextColor(Color.parseColor("#FF242932"))
            ivbj11?.visibility= View.VISIBLE
            view14?.visibility= View.INVISIBLE
        }else{
            iv.setImageResource(R.mipmap.icon_syt6)
            tv.setTextColor(Color.parseColor("#FF242932"))
            ivbj11?.visibility= View.INVISIBLE
            view14?.visibility= View.VISIBLE
        }
    }

    /**
     * Same as set_iv_xia1 for the second header, toggling ivbj12 and the shared view14.
     */
    fun set_iv_xia2(tv: TextView, iv:ImageView, pos:Boolean,view:RelativeLayout){
        if(pos){
            iv.setImageResource(R.mipmap.icon_syt5)
            tv.setTextColor(Color.parseColor("#FF242932"))
            ivbj12?.visibility= View.VISIBLE
            view14?.visibility= View.INVISIBLE
        }else{
            iv.setImageResource(R.mipmap.icon_syt6)
            tv.setTextColor(Color.parseColor("#FF242932"))
            ivbj12?.visibility= View.INVISIBLE
            view14?.visibility= View.VISIBLE
        }
    }

    /**
     * The nested post calls delay the resize until tvg1 and then ll671 have handled the new text,
     * so measuredWidth reflects the current layout.
     */
    fun setDynamicText(text:String?) {//设置一级动态宽度
        tvg1?.text = text
        tvg1?.post {
            ll671?.post { adjustTextViewWidth() }
        }
    }

    /**
     * Same deferred resize for the sort label and ll672.
     */
    fun setDynamicText2(text:String?) {//设置二级动态宽度
        tvg2?.text = text
        tvg2?.post {
            ll672?.post { adjustTextViewWidth2() }
        }
    }

    /**
     * Fits the label between fixed parts. For example, with a 300 px inner width and 80 px fixed,
     * 250 px of text exceeds the limit, so the label gets weight 1 and width 0, fills the
     * remaining 220 px and ends in an ellipsis. 150 px of text keeps width 150 with weight 0.
     */
    private fun adjustTextViewWidth() {//一级调整策略
        val container = ll671!!
        val containerWidth = container.measuredWidth -
                container.paddingStart - container.paddingEnd

        // 直接计算固定部件总宽度（包含边距）
        val fixedWidthTotal = calculateFixedWidth()

        // 精确测量文字宽度
        val textWidth =
            FlexUtils2.calculateTextViewWidth(tvg1!!, tvg1!!.text.toString())

        val params = tvg1!!.layoutParams as LinearLayout.LayoutParams

        if ((fixedWidthTotal + textWidth) > containerWidth.toInt()) {
            params.width = 0
            params.weight = 1f
            tvg1!!.ellipsize = TextUtils.TruncateAt.END
            tvg1!!.isSingleLine = true
        } else {
            params.width = textWidth
            params.weight = 0f
            tvg1!!.ellipsize = TextUtils.TruncateAt.END
            tvg1!!.isSingleLine = true
        }
        tvg1!!.layoutParams = params
    }

    /**
     * Same fitting rule for tvg2 inside ll672, using calculateFixedWidth2.
     */
    private fun adjustTextViewWidth2() {//二级调整策略
        val container = ll672!!
        val containerWidth = container.measuredWidth -
                container.paddingStart - container.paddingEnd

        // 直接计算固定部件总宽度（包含边距）
        val fixedWidthTotal = calculateFixedWidth2()

        // 精确测量文字宽度
        val textWidth =
            FlexUtils2.calculateTextViewWidth(tvg2!!, tvg2!!.text.toString())

        val params = tvg2!!.layoutParams as LinearLayout.LayoutParams

        if ((fixedWidthTotal + textWidth) > containerWidth.toInt()) {
            params.width = 0
            params.weight = 1f
            tvg2!!.ellipsize = TextUtils.TruncateAt.END
            tvg2!!.isSingleLine = true
        } else {
            params.width = textWidth
            params.weight = 0f
            tvg2!!.ellipsize = TextUtils.TruncateAt.END
            tvg2!!.isSingleLine = true
        }
        tvg2!!.layoutParams = params
    }

    /*** 计算一级除了文字以外的所有固定部件总宽度 */
    private fun calculateFixedWidth(): Int {
        // Adds the widths and margins of viewLeft, viewRight and ivg1. These views must already be
        // found, or the non-null assertions throw.
        var fixedWidth = 0

        // 添加viewLeft宽度
        fixedWidth += FlexUtils2.measureChildWithMargin(viewLeft!!)

        // 添加viewRight宽度
        fixedWidth += FlexUtils2.measureChildWithMargin(viewRight!!)

        // 添加ivg1宽度
        fixedWidth += FlexUtils2.measureChildWithMargin(ivg1!!)

        return fixedWidth
    }

    /*** 计算二级除了文字以外的所有固定部件总宽度 */
    private fun calculateFixedWidth2(): Int {
        // Same sum for viewLeft2, viewRight2 and ivg2 in the sort header.
        var fixedWidth = 0

        // 添加viewLeft2宽度
        fixedWidth += FlexUtils2.measureChildWithMargin(viewLeft2!!)

        // 添加viewRight2宽度
        fixedWidth += FlexUtils2.measureChildWithMargin(viewRight2!!)

        // 添加ivg2宽度
        fixedWidth += FlexUtils2.measureChildWithMargin(ivg2!!)

        return fixedWidth
    }

}
