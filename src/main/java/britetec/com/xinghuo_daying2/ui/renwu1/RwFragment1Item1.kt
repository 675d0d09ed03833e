/*
 * Shows a paged list of tasks for one course, filtered by a study stage the user picks from a
 * dropdown. donetworkAdd creates the adapter and resets paging, then set_cate1 loads the stage
 * list and selects the first stage. set_cate1_list then requests one page of tasks for that stage
 * and passes the records to OnOrderSuccess. Picking another stage in the RwPop2 popup, a retry or
 * a "RwFragment1Item1_refresh" EventBus message all reload through set_cate1_list, using the
 * shared currentPos1, feedbackQuestion2, PAGE_SIZE and mNextRequestPage. Tapping an item fetches
 * its detail and opens a screen chosen by the task type.
 */
package britetec.com.xinghuo_daying2.ui.renwu1

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.KyBaseFragmentNew1
import com.pelvivel.appcommon.utils.FlexUtils2
import com.pelvivel.appcommon.widgets.AlertDialog
import com.pelvivel.appcommon.widgets.KyLoadMoreView12
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.appcommon.jiekou.Lesson2Detail
import com.pelvivel.appcommon.utils.ToastUtils
import com.example.libxhnet.EventMsg
import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.oldapi.bean.CateBean1
import com.example.libxhnet.oldapi.bean.CateBeanList1
import com.example.libxhnet.oldapi.bean.KkbTaskDetailResponse
import com.example.libxhnet.oldapi.bean.Paper
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying2.R

class RwFragment1Item1 : KyBaseFragmentNew1() {

    companion object {
        /**
         * Arguments are attached only for a non-null bundle, and entryType uses requireArguments,
         * so a fragment built with null throws when entryType is first read.
         */
        fun newInstance(bundle: Bundle?): RwFragment1Item1 {
            val fragment = RwFragment1Item1()
            bundle?.let {
                fragment.arguments = it
            }
            return fragment
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_rw_c3

    /**
     * Evaluated once, on the first list request in set_cate1_list, and cached after that.
     */
    val entryType: String by lazy {
        requireArguments().getString("entryType", "") // 默认值为空字符串
    }

    var ll671: LinearLayout? = null
    var ivg1: ImageView? = null
    var tvg1: TextView? = null
    var ivbj11: ImageView? = null
    var rl10398: LinearLayout? = null
    /**
     * Stage entries shown in the popup; empty until set_cate1 replaces it with the server list.
     */
    var mTabList1: List<CateBean1>? = null
    /**
     * Selected stage; its catalogKey is the stageKey for every list request, including retries and
     * refreshes.
     */
    var feedbackQuestion2: CateBean1? = null
    /**
     * Index of the selected stage in mTabList1, or -1 before any stage is selected.
     */
    var currentPos1 = -1
    var rl81: RelativeLayout? = null
    var viewLeft: View? = null
    var view14: View? = null
    var viewRight: View? = null

    private var mList1: List<CateBeanList1>? = null

    var isfirst1 = false
    override fun findviewAdd(rootView: View) {
        emptyview1.notices("还没有记录哦，快去学习吧", "没有网络了,检查一下吧", "正在加载....", "")
        ll671 = rootView.findViewById(R.id.ll671)
        tvg1 = rootView.findViewById(R.id.tvg1)
        ivg1 = rootView.findViewById(R.id.ivg1)
        ivbj11 = rootView.findViewById(R.id.ivbj11)
        rl10398 = rootView.findViewById(R.id.rl10398)
        rl10398?.visibility = View.VISIBLE
        rl81 = rootView.findViewById(R.id.rl81)
        view14 = rootView.findViewById(R.id.view14)
        viewLeft = rootView.findViewById(R.id.viewLeft)
        viewRight = rootView.findViewById(R.id.viewRight)

        // Placeholder label until the first stage name arrives.
        setDynamicText("全部备考阶段")
        mTabList1 = ArrayList<CateBean1>()
        // Before the stage list loads, the popup opens over the empty list set just above.
        ll671?.setOnClickListener {
            set_pop1(mTabList1!!, tvg1!!, ivg1!!, rl81!!)
        }
    }

    var popupView1: BasePopupView? = null
    /**
     * Acts as a toggle: a click while the popup is showing only dismisses it. Otherwise it marks
     * the entry at currentPos1 with enable = true (skipped while the index is -1), then builds a
     * new popup anchored to the given RelativeLayout.
     */
    fun set_pop1(data: List<CateBean1>, tv: TextView, iv: ImageView, view: RelativeLayout) {
        if (popupView1 != null && popupView1!!.isShow) {
            popupView1?.dismiss()
            return
        }
        if (currentPos1 != -1) {
            data[currentPos1].enable = true
        }
        val pop = RwPop2(requireActivity(), data)
        pop.setOnXiaoquCallBack(object : RwPop2.OnXiaoquCallBack {
            // A new stage restarts paging at page 1 with 20 rows, so the list shows the new stage
            // from its start.
            override fun selectItem(position: Int, bean: CateBean1) {
                currentPos1 = position
                setDynamicText(bean.catalogName)

                init_adapter(mAdapter1)
                mList1 = ArrayList<CateBeanList1>()
                PAGE_SIZE = 20
                mNextRequestPage = 1
                feedbackQuestion2 = bean
                set_cate1_list(feedbackQuestion2?.catalogKey)
            }

            // Only this callback returns the arrow to its collapsed state, because onDismiss below
            // adds nothing.
            override fun closeClick() {
                set_iv_xia1(tv, iv, false, view)
            }
        })
        popupView1 = XPopup.Builder(context)
            .isViewMode(true)
            .dismissOnBackPressed(true)
            .isRequestFocus(false)
            .isClickThrough(false)
            .dismissOnTouchOutside(true)
            .setPopupCallback(object : SimpleCallback() {
                // Switches the header to its open look once the popup is on screen.
                override fun onShow(popupView: BasePopupView) {
                    super.onShow(popupView)
                    set_iv_xia1(tv, iv, true, view)
                }

                override fun onDismiss(popupView: BasePopupView) {
                    super.onDismiss(popupView)
                }

                override fun onBackPressed(popupView: BasePopupView): Boolean {
                    return true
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
            .asCustom(pop)
            .show()
    }

    /**
     * pos true means the popup is open. Both branches set the same text colour, and view14 uses
     * INVISIBLE rather than GONE, so the header keeps its layout size.
     */
    fun set_iv_xia1(tv: TextView, iv: ImageView, pos: Boolean, view: RelativeLayout) {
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

    /**
     * The two nested posts delay measuring until after layout, because adjustTextViewWidth reads
     * ll671's measuredWidth, which is not valid right after setting the text.
     */
    fun setDynamicText(text: String?) {
        tvg1?.text = text
        tvg1?.post {
            ll671?.post {
                adjustTextViewWidth()
            }
        }
    }

    // 文字放不下时占满剩余宽度并在末尾省略，否则按文字实际宽度显示
    fun adjustTextViewWidth() {
        // Example: ll671 measured at 300 with 10 padding on each side gives 280. Fixed parts of 80
        // plus a 250-wide text make 330, which is over 280, so the text takes the remaining width
        // with weight 1 and an end ellipsis. A 150-wide text makes 230, so its width is set to
        // 150.
        val parentWidth = ll671!!.measuredWidth - ll671!!.paddingStart - ll671!!.paddingEnd
        val fixedWidth = calculateFixedWidth()
        val textWidth = FlexUtils2.calculateTextViewWidth(tvg1!!, tvg1?.text.toString())

        // The cast requires tvg1's parent to be a LinearLayout.
        val layoutParams = tvg1?.layoutParams as LinearLayout.LayoutParams
        if (fixedWidth + textWidth > parentWidth) {

            layoutParams.width = 0
            layoutParams.weight = 1f
            tvg1?.ellipsize = TextUtils.TruncateAt.END
            tvg1?.setSingleLine(true)
        } else {
            layoutParams.width = textWidth
            layoutParams.weight = 0f
            tvg1?.ellipsize = TextUtils.TruncateAt.END
            tvg1?.setSingleLine(true)
        }

        tvg1?.layoutParams = layoutParams
    }

    /**
     * Adds up the widths FlexUtils2.measureChildWithMargin reports for viewLeft, viewRight and the
     * arrow, the parts of the header that never shrink.
     */
    fun calculateFixedWidth(): Int {
        var totalWidth = 0

        // 计算固定宽度的部分（左侧View、右侧View和箭头）
        totalWidth += FlexUtils2.measureChildWithMargin(viewLeft!!)
        totalWidth += FlexUtils2.measureChildWithMargin(viewRight!!)
        totalWidth += FlexUtils2.measureChildWithMargin(ivg1!!)

        return totalWidth
    }

    private var isfirst = false
    override fun donetworkAdd() {
        // The adapter is created here, before any request, because init_adapter, the load
        // callbacks and deleted all use mAdapter1.
        mAdapter1 = RwF1Adapter2()
        recyclerView1.adapter = mAdapter1
        mAdapter1.setLoadMoreView(KyLoadMoreView12())
        emptyview1.loading()

        init_adapter(mAdapter1)
        mList1 = ArrayList<CateBeanList1>()
        PAGE_SIZE = 20
        mNextRequestPage = 1

        // courseKey is the "query1" argument read in onCreate.
        set_cate1(courseKey.toString())
    }

    /**
     * Replaces mTabList1 with the server list. A non-empty list selects its first entry, labels
     * the header and loads that stage, while an empty list leaves the header and list untouched. A
     * failed request calls OnOrderNodata.
     */
    fun set_cate1(key: String) {
        presenter.getrw1(key,
            { stationBean: FtkBeanCom2<CateBean1> ->
                mTabList1 = ArrayList<CateBean1>()
                mTabList1 = stationBean.list as MutableList<CateBean1>

                if (mTabList1 != null && mTabList1?.size!! > 0) {
                    currentPos1 = 0
                    feedbackQuestion2 = mTabList1?.get(currentPos1)
                    setDynamicText(feedbackQuestion2?.catalogName)
                    set_cate1_list(feedbackQuestion2?.catalogKey)
                }

            },
            {
                OnOrderNodata()
            })
    }

    /**
     * Every parameter is sent as text, so a null stageKey, for example on a retry before any stage
     * is known, is sent as the string "null".
     */
    fun set_cate1_list(stageKey: String?) {
        MyLogUtil.e("NFragmentDemo1_PAGE_SIZE", "" + PAGE_SIZE)
        MyLogUtil.e("NFragmentDemo1_mNextRequestPage", "" + mNextRequestPage)
        presenter.getrw2(
            entryType.toString(),
            courseKey.toString(),
            stageKey.toString(),
            taskType.toString(),
            mNextRequestPage.toString(),
            PAGE_SIZE.toString(),
            { bean: FtkBeanCom2<CateBeanList1> ->
                mList1 = ArrayList<CateBeanList1>()
                mList1 = bean.records as List<CateBeanList1>

                // A non-null list always has size >= 0, so an empty page also goes to
                // OnOrderSuccess.
                if (mList1 != null && mList1?.size!! >= 0) {
                    OnOrderSuccess(mList1)
                }
            },
            {
                OnOrderNodata()
            })
    }

    /**
     * The first call only sets the flag. Later calls reload the current stage with the current
     * paging values, without resetting them.
     */
    override fun retryDataAdd() {
        if (!isfirst) {
            isfirst = true
            return
        }
        set_cate1_list(feedbackQuestion2?.catalogKey)
    }

    override fun emptyviewAdd() {
        init_adapter(mAdapter1)
    }

    override fun refreshLayoutAdd() {
        init_adapter(mAdapter1)
    }

    override fun onclickAdd() {
        mAdapter1.setOnItemClickListener { adapter1, _, position ->
        }

        // A null item gives empty type and key, which are still sent to handleItemClick.
        mAdapter1.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as CateBeanList1?
            val taskType = item?.taskType ?: ""
            val key = item?.priKey ?: ""
            handleItemClick(taskType, key)
        }

    }

    /**
     * Routing uses the taskType in the detail response, not the one passed in: "2" opens a word
     * result, "4" an exercise, "3" goes to toPz3 and any other value shows a toast. No failure
     * callback is passed.
     */
    private fun handleItemClick(
        type: String,
        key: String
    ) {
        getPresenter().getKkbSubmitTaskDetail(
            key,
            type,
            courseKey ?: "",
            { response: KkbTaskDetailResponse ->
                when {
                    response.taskType == "2" -> {
                        // pattern 0 maps to "1"; any other value, such as 1, maps to "2".
                        val businessNetModel = if (response.pattern == 0) "1" else "2"
                        Lesson2Detail().toWordsResult(
                            "1",
                            response.taskKey,
                            response.netCourseKey,
                            businessNetModel,
                            response.name,
                            response.recordKey
                        )
                    }

                    response.taskType == "4" -> {
                        Lesson2Detail().toKKBExercise(
                            response.appOnlineExerciseKey,
                            response.appPaperKey,
                            response.name,
                            response.exerciseTime,
                            "1",
                            "0",
                            response.exerciseTime,
                            "14",
                            response.userPracticeKey,
                            response.netCourseKey,
                            response.sectionKey,
                            true,
                            response.submitStatus
                        )
                    }

                    response.taskType == "3" -> {
                        Lesson2Detail().toPz3(response, "1")
                    }

                    else -> {
                        ToastUtils.showShort("已跳转至资源详情 (后续补充)")
                    }
                }
            }
        )
    }

    /**
     * Every call builds a new BasePresenter bound to this fragment, so handleItemClick gets a
     * fresh one on each tap.
     */
    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    /**
     * After the user confirms, a successful delete removes the row at position, so position must
     * still match that row. When this empties the adapter, the no-data state is shown.
     */
    fun deleted(position: Int, audio: Paper) {
        AlertDialog(requireActivity(), "确认将该题取消收藏？",
            {
                presenter.deleteCollection2(audio.key.toString(),
                    {
                        mAdapter1.remove(position)
                        if (mAdapter1.data.size == 0) {
                            emptyview1.nodata()
                            OnOrderNodata()
                        }
                    })
            }).show()
    }

    /**
     * Both are set from the "query1" and "id" arguments in onCreate with "" as default, and stay
     * null when there are no arguments.
     */
    private var courseKey: String? = null
    private var taskType: String? = null
    /**
     * Reads the list settings into base-class fields, with defaults of one column, pull-to-refresh
     * on and the no-more-data footer on, together with the course and task type keys.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            tablayoutId = requireArguments().getString("tablayoutId")
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId)
            jilie = requireArguments().getInt("列表属性_显示几列", 1)
            shuaxin = requireArguments().getBoolean("列表属性_是否开启下拉刷新", true)
            nodatalast = requireArguments().getBoolean("列表属性_是否开启没有更多数据显示", true)
            courseKey = requireArguments().getString("query1", "")
            taskType = requireArguments().getString("id", "")
        }
    }

    /**
     * Registration happens in onStart but is undone only here, so the fragment keeps receiving
     * events while stopped.
     */
    override fun onDestroy() {
        popupView1?.onDestroy()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again each time the fragment restarts, and EventBus throws when the same
        // subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * POSTING delivers on the poster's thread, and set_data_re changes the adapter, so the event
     * must be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        when (msg.action) {
            "RwFragment1Item1_refresh" -> {
                set_data_re()
            }
        }
    }

    /**
     * Keeps the selected stage but restarts paging at page 1 with 20 rows before reloading.
     */
    fun set_data_re() {
        init_adapter(mAdapter1)
        PAGE_SIZE = 20
        mNextRequestPage = 1
        set_cate1_list(feedbackQuestion2?.catalogKey)
    }
}
