/*
 * Shows a paged, single-column list of order records in PopN7Adapter2 and loads its pages through
 * Fx1Presenter, which calls back into the Fx1View methods at the end of the class. The base
 * fragment drives the hooks: findviewAdd sets up the list, donetworkAdd creates the data list,
 * adapter and presenter, and retryDataAdd asks for the current page. A reload resets paging to
 * page 1 with 10 rows. It is triggered either by an EventMsg2 over EventBus, received only between
 * onStart and onStop, or by set_data_re. Results go to the inherited OnOrderSuccess or
 * OnOrderNodata.
 */
package com.pelvivel.appcommon.xpop1

import android.os.Bundle
import android.os.SystemClock
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.libxhnet.EventMsg
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11
import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.newapi.ipresenter.Fx1Presenter
import com.example.libxhnet.newapi.iview.Fx1View
import com.example.libxhnet.oldapi.bean.Fxx1Bean
import com.pelvivel.appcommon.R
import com.pelvivel.appcommon.base.KyBaseFragmentNew1
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.widgets.KyLoadMoreView1234
import com.pelvivel.libutils.app.MyLogUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PopN7Fragment2 : KyBaseFragmentNew1(), Fx1View {

    private var id: String? = null
    private var name: String? = null
    private var tablayoutId: String? = null

    companion object {
        fun newInstance(bundle: Bundle?): PopN7Fragment2 {
            val fragment = PopN7Fragment2()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_fx1_pop_n70
    }

    /**    adapter    */
    @get:JvmName("getMAdapter1")
    @set:JvmName("setMAdapter1")
    var mAdapter1_2: PopN7Adapter2? = null

    /**    数据集合1    */
    var mList1: MutableList<Fxx1Bean>? = null
    private var bean1: BjyyBeanYewu11? = null
    var bean3: Fxx1Bean? = null
    var presenter1: Fx1Presenter? = null
    /**
     * presenter1 is released before the base teardown. The ?. call does nothing if donetworkAdd
     * never created it.
     */
    override fun onDestroy() {
        presenter1?.onDestory()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if a subscriber registers twice, so registration is checked first.
        // onStop unregisters, so messages posted while the fragment is stopped are not received.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read only while the fragment is attached. They fill jilie, shuaxin and
        // nodatalast, which default to 1, true and false.
        if (!isAdded) {
            return
        }
        if (arguments != null) {
            tablayoutId = requireArguments().getString("tablayoutId")
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId)

            jilie = requireArguments().getInt("列表属性_显示几列", 1)
            shuaxin = requireArguments().getBoolean("列表属性_是否开启下拉刷新", true)
            nodatalast = requireArguments().getBoolean("列表属性_是否开启没有更多数据显示", false)
            id = arguments?.getString("id")
            name = arguments?.getString("name")
        }
    }

    /**
     * POSTING runs this on the poster's thread. Only the "PopN7Fragment1_onRefresh" action
     * reloads: the adapter is reset and page 1 of 10 rows is requested.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public fun update(msg: EventMsg2) {
        if ("PopN7Fragment1_onRefresh" == msg.action) {
            init_adapter(mAdapter1)
            PAGE_SIZE = 10
            mNextRequestPage = 1
            presenter1?.get1(mNextRequestPage, PAGE_SIZE)
        }
    }

    /**
     * 列表的属性设置
     */
    override fun findviewAdd(rootView: View) {
        emptyview1?.notices("暂无成单记录", "没有网络了,检查一下吧", "正在加载....", "")
        // Uses a one-column vertical GridLayoutManager. Refresh is then turned off here, whatever
        // shuaxin was set to.
        recyclerView1?.setLayoutManager(
            GridLayoutManager(
                context,
                1,
                GridLayoutManager.VERTICAL,
                false
            )
        )
        recyclerView1.setNestedScrollingEnabled(true)
        refreshLayout.setEnableRefresh(false)
    }

    /**
     * The adapter is attached to the RecyclerView before init_adapter receives it. presenter1 is
     * created last and bound to this view. No page is requested here; the empty view only shows
     * its loading state.
     */
    override fun donetworkAdd() {
        mList1 = ArrayList<Fxx1Bean>()
        mAdapter1 = PopN7Adapter2()
        recyclerView1?.adapter = mAdapter1
        mAdapter1?.setLoadMoreView(KyLoadMoreView1234())
        emptyview1.loading()
        init_adapter(mAdapter1)
        PAGE_SIZE = 10
        mNextRequestPage = 1

        presenter1 = Fx1Presenter()
        presenter1?.onCreate(this)
    }

    override fun retryDataAdd() {
        MyLogUtil.e("NFragmentDemo1_PAGE_SIZE", "" + PAGE_SIZE)
        MyLogUtil.e("NFragmentDemo1_mNextRequestPage", "" + mNextRequestPage)
        // Requests whatever page mNextRequestPage and PAGE_SIZE currently hold, so a retry repeats
        // the last request. Before donetworkAdd creates presenter1, the call does nothing.
        presenter1?.get1(mNextRequestPage, PAGE_SIZE)
    }

    override fun emptyviewAdd() {
        init_adapter(mAdapter1)
    }

    override fun refreshLayoutAdd() {
        init_adapter(mAdapter1)
    }

    override fun onclickAdd() {
        mAdapter1?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {

            }
        })
        mAdapter1?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                val bean = adapter.data[i] as Fxx1Bean
            }

        })
    }


    /**
     * Does the same reset as the EventMsg2 handler, for callers that hold this fragment directly.
     */
    fun set_data_re() {

        init_adapter(mAdapter1)
        PAGE_SIZE = 10
        mNextRequestPage = 1
        presenter1?.get1(mNextRequestPage, PAGE_SIZE)

    }

    /**
     * currentThreadTimeMillis is the calling thread's CPU time, not wall-clock time. The
     * identifier is therefore a number that usually differs from call to call.
     */
    override fun getIdentifier(): String {
        return "" + SystemClock.currentThreadTimeMillis()
    }

    /**
     * bean must be an FtkBeanCom2, or the cast throws. Its records go to OnOrderSuccess. When page
     * 1 comes back empty, an EventMsg with action PopN70_onRefresh1 is posted.
     */
    override fun OnFx1Success(bean: Any) {
        mList1 = ArrayList<Fxx1Bean>()
        mList1 = (bean as FtkBeanCom2<*>).records as MutableList<Fxx1Bean>
        OnOrderSuccess(mList1)
        if (mList1 != null) {
            val size = mList1!!.size
            if (size == 0 && mNextRequestPage == 1) {
                EventBus.getDefault().post(EventMsg("PopN70_onRefresh1", 1008611))
            }
        }
    }

    /**
     * No data and failure both end in OnOrderNodata.
     */
    override fun OnFx1Nodata(bean: String?) {
        OnOrderNodata()
    }

    override fun OnFx1Fail(msg: String?) {
        OnOrderNodata()
    }


}
