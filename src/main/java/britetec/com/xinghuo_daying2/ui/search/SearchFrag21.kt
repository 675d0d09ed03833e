/*
 * Shows search results as a list of course items and runs a once-a-second countdown for some of
 * those items. A search starts when an EventBus message arrives: the handler resets paging,
 * remembers the search type and keyword, and asks presenter1 for page 1. The presenter reports
 * back through one of three callbacks. On success, the course list goes to the base class, and the
 * adapter's countdown data is prepared. A Runnable then reposts itself on the RecyclerView every
 * second until no countdown items remain, the view is destroyed or the fragment is detached.
 */
package britetec.com.xinghuo_daying2.ui.search

import android.os.Bundle
import android.os.SystemClock
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.example.libxhnet.EventMsg1
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11
import com.example.libxhnet.newapi.ibean.FNBean1
import com.example.libxhnet.newapi.ipresenter.Findex1f6Presenter
import com.example.libxhnet.newapi.iview.Findex1f6View
import com.example.libxhnet.oldapi.bean.CourseData
import com.example.libxhnet.oldapi.bean.Lesson2
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.KyBaseFragmentNew1
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.jiekou.Paper2Detail
import com.pelvivel.appcommon.widgets.KyLoadMoreView1
import com.pelvivel.appcommon.widgets.UniversalSpacingItemDecoration
import com.pelvivel.libutils.app.MyLogUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1.NetClassAdapter


@Suppress("NAME_SHADOWING", "DEPRECATED_IDENTITY_EQUALS")
class SearchFrag21 : KyBaseFragmentNew1(), Findex1f6View {
    /**
     * Returns a new HomePresenter on each call; search requests go through presenter1 instead.
     */
    override fun getPresenter(): HomePresenter {
        return HomePresenter(this);
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_study_g6item2fragment42_item3
    }

    /**
     * Created in donetworkAdd; until then every presenter1?.post2 call does nothing.
     */
    var presenter1: Findex1f6Presenter? = null
    override fun onDestroy() {
        presenter1?.onDestory()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // The check skips a second register if onStart runs again while still registered; onStop
        // always unregisters, so search messages arrive only between onStart and onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    override fun onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop()

    }

    companion object {
        /**
         * With a null bundle the fragment keeps no arguments, and onCreate reads none.
         */
        fun newInstance(bundle: Bundle?): SearchFrag21 {
            val fragment = SearchFrag21()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    private var bean1: BjyyBeanYewu11? = null
    private var name: String? = null
    private var id: String? = null
    private var bean3: Lesson2? = null

    private var tablayoutId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isAdded) return
        if (arguments != null) {
            super.tablayoutId = requireArguments().getString("tablayoutId")
            MyLogUtil.e("tablayoutId->", "onCreate->" + super.tablayoutId)
            // Defaults when a key is missing: one column, pull-to-refresh on, no "no more data"
            // footer. findviewAdd later turns refresh off anyway.
            jilie = requireArguments().getInt("列表属性_显示几列", 1)
            shuaxin = requireArguments().getBoolean("列表属性_是否开启下拉刷新", true)
            nodatalast = requireArguments().getBoolean("列表属性_是否开启没有更多数据显示", false)
            id = if (arguments != null) arguments?.getString("id") else null
            name = if (arguments != null) arguments?.getString("name") else null
        }
    }

    var type: String = "course"
    var keytxt: String = ""

    /**
     * POSTING runs this handler on the thread that posted the message.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg1) {
        if (msg.action == "SearchFrag21_onRefresh") {
            MyLogUtil.e("EventBus调试", "我是" + msg.content1 + "，我收到了属于我的刷新指令")

            // Paging goes back to page 1 with 10 items before the new type and keyword are stored,
            // so the request starts a fresh search.
            init_adapter(listAdapter2)
            PAGE_SIZE = 10
            mNextRequestPage = 1
            type = msg.content2
            keytxt = msg.content1
            presenter1?.post2(type, keytxt, mNextRequestPage, PAGE_SIZE)
        }
    }

    /**
     * Lazy and held by the fragment, so the same adapter outlives the view and is reattached when
     * a new view is built.
     */
    val listAdapter2 by lazy { NetClassAdapter(emptyList()) }
    var mList1: MutableList<CourseData>? = null
    /**
     * Set from prepareStyle5CountdownData after each successful load; cleared when no such items
     * remain or the view is destroyed.
     */
    private var hasStyle5Countdown = false
    /**
     * Each tick first downgrades items whose countdown has finished. If none are left, it stops
     * without rescheduling; otherwise it refreshes only the visible rows and runs again 1000 ms
     * later.
     */
    private val countdownTask = object : Runnable {
        override fun run() {
            if (!isAdded || view == null) return
            if (!hasStyle5Countdown) return

            listAdapter2.downgradeFinishedStyle5Items()
            if (!listAdapter2.hasStyle5Items()) {
                hasStyle5Countdown = false
                return
            }

            listAdapter2.updateVisibleCountdown(recyclerView1)
            recyclerView1.postDelayed(this, 1000)
        }
    }

    override fun findviewAdd(rootView: View) {
        recyclerView1?.apply {
            layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
            isNestedScrollingEnabled = false
            adapter = listAdapter2

            // The guard keeps a second spacing decoration off the list if this runs again on the
            // same RecyclerView. Spacing works out to 14dp top, 14dp bottom and 0dp left.
            if (itemDecorationCount <= 0) {
                val pd1 = DeviceUtil.dp2px(recyclerView1.getContext(), 14.0.toFloat()).toInt()
                val pd2 = DeviceUtil.dp2px(recyclerView1.getContext(), 0.0.toFloat()).toInt()
                val mb = DeviceUtil.dp2px(recyclerView1.getContext(), 14.0.toFloat()).toInt()

                val allSpacingItemDecoration = UniversalSpacingItemDecoration(
                    spacingTop = mb,
                    spacingBottom = pd1,
                    spacingLeft = pd2
                )
                addItemDecoration(allSpacingItemDecoration)
            }

        }

        refreshLayout.setEnableRefresh(false)//是否开启下拉刷新功能

        emptyview1.notices("未找到相关内容", "没有网络了,检查一下吧", "正在加载....", "")

    }

    /**
     * Prepares the adapter, loading view and paging (page 1, size 10) and builds a new presenter,
     * but sends no request; requests come from the refresh event or retryDataAdd.
     */
    override fun donetworkAdd() {
        mList1 = ArrayList<CourseData>()
        recyclerView1.adapter = listAdapter2
        listAdapter2.setLoadMoreView(KyLoadMoreView1())
        emptyview1.loading()
        init_adapter(listAdapter2)
        PAGE_SIZE = 10
        mNextRequestPage = 1
        presenter1 = Findex1f6Presenter()
        presenter1?.onCreate(this)
    }


    override fun retryDataAdd() {
        // The first call only sets the flag; from the second call on, it re-sends the last type
        // and keyword at the current page and size.
        if (!isfirst1!!) {
            isfirst1 = true
        } else {
            MyLogUtil.e("NFragmentDemo1_PAGE_SIZE", "" + PAGE_SIZE)
            MyLogUtil.e("NFragmentDemo1_mNextRequestPage", "" + mNextRequestPage)
            presenter1?.post2(type, keytxt, mNextRequestPage, PAGE_SIZE)
        }

    }

    override fun emptyviewAdd() {
        init_adapter(listAdapter2)

    }

    override fun refreshLayoutAdd() {
        init_adapter(listAdapter2)

    }


    override fun onclickAdd() {
        listAdapter2.setOnItemChildClickListener { adapter, view, position ->
            var change = ""
            when (view.getId()) {
                // Taps on tvTry or imgTry pass "1" as the fourth argument to toCourseDetail; other
                // child views pass an empty string.
                R.id.tvTry -> {
                    change = "1"
                }
                R.id.imgTry -> {
                    change = "1"
                }
                else -> {
                    change = ""
                }
            }
            val beancc = adapter.getData()[position] as CourseData
            Paper2Detail.toCourseDetail(beancc.type, beancc.key, beancc.name, change)
        }
        listAdapter2.setOnItemClickListener { adapter, view, position ->
            val beancc = adapter.getData()[position] as CourseData
            Paper2Detail.toCourseDetail(beancc.type, beancc.key, beancc.name)
        }
    }

    fun getBean3(): Lesson2? {
        return bean3
    }

    fun setBean3(bean3: Lesson2?) {
        this.bean3 = bean3
    }

    var isfirst1: Boolean? = false
    fun set_data_re() {
        init_adapter(listAdapter2)
        PAGE_SIZE = 10
        mNextRequestPage = 1
    }

    override fun getIdentifier(): String {
        // Uses the current thread's CPU time in milliseconds, so the value changes from call to
        // call.
        return "" + SystemClock.currentThreadTimeMillis()
    }

    override fun OnFindex1f6Success(FN: Any?) {
        mList1 = ArrayList()
        // Replaces the list with the response's courseList; the cast fails if the presenter passes
        // anything other than an FNBean1.
        mList1 = (FN as FNBean1).courseList as MutableList<CourseData>
        // Countdown state is cleared before the new list is handed on, so data from the previous
        // page isn't carried over.
        listAdapter2.resetStyle5CountdownState()

        if (mList1!!.size >= 0) {
            OnOrderSuccess(mList1)
        }

        // Prepared after OnOrderSuccess; the result decides whether the countdown task keeps
        // running once started.
        hasStyle5Countdown = listAdapter2.prepareStyle5CountdownData()
        startVisibleCountdown()
    }

    override fun OnFindex1f6Nodata(FN: String?) {
        OnOrderNodata()

    }

    override fun OnFindex1f6Fail(msg: String?) {
        OnOrderFail()
    }

    private fun startVisibleCountdown() {
        if (!isAdded || view == null) return
        // Removing pending runs first leaves one queued copy of the task; otherwise each success
        // would add another tick per second.
        recyclerView1.removeCallbacks(countdownTask)
        recyclerView1.post(countdownTask)
    }

    private fun stopVisibleCountdown() {
        if (view == null) return
        recyclerView1.removeCallbacks(countdownTask)
    }

    /**
     * The adapter outlives the view, so its countdown state is reset here along with the pending
     * task.
     */
    override fun onDestroyView() {
        stopVisibleCountdown()
        hasStyle5Countdown = false
        listAdapter2.resetStyle5CountdownState()
        super.onDestroyView()
    }



}
