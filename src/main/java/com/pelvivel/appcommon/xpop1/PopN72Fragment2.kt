/*
 * Shows a paged list of Fxx1Bean records in a one-column RecyclerView through PopN72Adapter2,
 * using the list handling of KyBaseFragmentNew1. onCreate reads the arguments and findviewAdd sets
 * up the views. donetworkAdd creates the adapter, resets paging to page 1 with 10 items and
 * attaches an Fx1Presenter. Pages are requested with presenter1.get2(mNextRequestPage, PAGE_SIZE),
 * and the presenter answers through the Fx1View callbacks, which pass records or an empty result
 * to the base class. A restart from page 1 can also come from an EventBus message or from
 * set_data_re.
 */
package com.pelvivel.appcommon.xpop1

import android.os.Bundle
import android.os.SystemClock
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.example.libxhnet.EventMsg2
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11
import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.newapi.ipresenter.Fx1Presenter
import com.example.libxhnet.newapi.iview.Fx1View
import com.example.libxhnet.oldapi.bean.Fxx1Bean
import com.pelvivel.appcommon.R
import com.pelvivel.appcommon.base.KyBaseFragmentNew1
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.widgets.KyLoadMoreView12345
import com.pelvivel.libutils.app.MyLogUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

public class PopN72Fragment2 : KyBaseFragmentNew1(), Fx1View {
	
	companion object {
		fun newInstance(bundle: Bundle?): PopN72Fragment2 {
			val fragment = PopN72Fragment2()
			bundle?.let { fragment.arguments = it }
			return fragment
		}
	}
	
	private var id: String? = null
	private var name: String? = null
	private var tablayoutId: String? = null
	
	private var bean1: BjyyBeanYewu11? = null
	var presenter1: Fx1Presenter? = null
	var bean3: Fxx1Bean? = null
	var mList1: MutableList<Fxx1Bean>? = null
	@get:JvmName("getMAdapter1")
	@set:JvmName("setMAdapter1")
	var mAdapter1_2: PopN72Adapter2? = null
	
	/**
	 * The base class gets a HomePresenter, while paging of this list goes through presenter1.
	 */
	override fun getPresenter(): HomePresenter {
		return HomePresenter(this)
	}
	
	override fun getLayoutResId(): Int {
		return R.layout.fragment_fx1_pop_n72
	}
	
	override fun onDestroy() {
		presenter1?.let {
			it.onDestory()
		}
		super.onDestroy()
	}
	
	override fun onStart() {
		super.onStart()
		// EventBus throws when a subscriber registers twice, so registration is checked first.
		// onStop unregisters, so refresh events arrive only between onStart and onStop.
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
		// Nothing is read from the arguments while the fragment is not added to a host.
		if (!isAdded) {
			return
		}
		
		if (arguments != null) {
			//获取从上个页面传递过来的标识ID，
			super.tablayoutId = requireArguments().getString("tablayoutId")
			MyLogUtil.e("tablayoutId->", "onCreate->" + super.tablayoutId)
			// Missing keys fall back to one column, pull-to-refresh on and the no-more-data
			// display on.
			jilie = requireArguments().getInt("列表属性_显示几列", 1)
			shuaxin = requireArguments().getBoolean("列表属性_是否开启下拉刷新", true)
			nodatalast = requireArguments().getBoolean("列表属性_是否开启没有更多数据显示", true)
			id = arguments?.getString("id")
			name = arguments?.getString("name")
		}
		
	}
	
	/**
	 * POSTING runs this on the thread that posted the event. Only the refresh action is handled,
	 * and it restarts paging the same way set_data_re does.
	 */
	@Subscribe(threadMode = ThreadMode.POSTING)
	public fun update(msg: EventMsg2) {
		if (msg.action == "PopN72Fragment2_onRefresh") {
			init_adapter(mAdapter1)
			PAGE_SIZE = 10
			mNextRequestPage = 1
			presenter1?.get2(mNextRequestPage, PAGE_SIZE)
		}
		
	}
	
	fun set_data_re() {
		init_adapter(mAdapter1)
		PAGE_SIZE = 10
		mNextRequestPage = 1
		presenter1?.get2(mNextRequestPage, PAGE_SIZE)
	}
	
	override fun findviewAdd(rootView: View) {
		//------------------------------------emptyview----------------------------------------------------
		emptyview1?.let {
			it.notices("暂无提现记录",
					"没有网络了,检查一下吧",
					"正在加载....", "")
		}
		//------------------------------------recyclerView-----------------------------------------------
		recyclerView1?.let {
			// A GridLayoutManager with a span count of 1 gives a vertical single-column list.
			val linearLayoutManager = GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false)
			it.layoutManager = linearLayoutManager
		}
		recyclerView1.setNestedScrollingEnabled(true)
		//------------------------------------refreshLayout-------------------------------------------
		refreshLayout.setEnableRefresh(false)
		
	}
	
	override fun donetworkAdd() {
		// The adapter, load-more view and paging counters are set before presenter1 is created, so
		// later get2 calls start from page 1 with 10 items.
		mList1 = ArrayList()
		mAdapter1 = PopN72Adapter2()
		recyclerView1.adapter = mAdapter1
		mAdapter1.setLoadMoreView(KyLoadMoreView12345())
		emptyview1.loading()
		init_adapter(mAdapter1)
		PAGE_SIZE = 10
		mNextRequestPage = 1
		presenter1 = Fx1Presenter()
		presenter1!!.onCreate(this)
	}
	
	override fun retryDataAdd() {
		MyLogUtil.e("NFragmentDemo1_PAGE_SIZE", "" + PAGE_SIZE)
		MyLogUtil.e("NFragmentDemo1_mNextRequestPage", "" + mNextRequestPage)
		presenter1?.get2(mNextRequestPage, PAGE_SIZE)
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
			val item = adapter.data[position] as Fxx1Bean
		}
	}
	
	override fun getIdentifier(): String {
		// The identifier comes from the current thread's running time in milliseconds.
		return "" + SystemClock.currentThreadTimeMillis()
	}
	
	/**
	 * The result is cast to FtkBeanCom2, and its records list is handed to the base class through
	 * OnOrderSuccess.
	 */
	override fun OnFx1Success(bean: Any?) {
		mList1 = ArrayList()
		mList1 = (bean as FtkBeanCom2<Fxx1Bean>).records as MutableList<Fxx1Bean>
		OnOrderSuccess(mList1!!)
	}
	
	/**
	 * An empty response and a failure are both reported to the base class as no data.
	 */
	override fun OnFx1Nodata(bean: String?) {
		OnOrderNodata()
	}
	
	override fun OnFx1Fail(msg: String?) {
		OnOrderNodata()
	}
	
}
