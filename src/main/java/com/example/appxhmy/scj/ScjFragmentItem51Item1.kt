/*
 * Shows a paged list of saved questions, filtered by a stage chosen from a dropdown popup anchored
 * to a header row. donetworkAdd creates the adapter and presenter1, then set_cate1 fetches the
 * stage list, selects the first stage and requests page 1 through set_cate1_list. presenter1
 * answers through the OnFScj1View callbacks, which hand off to the inherited OnOrder* methods.
 * Picking another stage in the popup, or receiving the refresh event, resets paging to page 1 with
 * size 20 and reloads. The methods share the selection state (currentPos1, feedbackQuestion2) and
 * the inherited paging fields.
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
import com.example.libxhnet.EventMsg
import com.example.libxhnet.newapi.ibean.FScjBean1
import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.newapi.ipresenter.FScj1Presenter
import com.example.libxhnet.newapi.iview.FScj1View
import com.example.libxhnet.oldapi.bean.FeedbackQuestion2
import com.example.libxhnet.oldapi.bean.Paper
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.KyBaseFragmentNew1
import com.pelvivel.appcommon.utils.FlexUtils2
import com.pelvivel.appcommon.widgets.AlertDialog
import com.pelvivel.appcommon.widgets.KyLoadMoreView12
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScjFragmentItem51Item1 : KyBaseFragmentNew1(),
    FScj1View {
    /**
     * Records from the latest successful page. Replaced on each success and reset to empty when a
     * stage is picked.
     */
    private var mList1: List<FScjBean1>? = null

    /**
     * Stages for the dropdown. Starts empty in findviewAdd, so the popup opens empty until
     * set_cate1 succeeds, which then replaces it.
     */
    var mTabList1: MutableList<FeedbackQuestion2>? =
        null

    /**
     * Read from the arguments in onCreate, defaulting to "".
     */
    private var id: String? = null

    /**
     * Makes retryDataAdd ignore its first call and reload only on later calls.
     */
    private var isfirst = false
    var ivbj11: ImageView? = null
    var ivg1: ImageView? = null
    var ll671: LinearLayout? = null
    var tvg1: TextView? = null
    var view14: View? = null
    var viewLeft: View? = null
    var viewRight: View? = null

    var isfirst1 = false

    /**
     * Reloads page 1 for the current stage. If no stage has been chosen yet, set_cate1_list
     * receives a null key.
     */
    fun set_data_re() {
        init_adapter(mAdapter1)
        PAGE_SIZE = 20
        mNextRequestPage = 1
        set_cate1_list(feedbackQuestion2?.code)
    }

    /**
     * Index of the selected stage in mTabList1. It stays -1 until set_cate1 picks index 0 or the
     * popup reports a selection.
     */
    var currentPos1 = -1

    /**
     * Kept so that a second tap on the header dismisses the open popup instead of building another
     * one. It is also destroyed in onDestroy.
     */
    var popupView1: BasePopupView? = null

    var rl81: RelativeLayout? = null
    private var presenter1: FScj1Presenter? = null
    private var name: String? = null
    private var name2: String? = null
    var feedbackQuestion2: FeedbackQuestion2? = null

    companion object {
        /**
         * The bundle is attached only when non-null. Without one, onCreate skips reading arguments
         * and the inherited list settings keep their defaults.
         */
        fun newInstance(bundle: Bundle?): ScjFragmentItem51Item1 {
            val fragment = ScjFragmentItem51Item1()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }


    override fun getLayoutResId(): Int = R.layout.fragment_scj_c3

    override fun getPresenter() = BasePresenter(this)


    /**
     * Releases presenter1 and the popup, and unregisters from EventBus, before the base teardown.
     */
    override fun onDestroy() {
        presenter1?.onDestory()
        popupView1?.onDestroy()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * onStart runs each time the fragment becomes visible, so the isRegistered check prevents a
     * double registration. Unregistering happens only in onDestroy.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }


    /**
     * POSTING runs this handler on the thread that posts the event. Only the refresh action
     * reacts; every other action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        if (msg.action == "ScjFragmentItem51Item1_refresh") {
            set_data_re()
        }
    }

    /**
     * Reads list settings from the arguments: column count (default 1), pull-to-refresh (default
     * on) and the no-more-data footer (default on).
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            tablayoutId = requireArguments().getString("tablayoutId")
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId)
            jilie = requireArguments().getInt("列表属性_显示几列", 1)
            shuaxin = requireArguments().getBoolean("列表属性_是否开启下拉刷新", true)
            nodatalast =
                requireArguments().getBoolean("列表属性_是否开启没有更多数据显示", true)
            id = requireArguments().getString("id", "")
        }
    }

    /**
     * Binds the header views and sets the initial label. The click handler dereferences mTabList1
     * and the views with !!, so the layout must contain every id looked up here.
     */
    override fun findviewAdd(rootView: View) {
        emptyview1.notices(
            "好记性不如烂笔头哦",
            "没有网络了,检查一下吧", "正在加载....", ""
        )
        ll671 = rootView.findViewById(R.id.ll671)
        tvg1 = rootView.findViewById(R.id.tvg1)
        ivg1 = rootView.findViewById(R.id.ivg1)
        ivbj11 = rootView.findViewById(R.id.ivbj11)
        rl81 = rootView.findViewById(R.id.rl81)
        view14 = rootView.findViewById(R.id.view14)
        viewLeft = rootView.findViewById(R.id.viewLeft)
        viewRight = rootView.findViewById(R.id.viewRight)

        setDynamicText("全部学段")
        mTabList1 = mutableListOf()
        ll671?.setOnClickListener {
            set_pop1(mTabList1!!, tvg1!!, ivg1!!, rl81!!)
        }
    }


    /**
     * Toggles the stage popup: if one is showing it is dismissed and nothing else happens.
     * Otherwise a new ScjPop2 is built over data, and the popup callbacks switch the header
     * between its open and closed look.
     */
    fun set_pop1(
        data: MutableList<FeedbackQuestion2>,
        tv: TextView,
        iv: ImageView,
        view: RelativeLayout
    ) {
        if (popupView1 != null) {
            if (popupView1!!.isShow) {
                popupView1?.dismiss()
                return
            }
        }
        // Sets enable on the previously selected entry before the list is handed to the popup.
        if (currentPos1 != -1) {
            data[currentPos1].enable = true
        }

        val pop = ScjPop2(this@ScjFragmentItem51Item1.requireActivity(), data)

        pop.setOnXiaoquCallBack(object :
            ScjPop2.OnXiaoquCallBack {
            override fun selectItem(
                position: Int,
                bean: FeedbackQuestion2
            ) {
                // Records the selection before relabelling, resets the adapter and paging, then
                // requests page 1 with the new stage code.
                currentPos1 = position
                feedbackQuestion2 = bean
                setDynamicText(bean.name)
                init_adapter(mAdapter1)
                mList1 = arrayListOf()
                PAGE_SIZE = 20
                mNextRequestPage = 1
                set_cate1_list(bean.code)
            }

            override fun closeClick() {
                set_iv_xia1(tv, iv, false, view)
            }
        })
        // The popup is anchored to view, dims the background, and closes on an outside touch or
        // the back key.
        popupView1 = XPopup.Builder(this@ScjFragmentItem51Item1.context)
            .isViewMode(true)
            .dismissOnBackPressed(true)
            .isRequestFocus(false)
            .isClickThrough(false) //是否在Touch弹窗的时候，事件穿透，不拦截event，默认不开启。
            .dismissOnTouchOutside(true)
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
            .hasShadowBg(true)
            .shadowBgColor(
                ContextCompat.getColor(requireActivity(), R.color.color_80000000)
            )
            .autoOpenSoftInput(false)
            .atView(view)
            .asCustom(pop)
            .show()
    }


    /**
     * pos true is the open state: icon_syt5, ivbj11 shown and view14 hidden. false reverses all
     * three. The text colour is the same in both branches.
     */
    fun set_iv_xia1(
        tv: TextView,
        iv: ImageView,
        pos: Boolean,
        view: RelativeLayout
    ) {
        if (pos) {
            iv.setImageResource(com.example.appxhmy.R.mipmap.icon_syt5)
            tv.setTextColor(
                Color.parseColor("#FF242932")
            )
            ivbj11?.visibility = View.VISIBLE
            view14?.visibility = View.INVISIBLE

        } else {
            iv.setImageResource(com.example.appxhmy.R.mipmap.icon_syt6)
            tv.setTextColor(
                Color.parseColor("#FF242932")
            )
            ivbj11?.visibility = View.INVISIBLE
            view14?.visibility = View.VISIBLE

        }

    }


    /**
     * The text is set at once, but the width is adjusted only after two posted hops, so that ll671
     * has been measured first.
     */
    fun setDynamicText(text: String?) {
        tvg1?.text = text

        tvg1?.post {
            // 确保在主线程执行布局计算
            ll671?.post {
                adjustTextViewWidth()
            }
        }
    }

    /**
     * Fits the label into the header. Available = ll671 width minus horizontal padding; fixed =
     * viewLeft + viewRight + ivg1, including margins. Example: available 300, fixed 80, text 260
     * gives 340 > 300, so the label gets weight 1 and is ellipsized; text 150 gives 230, so the
     * width is set to exactly 150.
     */
    fun adjustTextViewWidth() {

        val tabLayoutWidth = ll671!!.measuredWidth - ll671!!.paddingStart - ll671!!.paddingEnd

        // 2. 测量固定元素总宽度
        val fixedWidth = calculateFixedWidth()

        // 3. 计算文本自然宽度
        val textWidth = FlexUtils2.calculateTextViewWidth(tvg1!!,tvg1?.text.toString())

        // 4. 按剩余空间设置 LayoutParams
        (tvg1?.layoutParams as LinearLayout.LayoutParams).apply {
            val totalWidth = fixedWidth + textWidth
            if (totalWidth > tabLayoutWidth) {
                width = 0             // 启用 weight 分配
                weight = 1f           // 获取剩余空间
                tvg1?.ellipsize =TextUtils.TruncateAt.END  // ✅ 设置省略
                tvg1?.isSingleLine = true                  // ✅ 单行限制
            } else {
                width = textWidth     // 精准匹配文本宽度
                weight = 0f
                tvg1?.ellipsize =TextUtils.TruncateAt.END  // ✅ 设置省略
                tvg1?.isSingleLine = true                  // ✅ 单行限制
            }
        }.also { params ->
            tvg1?.layoutParams = params
        }
    }

    /**
     * Sums the measured widths plus margins of the three children that sit beside the label in the
     * header.
     */
    fun calculateFixedWidth(): Int = FlexUtils2.run {
        measureChildWithMargin(viewLeft!!) +
                measureChildWithMargin(viewRight!!) +
                measureChildWithMargin(ivg1!!)
    }

    /**
     * Order matters here: the adapter must exist before init_adapter, and presenter1 must exist
     * before set_cate1, because set_cate1_list does nothing while presenter1 is null.
     */
    override fun donetworkAdd() {
        mAdapter1 = ScjF1Adapter8()
        recyclerView1.adapter = mAdapter1
        mAdapter1.setLoadMoreView(KyLoadMoreView12())
        emptyview1.loading()
        init_adapter(mAdapter1)
        mList1 = arrayListOf()
        PAGE_SIZE = 20
        mNextRequestPage = 1
        presenter1 = FScj1Presenter()
        presenter1?.onCreate(this)
        set_cate1("")
    }


    /**
     * Loads the stage list that fills the dropdown; on success it selects the first stage and
     * loads its questions. An empty list shows the no-data state, and an error shows the
     * failed state.
     */
    fun set_cate1(key: String) {
        // Uses the base presenter, not presenter1. A null result leaves mTabList1 empty and
        // triggers no view-state change.
        var url1 = BASE_URL + "v1/note/exerciseStageList"
        getPresenter().getkyn1_list4(url1, key, success = {
            mTabList1 = arrayListOf()
            it?.let {
                mTabList1 = it.list as MutableList<FeedbackQuestion2>
                mTabList1?.let {
                    if (it.size > 0) {
                        currentPos1 = 0
                        feedbackQuestion2 = mTabList1?.get(currentPos1)
                        setDynamicText(feedbackQuestion2?.name)
                        set_cate1_list(feedbackQuestion2?.code)
                    } else {
                        emptyview1.nodata()
                        OnOrderNodata()
                    }
                }
            }
        }, failed = {
            OnOrderFail()
        })
    }


    /**
     * Sends the stage code and the inherited page number and size as strings. Results arrive
     * through the OnFScj1View callbacks below.
     */
    fun set_cate1_list(key: String?) {
        MyLogUtil.e("NFragmentDemo1_PAGE_SIZE", "" + PAGE_SIZE)
        MyLogUtil.e("NFragmentDemo1_mNextRequestPage", "" + mNextRequestPage)
        var url1 = BASE_URL + "v1/note/question/list"
        if (presenter1 != null) {
            presenter1?.getPresenter1(url1, key, mNextRequestPage.toString(), PAGE_SIZE.toString())
        }
    }

    override fun retryDataAdd() {
        if (!isfirst) {
            isfirst = true
        } else {
            set_cate1_list(feedbackQuestion2?.code)
        }
    }

    override fun emptyviewAdd() {
        init_adapter(mAdapter1)
    }

    override fun refreshLayoutAdd() {
        init_adapter(mAdapter1)
    }

    /**
     * Item clicks do nothing. A child click stores a marker in MMKV, then opens an activity by the
     * action "<package>.hs.act.TikuIndex41", passing the item's paperKey, key and name, with
     * source "4".
     */
    override fun onclickAdd() {
        mAdapter1.setOnItemClickListener { adapter, view, position ->
        }
        mAdapter1.setOnItemChildClickListener { adapter, view, position ->
            val item1 = adapter.getItem(position) as FScjBean1?
            MmkvUtils.getInstance().set_common("我的笔记", "我的笔记")

            var intent = Intent(AppUtils.getAppPackageName() + ".hs.act.TikuIndex41")
            intent.putExtra("key", item1?.paperKey)
            intent.putExtra("cat_key", item1?.key)
            intent.putExtra("name", item1?.name)
            intent.putExtra("source", "4")
            startActivity(intent)
            return@setOnItemChildClickListener

        }
    }

    /**
     * Asks for confirmation before removing the collection. On success the row is removed, and the
     * no-data state is shown once the adapter holds no rows.
     */
    fun deleted(position: Int, audio: Paper) {
        AlertDialog(requireActivity(), "确认将该题取消收藏？", {
            getPresenter().deleteCollection2(audio.key.toString(), {
                mAdapter1.remove(position)
                if (mAdapter1.data.size == 0) {
                    emptyview1.nodata()
                    OnOrderNodata()
                }
            })
        }).show()
    }

    private var isfirst2 = false

    /**
     * Returns the CPU time the current thread has used, in milliseconds, as a string.
     */
    override fun getIdentifier(): String {
        return "" + SystemClock.currentThreadTimeMillis()
    }

    /**
     * A null records list throws at the !!. Any non-null list, including an empty one, is passed
     * to OnOrderSuccess.
     */
    override fun OnFScj1ViewSuccess(bean: Any) {
        var result = bean as FtkBeanCom2<FScjBean1>
        mList1 = arrayListOf()
        mList1 = result.records!!
        mList1?.let {
            if (it.size >= 0) {
                OnOrderSuccess(it)
            }
        }
    }

    /**
     * Passes the presenter's no-data result to the inherited no-data handling. The message string
     * is not used.
     */
    override fun OnFScj1ViewNodata(bean: String) {
        OnOrderNodata()
    }

    /**
     * Passes the failure to the inherited failed state. The message is not shown.
     */
    override fun OnFScj1ViewFail(msg: String) {
        OnOrderFail()
    }
}
