/*
 * Shows a paged list of favorited questions, filtered by a stage picked from a dropdown, using the
 * list and paging support inherited from KyBaseFragmentNew1. Setup runs in a fixed order. onCreate
 * reads the list options, findviewAdd binds the header views, and donetworkAdd creates the adapter
 * and presenter1 before set_cate1 fetches the stages. The selected stage is kept in
 * feedbackQuestion2, and its code is passed to set_cate1_list, whose results come back through the
 * FScj1View callbacks. A popup selection, an EventBus refresh message and a retry all reload using
 * that stored code; the popup and the refresh also reset paging to page 1 with size 20.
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
import com.example.libxhbase.OnProgress
import com.example.libxhnet.EventMsg
import com.example.libxhnet.BASE_URL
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
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements FScj1View so that presenter1 can deliver question-page results to OnFScj1ViewSuccess,
 * OnFScj1ViewNodata and OnFScj1ViewFail.
 */
class ScjFragment1Item1() : KyBaseFragmentNew1(), FScj1View {
private var presenter1: FScj1Presenter? = null
    private var name2: String? = null
    private var name: String? = null
    /**
     * Each call builds a new BasePresenter that wraps this fragment as its OnProgress, so
     * set_cate1 and deleted each get their own instance, unlike presenter1, which is created once.
     */
    override fun getPresenter(): BasePresenter {
        return BasePresenter((this as OnProgress))
    }
    companion object {
        /**
         * With a null bundle, arguments stay unset, so onCreate skips reading them and the list
         * options keep the values they already had.
         */
        fun newInstance(bundle: Bundle?): ScjFragment1Item1 {
            val fragment = ScjFragment1Item1()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }
    /**
     * Releases presenter1 and the popup, then unregisters from EventBus. Registration happens in
     * onStart and is guarded, so repeated starts do not register twice.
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
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
    /**
     * Runs on the posting thread. Only the action ScjFragment1Item1_refresh triggers a reload;
     * every other EventMsg action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        if (msg.action.equals("ScjFragment1Item1_refresh")) {
            set_data_re()
        }
    }
     /**
      * Reloads page 1 with 20 rows for the stage held in feedbackQuestion2 without fetching the
      * stage list again. If no stage has loaded yet, the code passed on is null.
      */
     fun set_data_re() {
        init_adapter(mAdapter1)
        PAGE_SIZE = 20
        mNextRequestPage = 1
        set_cate1_list(feedbackQuestion2?.code)
    }
    override fun getLayoutResId(): Int {
        return R.layout.fragment_scj_c3
    }
    private var id: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, id and the list options are left untouched. Keys missing from a
        // supplied bundle fall back to one column, pull-to-refresh on and the no-more-data footer
        // on.
        if (arguments != null) {
            tablayoutId = requireArguments().getString("tablayoutId")
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId)
            jilie = requireArguments().getInt("列表属性_显示几列", 1)
            shuaxin = requireArguments()
                .getBoolean("列表属性_是否开启下拉刷新", true)
            nodatalast = requireArguments()
                .getBoolean("列表属性_是否开启没有更多数据显示", true)
            id = requireArguments().getString("id", "")
        }
    }

    override fun findviewAdd(rootView: View) {
        emptyview1.notices("这里还空着，记得收藏哦","没有网络了,检查一下吧","正在加载....","")
        ll671 = rootView.findViewById(R.id.ll671)
        tvg1 = rootView.findViewById(R.id.tvg1)
        ivg1 = rootView.findViewById(R.id.ivg1)
        ivbj11 = rootView.findViewById(R.id.ivbj11)
        rl81 = rootView.findViewById(R.id.rl81)
        view14 = rootView.findViewById(R.id.view14)
        viewLeft = rootView.findViewById(R.id.viewLeft)
        viewRight = rootView.findViewById(R.id.viewRight)
        // Shows a placeholder label until set_cate1 replaces it with the first stage's name.
        setDynamicText("全部学段")
        // Starting with an empty list lets a tap before the stages arrive open an empty popup
        // instead of failing on the !!. set_cate1 replaces this list later.
        mTabList1 = ArrayList<FeedbackQuestion2>()
        ll671?.setOnClickListener {
            set_pop1(mTabList1!!, tvg1!!, ivg1!!, rl81!!)
        }
    }
    /**
     * Order matters here. mAdapter1 must exist before init_adapter uses it. presenter1 must be
     * created and bound to this view before set_cate1 leads to set_cate1_list, which does nothing
     * while presenter1 is null.
     */
    override fun donetworkAdd() {
        mAdapter1 = ScjF1Adapter2()
        recyclerView1.setAdapter(mAdapter1)
        mAdapter1.setLoadMoreView(KyLoadMoreView12())
        emptyview1.loading()
        init_adapter(mAdapter1)
        mList1 = ArrayList<FScjBean1>()
        PAGE_SIZE = 20
        mNextRequestPage = 1
        presenter1=FScj1Presenter()
        presenter1?.onCreate(this)
        set_cate1("")
    }
    /**
     * Stages shown in the popup; currentPos1 indexes into this list.
     */
    var mTabList1: MutableList<FeedbackQuestion2>?=null
    /**
     * The selected stage. Its code is the key for every question-page request, including refresh
     * and retry.
     */
    var feedbackQuestion2: FeedbackQuestion2?=null
    private var mList1: List<FScjBean1>? = null
    /**
     * This loads the stage list; only a non-empty list selects the first stage and loads its
     * questions, while an empty list shows the no-data state and a failure shows the error state.
     */
    fun set_cate1(key: String) {
        val url1 = BASE_URL+ "v1/favorites/exerciseStageList"
        getPresenter().getkyn1_list4(url1,key, {
            mTabList1 = ArrayList<FeedbackQuestion2>()
            mTabList1 = it.list as MutableList<FeedbackQuestion2>
            if (mTabList1 != null && mTabList1?.size!! > 0){
                // Resetting to 0 on success makes the popup mark the first stage as selected the
                // next time it opens.
                currentPos1 = 0
                feedbackQuestion2=mTabList1?.get(currentPos1)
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
     * Page number and size come from the inherited mNextRequestPage and PAGE_SIZE and are sent as
     * strings. Callers set them to 1 and 20 before a fresh load.
     */
    fun set_cate1_list(key: String?) {
        MyLogUtil.e("NFragmentDemo1_PAGE_SIZE", "" + PAGE_SIZE)
        MyLogUtil.e("NFragmentDemo1_mNextRequestPage", "" + mNextRequestPage)
        val url1 = BASE_URL+ "v1/favorites/question/list"
        presenter1?.getPresenter1(url1,key, mNextRequestPage.toString(),PAGE_SIZE.toString())
    }
    private var isfirst = false
    var isfirst1 = false
    /**
     * The first call only sets isfirst and returns, so no request is made. Each later call reloads
     * the current page for the stage in feedbackQuestion2.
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
        mAdapter1.setOnItemClickListener { adapter, view, position ->


        }
        // Opens an activity by an action string built from the app package name. It passes the
        // row's paper key, its own key, its name and a fixed source of 14; a null item sends null
        // extras.
        mAdapter1.setOnItemChildClickListener { adapter, view, position ->
            val studyfragment1 = adapter.getItem(position) as FScjBean1?
            val intent = Intent(
                AppUtils.getAppPackageName() + ".hs.act.TikuExamErrorAndCollectActivity1"

            )
            intent.putExtra(
                "key",
                studyfragment1?.paperKey
            )
            intent.putExtra(
                "cat_key",
                studyfragment1?.key
            )
            intent.putExtra(
                "name",
                studyfragment1?.name
            )
            intent.putExtra("source", "14")
            startActivity(intent)
        }
        mAdapter1.setOnItemChildLongClickListener { adapter, view, position ->
            val item =adapter.getItem(position)
            val bean: FScjBean1 = item as FScjBean1
            // Copies the row into a Paper, turning each field into a string by concatenation, so a
            // null field becomes the text null.
            val audio = Paper()
            audio.key = "" + bean.paperKey
            audio.name = "" + bean.name
            audio.type = "" + bean.type
            audio.createDate = "" + bean.createDate
            deleted(position, audio)

            // Returning true consumes the long press, so the child click does not fire too.
            true
        }
    }
    /**
     * Nothing is removed until the user confirms the dialog and deleteCollection2 calls back. When
     * the last row is removed, the empty state and OnOrderNodata are shown.
     */
    fun deleted(position: Int, audio: Paper) {
        AlertDialog(requireActivity(),"确认将该题取消收藏？") {
            getPresenter().deleteCollection2(
                     audio.key.toString()
            ) {
                        // The row is looked up again by its paper key, since the list may have changed.
                        val index = mAdapter1.data.indexOfFirst { "" + (it as FScjBean1).paperKey == audio.key }
                        // indexOfFirst returns -1 when no row matches, for example after a reload
                        // has dropped it, and then nothing is removed.
                        if (index >= 0) {
                            mAdapter1.remove(index)
                        }
                        if (mAdapter1.data.size == 0) {
                            emptyview1.nodata()
                            OnOrderNodata()
                        }
                    }
        }.show()
    }
    override fun getIdentifier(): String? {

        // Returns the CPU time the current thread has used, in milliseconds, as a string, so the
        // value changes between calls.
        return SystemClock.currentThreadTimeMillis().toString()+""

    }
    override fun OnFScj1ViewSuccess(bean: Any) {
        // Casts the presenter's result to a page wrapper and hands its records to the inherited
        // OnOrderSuccess.
        val bean = bean as FtkBeanCom2<FScjBean1>
        mList1 = ArrayList()
        mList1 = bean.records
        if (mList1!!.size >= 0) {
            OnOrderSuccess(mList1)
        }
    }
    override fun OnFScj1ViewNodata(bean: String) {
        // Both the no-data and failure callbacks go to the inherited handlers; the message
        // argument is not used.
        OnOrderNodata()
    }
    override fun OnFScj1ViewFail(msg: String) {
        OnOrderFail()
    }


    /**
     * Kept so that a second tap on the header closes an open popup instead of opening another, and
     * so that onDestroy can release it.
     */
    var popupView1: BasePopupView? = null
    var ll671: LinearLayout? = null
    var tvg1: TextView? = null
    var ivg1: ImageView? = null
    var ivbj11: ImageView? = null
    var rl81: RelativeLayout? = null
    var view14: View? =null
    /**
     * -1 means no stage has been chosen yet. set_cate1 sets it to 0, and a popup selection sets it
     * to the chosen index.
     */
    var currentPos1: Int = -1
    var viewLeft: View? = null
    var viewRight: View? = null

    /**
     * Works as a toggle: if the popup is open, it is dismissed and nothing else happens. Otherwise
     * the current stage gets enable set to true, ScjPop2 is built, and the popup is anchored at
     * the given view over a dimmed background. onShow switches the arrow to the open state, and
     * ScjPop2's closeClick switches it back.
     */
    fun set_pop1(data: List<FeedbackQuestion2>, tv: TextView, iv: ImageView, view: RelativeLayout) {
        if (popupView1 != null && popupView1!!.isShow) {
            popupView1?.dismiss()
            return
        }
        if (currentPos1 != -1) {
            data[currentPos1].enable = true
        }
        val pop = ScjPop2(requireActivity(), data)

        pop.setOnXiaoquCallBack(object : ScjPop2.OnXiaoquCallBack {
            //选择器，xiangmuinfo是选中的数据,position是选中的索引
            override fun selectItem(position: Int, xiangmuinfo: FeedbackQuestion2) {
                // A selection resets the list to page 1 with 20 rows and reloads for the new
                // stage's code. feedbackQuestion2 is updated as well, so later refresh and retry
                // use this stage.
                currentPos1 = position
                //更改文字
                setDynamicText(xiangmuinfo.name)
                init_adapter(mAdapter1)
                mList1 = ArrayList<FScjBean1>()
                PAGE_SIZE = 20
                mNextRequestPage = 1
                feedbackQuestion2=xiangmuinfo
                set_cate1_list(xiangmuinfo.code)
            }
            //关闭弹框
            override fun closeClick() {
                set_iv_xia1(tv, iv,false, view)
            }

        })
        popupView1 = XPopup.Builder(context)
            .isViewMode(true)
            .dismissOnBackPressed(true)
            .isRequestFocus(false)
            .isClickThrough(false)
            .dismissOnTouchOutside(true)
            .setPopupCallback(object :SimpleCallback() {
                override fun onShow(popupView: BasePopupView) {
                    super.onShow(popupView)
                    set_iv_xia1(tv, iv,true, view)
                }
                override fun onDismiss(popupView: BasePopupView) {
                    super.onDismiss(popupView)
                }
                override fun onBackPressed(popupView: BasePopupView): Boolean {
                    return false
                }
            })
            .hasShadowBg(true) // 显示半透明灰色阴影背景
            .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_80000000)) // 半透明阴影背景的颜色
            .autoOpenSoftInput(false) // 不自动开启输入法
            .atView(view) // 依附于所点击的View
             .asCustom(pop)
            .show()
    }
    /* *
 * 弹框打开关闭
 * */
    fun set_iv_xia1(
        tv: TextView,
        iv: ImageView,
        pos: Boolean, view: RelativeLayout
    ) {
        // true is the open state: the arrow icon changes, ivbj11 becomes visible and view14 is
        // hidden; false reverses both. The text colour is the same in either case.
        if (pos) {
            iv.setImageResource(R.mipmap.icon_syt5)
            tv.setTextColor(Color.parseColor("#FF242932"))
            if (ivbj11 != null){
                ivbj11?.setVisibility(View.VISIBLE)
            }
            if (view14 != null){
                view14?.setVisibility(View.INVISIBLE)
            }
        } else {
            iv.setImageResource(R.mipmap.icon_syt6)
            tv.setTextColor(Color.parseColor("#FF242932"))
            if (ivbj11 != null){
                ivbj11?.setVisibility(View.INVISIBLE)
            }
            if (view14 != null){
                view14?.setVisibility(View.VISIBLE)
            }
         }
    }

    /**
     * adjustTextViewWidth dereferences ll671 and tvg1 with !!, so this should only be called after
     * findviewAdd has bound them.
     */
    fun setDynamicText(text: String?) {
        tvg1?.setText(text)
        // 在设置文字后，需要重新计算TextView的宽度
        // 确保TextView有足够的空间来显示文字
        tvg1?.post {
            // 确保父布局宽度已经确定
            ll671?.post {
                adjustTextViewWidth()
            }
        }
    }

    /**
     * 动态调整TextView的宽度
     */
    fun adjustTextViewWidth() {
        // 获取父布局的可用宽度
        val parentWidth = ll671!!.measuredWidth - ll671!!.paddingStart - ll671!!.paddingEnd

        // 计算固定宽度的View宽度总和（包括margin）
        val fixedWidth = calculateFixedWidth()

        // 计算TextView理论所需的最小宽度
        val neededWidth = FlexUtils2.calculateTextViewWidth(tvg1!!, tvg1?.text.toString()  )

        // 获取TextView的LayoutParams
        val params = tvg1?.getLayoutParams() as LinearLayout.LayoutParams
        // 判断是否需要限制TextView的宽度
        if (fixedWidth + neededWidth > parentWidth) {
            // 需要限制宽度，设置布局权重
            params.width = 0
            // Example: parentWidth is 300 and fixedWidth is 120. A label needing 200 gives 320,
            // which exceeds 300, so width 0 with weight 1 gives it the remaining 180 and longer
            // text ends with an ellipsis.
            params.weight = 1f  // 占用剩余空间
            tvg1?.ellipsize = TextUtils.TruncateAt.END
            tvg1?.setSingleLine(true)

        } else {
            // 不需要限制宽度，设置为文字所需宽度
            params.width = neededWidth
            // In the same example, a label needing 150 gives 270, which fits, so it gets exactly
            // 150 and no weight.
            params.weight = 0f
            tvg1?.ellipsize = TextUtils.TruncateAt.END
            tvg1?.setSingleLine(true)

        }

        // 应用新的布局参数
        tvg1?.setLayoutParams(params)
    }

    /**
     * 计算固定宽度的View的总宽度
     */
    fun calculateFixedWidth(): Int {
        // Sums viewLeft, viewRight and ivg1, including the margins that FlexUtils2 measures. All
        // three must be bound by findviewAdd, since each is dereferenced with !!.
        var totalWidth = 0
        // 计算左侧View宽度
            totalWidth += FlexUtils2.measureChildWithMargin(viewLeft!!)
        // 计算右侧View宽度
        totalWidth += FlexUtils2.measureChildWithMargin(viewRight!!)
        // 计算ImageView宽度
        totalWidth += FlexUtils2.measureChildWithMargin(ivg1!!)
        return totalWidth
    }

}
