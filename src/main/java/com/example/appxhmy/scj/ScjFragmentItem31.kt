/*
 * Shows a paged list of wrong-answer question papers, filtered by an exercise stage picked from a
 * dropdown. donetworkAdd builds the adapter and starts presenter1, then set_cate1 fetches the
 * stage list, selects its first entry and passes that entry's code to set_cate1_list. Results come
 * back through the FScj1View callbacks and go to OnOrderSuccess, OnOrderNodata or OnOrderFail.
 * Picking a stage, closing the auto-removal settings popup, or a "ScjFragmentItem31_refresh"
 * EventBus message each reset paging to page 1 of 20 and reload the current stage. The current
 * stage lives in feedbackQuestion2 and currentPos1.
 */
package com.example.appxhmy.scj

import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.AppUtils
import com.example.appxhmy.R
import com.example.libxhnet.BASE_URL
import com.example.libxhnet.EventMsg
import com.example.libxhnet.newapi.ibean.FScjBean1
import com.example.libxhnet.newapi.ibean.FScjBean22
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.newapi.ipresenter.FScj1Presenter
import com.example.libxhnet.newapi.ipresenter.Ftiku1Presenter
import com.example.libxhnet.newapi.iview.FScj1View
import com.example.libxhnet.newapi.iview.Ftiku1View
import com.example.libxhnet.oldapi.bean.FeedbackQuestion2
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.KyBaseFragmentNew1
import com.pelvivel.appcommon.utils.FlexUtils2
import com.pelvivel.appcommon.widgets.KyLoadMoreView12
import com.pelvivel.appcommon.xpop1.FdtszPopupView
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements FScj1View for the paper list and Ftiku1View for the auto-removal setting request; the
 * Ftiku1View callbacks are empty, so that request's reply is not used here.
 */
class ScjFragmentItem31 : KyBaseFragmentNew1(), FScj1View, Ftiku1View {

    /**
     * Copied from each successful list response; this class does not read it.
     */
    var cancelNumber: String? = null
    /**
     * Stage list from the last set_cate1 response; it stays null until then, so the dropdown click
     * does nothing before the stages load.
     */
    var mTabList1: MutableList<FeedbackQuestion2>? = null
    /**
     * Currently selected stage; its code is the filter key for every list reload.
     */
    var feedbackQuestion2: FeedbackQuestion2? = null
    var ll671: LinearLayout? = null
    var tvg1: TextView? = null
    var ivg1: ImageView? = null
    var ivbj11: ImageView? = null
    var rl81: RelativeLayout? = null
    var view14: View? = null
    var viewLeft: View? = null
    var viewRight: View? = null
    var popupView1: BasePopupView? = null
    /**
     * Index of the selected stage in mTabList1; -1 until the first stage list arrives, then 0,
     * then whatever the dropdown returns.
     */
    var currentPos1: Int = -1
    var llqkq1: LinearLayout? = null
    var tvqkq1: TextView? = null

    //列表相关
    private var mList1: MutableList<FScjBean1>? = null


    /**
     * Makes the first retryDataAdd call a no-op; only later calls reload the list.
     */
    private var isfirst = false

    companion object {
        /**
         * Arguments are attached only when a bundle is given, so a null bundle leaves onCreate's
         * argument block skipped and the defaults in place.
         */
        fun newInstance(bundle: Bundle?): ScjFragmentItem31 {
            val fragment = ScjFragmentItem31()
            bundle?.let { fragment.arguments = bundle }
            return fragment
        }
    }


    override fun getLayoutResId(): Int {
        return R.layout.fragment_scj_c31
    }

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    private var presenter1: FScj1Presenter? = null

    private var presenter2: Ftiku1Presenter? = null

    /**
     * Releases both presenters and the stage popup before unregistering from EventBus; each
     * release is skipped if that object was never created.
     */
    override fun onDestroy() {
        presenter1?.let {
            presenter1?.onDestory();
        }
        presenter2?.let {
            presenter2?.onDestory();
        }

        popupView1?.let {
            popupView1?.onDestroy();
        }
        EventBus.getDefault().unregister(this)

        super.onDestroy()
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // onStart can run many times per instance, so the isRegistered check keeps EventBus from
        // being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//加入订阅者
        }
    }

    var isfirst1 = false

    /**
     * POSTING runs this on whichever thread posts the event; only the exact action
     * "ScjFragmentItem31_refresh" triggers a reload, and any other action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        when (msg.action) {
            "ScjFragmentItem31_refresh" -> {
                set_data_re()
            }
        }

    }

    /**
     * Restarts paging at page 1 with 20 rows for the current stage; if no stage has loaded yet,
     * the code sent is null.
     */
    fun set_data_re() {
        init_adapter(mAdapter1)
        PAGE_SIZE = 20
        mNextRequestPage = 1
        set_cate1_list(feedbackQuestion2?.code)
    }

    private var name: String? = null
    private var name2: String? = null

    private var id: String? = null

    /**
     * Fills list settings not declared in this class; missing keys default to one column,
     * pull-to-refresh on, the no-more-data footer off, and an empty id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            tablayoutId = requireArguments().getString("tablayoutId")
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId)
            jilie = requireArguments().getInt("列表属性_显示几列", 1)
            shuaxin = requireArguments().getBoolean("列表属性_是否开启下拉刷新", true)
            nodatalast = requireArguments().getBoolean("列表属性_是否开启没有更多数据显示", false)
            id = requireArguments().getString("id", "")
        }
    }

    override fun findviewAdd(rootView: View) {
        emptyview1.notices("还没有错题，继续加油", "没有网络了,检查一下吧", "正在加载....", "")
        presenter2 = Ftiku1Presenter()
        presenter2?.onCreate(this);

        llqkq1 = rootView.findViewById(R.id.llqkq1)
        tvqkq1 = rootView.findViewById(R.id.tvqkq1)

        // An empty stored label means first use: the threshold is stored as 1, the label is set to
        // one correct answer and shown in grey, and the value "1" is sent through
        // presenter2.gettiku.
        if (TextUtils.isEmpty(MmkvUtils.getInstance().get_common("答对后自动移除错题txt"))) {
            MmkvUtils.getInstance().set_xiancheng("答对后自动移除错题", 1);
            tvqkq1?.setTextColor(Color.parseColor("#FF9299A4"))
            MmkvUtils.getInstance().set_common("答对后自动移除错题txt", "答对1次自动移除")
            tvqkq1?.setText(MmkvUtils.getInstance().get_common("答对后自动移除错题txt"))
            presenter2!!.gettiku(MmkvUtils.getInstance().get_xiancheng_int("答对后自动移除错题").toString() + "")
        } else {
            // The label "去开启" means removal is off and is shown in blue; any other stored label
            // shows in grey.
            if (TextUtils.equals(MmkvUtils.getInstance().get_common("答对后自动移除错题txt"), "去开启")) {
                tvqkq1?.setTextColor(Color.parseColor("#0066FF"))
            } else {
                tvqkq1?.setTextColor(Color.parseColor("#FF9299A4"))
            }
            tvqkq1?.setText(MmkvUtils.getInstance().get_common("答对后自动移除错题txt"))
        }

        // The popup gets an empty list. Its callback ignores position and re-reads the stored
        // label. With an empty label only the colour is reset and the text is left alone. In every
        // case the list then reloads from page 1.
        llqkq1?.setOnClickListener {
            var popupView: BasePopupView? = null
            val list = java.util.ArrayList<BjyyBeanYewu3>()
            popupView = XPopup.Builder(requireActivity()).hasShadowBg(true).shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_80000000))
                    .asCustom(
                            FdtszPopupView(requireActivity(), object : FdtszPopupView.Onclick {
                                override fun onbackdata(position: Int) {

                                    if (TextUtils.isEmpty(MmkvUtils.getInstance().get_common("答对后自动移除错题txt"))) {
                                        tvqkq1?.setTextColor(Color.parseColor("#FF9299A4"))
                                    } else {
                                        if (TextUtils.equals(MmkvUtils.getInstance().get_common("答对后自动移除错题txt"), "去开启")) {
                                            tvqkq1?.setTextColor(Color.parseColor("#0066FF"))
                                        } else {
                                            tvqkq1?.setTextColor(Color.parseColor("#FF9299A4"))
                                        }
                                        tvqkq1?.setText(MmkvUtils.getInstance().get_common("答对后自动移除错题txt"))
                                    }
                                    set_data_re()

                                }
                            }, list))
            popupView.show()
        }

        ll671 = rootView.findViewById<LinearLayout>(R.id.ll671)
        tvg1 = rootView.findViewById<TextView>(R.id.tvg1)
        ivg1 = rootView.findViewById<ImageView>(R.id.ivg1)
        ivbj11 = rootView.findViewById<ImageView>(R.id.ivbj11)
        rl81 = rootView.findViewById<RelativeLayout>(R.id.rl81)
        view14 = rootView.findViewById<View>(R.id.view14)

        viewLeft = rootView.findViewById<View>(R.id.viewLeft)
        viewRight = rootView.findViewById<View>(R.id.viewRight)
        // Placeholder shown in the dropdown until set_cate1 replaces it with the first stage's
        // name.
        setDynamicText("全部学段")

        ll671?.setOnClickListener {
            mTabList1?.let { set_pop1(it, tvg1!!, ivg1!!, rl81!!) }
        }

    }

    /**
     * Acts as a toggle: if the popup is already showing, a tap only dismisses it. Otherwise the
     * previously chosen entry gets enable set to true before a new ScjPop2 is built over the same
     * list.
     */
    fun set_pop1(data: MutableList<FeedbackQuestion2>, tv: TextView, iv: ImageView, view: RelativeLayout) {
        if (popupView1 != null) {
            if (popupView1!!.isShow) {
                if (popupView1 != null) {
                    popupView1!!.dismiss()
                }
                return
            }
        }
        if (currentPos1 != -1) {
            data.get(currentPos1).enable = true
        }
        val pop: ScjPop2 = ScjPop2(requireActivity(), data)
        pop.setOnXiaoquCallBack(object : ScjPop2.OnXiaoquCallBack {
            // Picking a stage stores its index and bean, updates the dropdown text, resets paging
            // to page 1 of 20 and loads that stage's papers.
            override fun selectItem(position: Int, bean: FeedbackQuestion2) {
                currentPos1 = position
                feedbackQuestion2 = bean

                setDynamicText(bean.name)
                init_adapter(mAdapter1)
                mList1 = mutableListOf<FScjBean1>()
                PAGE_SIZE = 20
                mNextRequestPage = 1
                set_cate1_list(bean.code)

            }

            override fun closeClick() {
                set_iv_xia1(tv, iv, false, view)
            }

        })
        // A new popup is built on every open and anchored under the dropdown row; onShow switches
        // the row to its expanded look, and closeClick switches it back.
        popupView1 = XPopup.Builder(getContext()).isViewMode(true).dismissOnBackPressed(true).isRequestFocus(false).isClickThrough(false).dismissOnTouchOutside(true)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onShow(popupView: BasePopupView) {
                        super.onShow(popupView)
                        set_iv_xia1(tv, iv, true, view)
                    }

                    override fun onDismiss(popupView: BasePopupView) {
                        super.onDismiss(popupView)
                    }

                    override fun onBackPressed(popupView: BasePopupView): Boolean {
                        return false
                    }
                })
                .hasShadowBg(true).shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_80000000))
                .autoOpenSoftInput(false).atView(view)
                .asCustom(pop)
                .show()
    }

    /**
     * true selects icon_syt5, shows the ivbj11 background and hides the view14 divider; false does
     * the reverse. The text colour is the same in both states.
     */
    fun set_iv_xia1(tv: TextView, iv: ImageView, pos: Boolean, view: RelativeLayout) {
        if (pos) {
            iv.setImageResource(R.mipmap.icon_syt5)
            tv.setTextColor(Color.parseColor("#FF242932"))//选中高亮
            ivbj11?.visibility = View.VISIBLE
            view14?.visibility = View.INVISIBLE
        } else {
            iv.setImageResource(R.mipmap.icon_syt6)
            tv.setTextColor(Color.parseColor("#FF242932"))
            ivbj11?.visibility = View.INVISIBLE
            view14?.visibility = View.VISIBLE
        }
    }


    /**
     * 设置动态文本
     */
    fun setDynamicText(text: String?) {
        // 设置文本内容，任意长度都可以
        tvg1?.text = text

        // 确保在布局完成后重新计算宽度
        tvg1?.post {
            // The nested posts defer measuring until after the new text has gone through layout;
            // measuring right away could read widths from before the change.
            ll671?.post {
                adjustTextViewWidth()
            }
        }
    }

    /**
     * 调整TextView宽度
     */
    private fun adjustTextViewWidth() {
        // 获取LinearLayout的可用宽度
        val availableWidth = ll671!!.measuredWidth -
                ll671!!.paddingStart - ll671!!.paddingEnd

        // 计算固定元素宽度（两个View + ImageView）
        val fixedWidth = calculateFixedWidth()

        // 计算TextView文本需要的宽度
        val textWidth = FlexUtils2.calculateTextViewWidth(tvg1!!, tvg1?.text.toString())

        // 获取TextView的布局参数
        val layoutParams = tvg1?.layoutParams as LinearLayout.LayoutParams

        // 检查是否可以在一行内显示全部文本
        if (fixedWidth + textWidth > availableWidth) {
            // 宽度不足，设置为权重分配，允许截断
            layoutParams.width = 0
            // Weight 1 with width 0 gives the text whatever space the fixed views leave, e.g.
            // available 300, fixed 60, text 260: 320 > 300, so the text gets 240 and is cut with
            // an ellipsis.
            layoutParams.weight = 1f
            // 设置文本截断模式
            tvg1?.ellipsize = android.text.TextUtils.TruncateAt.END
            // 单行显示，避免自动换行
            tvg1?.isSingleLine = true
        } else {
            // 宽度足够，设置为自适应文本宽度
            layoutParams.width = textWidth
            // With the same 300 and 60 but text 200, 260 ≤ 300, so the view is sized to exactly
            // 200 and the arrow sits right after it.
            layoutParams.weight = 0f
            tvg1?.ellipsize = android.text.TextUtils.TruncateAt.END
            tvg1?.isSingleLine = true
        }

        // 应用新的布局参数
        tvg1?.layoutParams = layoutParams
    }

    /**
     * 计算固定元素宽度
     * 包括：左侧View + ImageView + 右侧View
     */
    private fun calculateFixedWidth(): Int {
        // Sums the two spacer views and the arrow icon, each as measured by
        // FlexUtils2.measureChildWithMargin; the text view is not counted.
        var width = 0

        // 左侧View宽度
        width += FlexUtils2.measureChildWithMargin(viewLeft!!)

        // 右侧View宽度
        width += FlexUtils2.measureChildWithMargin(viewRight!!)

        // ImageView宽度
        width += FlexUtils2.measureChildWithMargin(ivg1!!)

        return width
    }

    /**
     * presenter1 must exist before set_cate1 runs, because set_cate1_list calls it through a
     * null-safe call and would silently send nothing otherwise.
     */
    override fun donetworkAdd() {
        mList1 = mutableListOf<FScjBean1>()
        mAdapter1 = ScjF1Adapter6()
        recyclerView1.adapter = mAdapter1
        mAdapter1.setLoadMoreView(KyLoadMoreView12())
        //显示转圈圈
        emptyview1.loading()

        init_adapter(mAdapter1)
        PAGE_SIZE = 20
        mNextRequestPage = 1

        presenter1 = FScj1Presenter()
        presenter1!!.onCreate(this);
        // An empty key asks for all stages; the paper list request follows only after this reply
        // arrives.
        set_cate1("")
    }


    fun set_cate1(key: String) {
        // Stage list failures go to OnOrderFail; an empty result goes to the no-data path.
        getPresenter().getkyn1_list4(BASE_URL + "v1/favorites/exerciseStageList", key, { result: FtkBeanCom2<*> ->
            mTabList1 = mutableListOf<FeedbackQuestion2>()
            // Unchecked cast of the raw list; the empty list created just above is replaced at
            // once.
            mTabList1 = result.list as MutableList<FeedbackQuestion2>
            // Only a non-empty list selects a stage. Selection defaults to the first entry, and
            // that entry's code loads the list. An empty list shows the no-data state.
            if (mTabList1 != null && mTabList1?.size!! > 0) {
                currentPos1 = 0
                feedbackQuestion2 = mTabList1?.get(currentPos1)
                setDynamicText(feedbackQuestion2?.name)
                set_cate1_list(feedbackQuestion2?.code)
            } else {
                emptyview1.nodata()
                OnOrderNodata()
            }
        }, {
            OnOrderFail()
        })
    }

    /**
     * Page and size are sent as strings, and a null key passes straight through; the reply arrives
     * in OnFScj1ViewSuccess, OnFScj1ViewNodata or OnFScj1ViewFail.
     */
    fun set_cate1_list(key: String?) {
        MyLogUtil.e("NFragmentDemo1_PAGE_SIZE", PAGE_SIZE.toString() + "")
        MyLogUtil.e("NFragmentDemo1_mNextRequestPage", mNextRequestPage.toString() + "")
        presenter1?.getPresenter6(BASE_URL + "v1/favorites/errorQuestion/paper/list", key, mNextRequestPage.toString(), PAGE_SIZE.toString())
    }


    /**
     * After the first call, a retry reloads the current stage at whatever page mNextRequestPage
     * now holds.
     */
    override fun retryDataAdd() {
        if (!isfirst) {
            isfirst = true
            return
        }

        set_cate1_list(feedbackQuestion2?.code)
    }

    override fun emptyviewAdd() {
        init_adapter(mAdapter1)
    }

    override fun refreshLayoutAdd() {
        init_adapter(mAdapter1)
    }

    override fun onclickAdd() {
        mAdapter1.setOnItemClickListener { _, _, position ->
        }

        // Opens the paper through an implicit intent whose action is the app package name plus a
        // fixed suffix. The "我的笔记" entry is cleared first. The row's paperKey goes as "key", its
        // key as "cat_key", and "source" is always "1"; a null row sends null extras.
        mAdapter1.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as FScjBean1?

            MmkvUtils.getInstance().set_common("我的笔记", "")
            var intent = Intent(AppUtils.getAppPackageName() + ".hs.act.TikuExamErrorAndCollectActivity1")
            intent.putExtra("key", bean?.paperKey)
            intent.putExtra("cat_key", bean?.key)
            intent.putExtra("name", bean?.name)
            intent.putExtra("source", "1")
            startActivity(intent)
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only result code 123 triggers initData; every other result is ignored.
        if (resultCode == 123) {
            initData()
        }
    }
    override fun getIdentifier(): String {
        // Returns the milliseconds the current thread has spent running, as a string, not
        // wall-clock time.
        return "" + SystemClock.currentThreadTimeMillis()
    }

    override fun OnFScj1ViewNodata(bean: String) {
        OnOrderNodata()
    }

    override fun OnFScj1ViewFail(msg: String) {
        OnOrderFail()
    }

    override fun OnFScj1ViewSuccess(bean: Any) {
        // The cast throws if the presenter delivers any type other than FScjBean22.
        bean as FScjBean22

        val page = bean.page
        cancelNumber = bean.cancelNumber
        val records = page.records
        mList1 = mutableListOf<FScjBean1>()
        mList1 = records as MutableList<FScjBean1>
        // The size of a list is never negative, so any records list, including an empty one,
        // reaches OnOrderSuccess.
        if (mList1?.size!! >= 0) {
            OnOrderSuccess(mList1)
        }
    }

    /**
     * The reply to the auto-removal gettiku call is discarded; success, failure and no-data all do
     * nothing.
     */
    override fun OnFtiku1Success(bean: Any?) {
    }

    override fun OnFtiku1Fail(msg: String?) {
    }

    override fun OnFtiku1Nodata(bean: String?) {
    }

}
