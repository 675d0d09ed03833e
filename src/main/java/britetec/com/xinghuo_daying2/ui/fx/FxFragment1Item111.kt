/*
 * Shows a paged, single-column list of BookList2 rows that Findex1f6Presenter loads, and lets each
 * row open a detail screen or a share dialog. onCreate reads the id and list options from the
 * arguments. donetworkAdd then builds the adapter and the presenter, and retryDataAdd, set_data_re
 * and the refresh event request pages through get11 with mNextRequestPage and PAGE_SIZE. Results
 * come back through the OnFindex1f6 callbacks and go to the base class's OnOrderSuccess or
 * OnOrderNodata.
 */
package britetec.com.xinghuo_daying2.ui.fx

import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.example.libxhnet.EventMsg2
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11
import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.newapi.ipresenter.Findex1f6Presenter
import com.example.libxhnet.newapi.iview.Findex1f6View
import com.example.libxhnet.oldapi.bean.BookList2
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.KyBaseFragmentNew1
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.jiekou.Paper2Detail
import com.pelvivel.appcommon.utils.ShareUtils
import com.pelvivel.appcommon.widgets.GridSpaceItemDecoration
import com.pelvivel.appcommon.widgets.KyLoadMoreView123
import com.pelvivel.appcommon.widgets.ShareDialog3
import com.pelvivel.libutils.app.MyLogUtil
import britetec.com.xinghuo_daying2.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FxFragment1Item111 : KyBaseFragmentNew1(), Findex1f6View {

    private var tablayoutId: String? = null

    override fun getLayoutResId(): Int {
        return R.layout.fx_fragment1_item1
    }

    companion object {
        /**
         * A null bundle leaves arguments unset, so onCreate reads nothing and id stays null.
         */
        fun newInstance(bundle: Bundle?): FxFragment1Item111 {
            val fx1 = FxFragment1Item111()
            if (bundle != null) {
                fx1.arguments = bundle
            }
            return fx1
        }
    }

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }


    // The list itself works on the base class adapter field (super.mAdapter1), which this property shadows
    var mAdapter1: FxAdapter1? = null

    private var id: String? = null
    private var name: String? = null

    override fun onDestroy() {
        // Releases the presenter before the base teardown; the ?. covers a fragment whose
        // donetworkAdd never ran.
        presenter1?.onDestory()
        super.onDestroy()
    }


    private var bean1: BjyyBeanYewu11? = null

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().let {
            // The check avoids a second register call, which EventBus rejects with an exception.
            if (!it.isRegistered(this)) {
                it.register(this)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Refresh events posted while the fragment is stopped are not delivered.
        EventBus.getDefault().unregister(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isAdded) {
            arguments?.let {
                // When a key is absent, the options default to one column, pull-to-refresh on and
                // the no-more-data footer off. tablayoutId is written to the base class field, not
                // to the private one above.
                super.tablayoutId = requireArguments().getString("tablayoutId")
                MyLogUtil.e("tablayoutId->", "onCreate->${super.tablayoutId}")
                jilie = requireArguments().getInt("列表属性_显示几列", 1)
                shuaxin = requireArguments().getBoolean("列表属性_是否开启下拉刷新", true)
                nodatalast = requireArguments().getBoolean("列表属性_是否开启没有更多数据显示", false)
                id = arguments?.getString("id")
                name = arguments?.getString("name")
            }
        }
    }

    /**
     * POSTING runs the handler on the thread that posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
        // Other actions are ignored. A match restarts at page 1 with 10 items, but it requests
        // msg.content1 rather than the id argument, while retries still use id.
        if (msg.action == "FxFragment1Item1_onRefresh") {
            init_adapter(super.mAdapter1)
            PAGE_SIZE = 10
            mNextRequestPage = 1
            presenter1?.get11(msg.content1, mNextRequestPage, PAGE_SIZE)
        }
    }


    override fun findviewAdd(rootView: View) {
        emptyview1.notices("当前分类下暂无商品", "没有网络了,检查一下吧", "正在加载....", "")
        recyclerView1?.layoutManager = GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false)

        // Both spacing values are converted from dp to pixels for the current device.
        val mGridSpaceItemDecoration2 = GridSpaceItemDecoration(
            DeviceUtil.dp2px(requireActivity(), 0f).toInt(), DeviceUtil.dp2px(requireActivity(), 14f).toInt(), false
        )

        recyclerView1.isNestedScrollingEnabled = true
        recyclerView1?.addItemDecoration(mGridSpaceItemDecoration2)
        refreshLayout.setEnableRefresh(false)
    }


    var bean3: BookList2? = null
    override fun donetworkAdd() {
        mList1 = ArrayList()

        // The adapter goes into the base class field so that init_adapter and the load-more view
        // act on the same instance.
        super.mAdapter1 = FxAdapter1(R.layout.fx_fragment1_item13)
        recyclerView1.adapter = super.mAdapter1


        super.mAdapter1.setLoadMoreView(KyLoadMoreView123())
        emptyview1.loading()
        init_adapter(super.mAdapter1)
        PAGE_SIZE = 10
        mNextRequestPage = 1
        // presenter1 must be set before any retry or event, since those requests do nothing while
        // it is null.
        val presenter = Findex1f6Presenter()
        presenter1 = presenter
        presenter.onCreate(this)

    }

    override fun retryDataAdd() {
        MyLogUtil.e("NFragmentDemo1_PAGE_SIZE", "" + PAGE_SIZE)
        MyLogUtil.e("NFragmentDemo1_mNextRequestPage", "" + mNextRequestPage)
        presenter1.let {
            // id!! throws if the fragment was created without an id argument.
            it?.get11(id!!, mNextRequestPage, PAGE_SIZE)
        }
    }

    /**
     * Restarts the list from page 1 with the id argument, using the same steps as the refresh
     * event.
     */
    fun set_data_re() {
        init_adapter(super.mAdapter1)
        PAGE_SIZE = 10
        mNextRequestPage = 1
        presenter1.let {
            it?.get11(id!!, mNextRequestPage, PAGE_SIZE)
        }
    }

    override fun onclickAdd() {
        super.mAdapter1.setOnItemClickListener { adapter, view, position ->

        }

        super.mAdapter1.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.data[position] as BookList2
            // Rows with an empty shareLink ignore both child clicks, including the detail one.
            // goodKey, priKey and goodName must be non-null or !! throws.
            if (!TextUtils.isEmpty(bean.shareLink)) {
                if (view.id == R.id.ll_cate12) {
                    Paper2Detail.tofxDetail3(bean.goodKey!!, bean.priKey!!)
                }
                if (view.id == R.id.ll5127) {
                    // The dialog passes back the chosen platform and itself, so ShareUtils's
                    // callback can dismiss it.
                    isLogin {
                        val mDialog = ShareDialog3(requireActivity()) { share_media, d ->
                            val shareurl = "${bean.shareLink}"
                            ShareUtils.share(requireActivity(), share_media, bean.goodName!!, "专业让学习简单", shareurl) {
                                d.dismiss()
                            }
                        }
                        mDialog.show()
                    }
                }
            }
        }
    }


    override fun emptyviewAdd() {
        init_adapter(super.mAdapter1)
    }

    override fun refreshLayoutAdd() {
        init_adapter(super.mAdapter1)
    }

    var presenter1: Findex1f6Presenter? = null
    var mList1: MutableList<BookList2>? = null


    override fun getIdentifier(): String {
        // Uses the current thread's running time in milliseconds, so calls made at different
        // moments usually give different strings.
        return SystemClock.currentThreadTimeMillis().toString() + ""
    }

    override fun OnFindex1f6Success(bean: Any?) {
        mList1 = ArrayList()
        // The cast throws unless bean is a non-null FtkBeanCom2 whose records is a MutableList.
        this.mList1 = (bean as FtkBeanCom2<BookList2>).records as MutableList<BookList2>
        OnOrderSuccess(this.mList1)
    }

    /**
     * An empty result and a failure lead to the same no-data state; the passed string is not used.
     */
    override fun OnFindex1f6Nodata(bean: String?) {
        OnOrderNodata()
    }

    override fun OnFindex1f6Fail(msg: String?) {
        OnOrderNodata()
    }


}
