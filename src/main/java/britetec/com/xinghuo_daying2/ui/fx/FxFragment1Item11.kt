/*
 * Shows a paged, single-column list of BookList2 items for one category, fetched through
 * Findex1f6Presenter and handed to the base fragment's list handling. The base fragment's hooks do
 * the setup: onCreate reads the arguments, findviewAdd prepares the RecyclerView, and donetworkAdd
 * builds the adapter and presenter. Pages are requested from retryDataAdd, set_data_re or the
 * update handler. Presenter callbacks pass records to OnOrderSuccess and send both empty and
 * failed replies to OnOrderNodata. An EventBus message can reload page one for a category id
 * carried in the message, but only while the fragment is between onStart and onStop.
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
import com.umeng.socialize.bean.SHARE_MEDIA
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying2.R

class FxFragment1Item11 : KyBaseFragmentNew1(), Findex1f6View {
    companion object {
        /**
         * The bundle is attached only when it is non-null, so a fragment built with null has no
         * arguments and onCreate skips reading them.
         */
        fun newInstance(bundle: Bundle?): FxFragment1Item11 {
            val fxFragment = FxFragment1Item11()
            if (bundle != null) {
                fxFragment.arguments = bundle
            }
            return fxFragment
        }
    }

    var bean3: BookList2? = null
    private var bean1: BjyyBeanYewu11? = null

    var presenter1: Findex1f6Presenter? = null
    var mAdapter1: FxAdapter1? = null
    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fx_fragment1_item1
    }

    var mList1: MutableList<BookList2>? = null
    private var id: String? = null //分类id

    private var name: String? = null // 名称

    override fun onDestroy() {
        // The presenter is released before the base class tears down.
        presenter1?.onDestory()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check stops a repeated onStart from registering twice; onStop
        // unregisters, so events arrive only while the fragment is started.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private var tablayoutId: String? = null

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isAdded) return
        arguments?.let {
            super.tablayoutId = requireArguments().getString("tablayoutId")
            MyLogUtil.e("tablayoutId->", "onCreate->" + super.tablayoutId)
            // When these keys are absent, column count defaults to 1, pull-to-refresh to true and
            // the no-more-data footer to false.
            jilie = requireArguments().getInt("列表属性_显示几列", 1)
            shuaxin = requireArguments().getBoolean("列表属性_是否开启下拉刷新", true)
            nodatalast = requireArguments().getBoolean("列表属性_是否开启没有更多数据显示", false)
            // id is force-unwrapped when pages are requested, so callers must supply it for
            // retryDataAdd and set_data_re to work.
            id = arguments?.getString("id")
            name = arguments?.getString("name")
        }
    }

    /**
     * POSTING delivers the event on whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
        if (msg.action == "FxFragment1Item1_onRefresh") {
            init_adapter(super.mAdapter1)
            PAGE_SIZE = 10
            mNextRequestPage = 1
            // The request uses the id carried in content1, not this fragment's own id, and
            // restarts at page 1 with 10 rows.
            presenter1?.get11(msg.content1, mNextRequestPage, PAGE_SIZE)
        }
    }




    override fun findviewAdd(rootView: View) {
        emptyview1.notices(
            "当前分类下暂无商品",
            "没有网络了,检查一下吧",
            "正在加载....",
                ""
        )
        // A vertical grid with one column, so items lay out as a plain list.
        var gridLayoutManager = GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false)
        recyclerView1?.let {
            recyclerView1?.layoutManager = gridLayoutManager
        }
        // Spacing values of 0dp and 14dp are converted to pixels for the current display.
        val space2 = GridSpaceItemDecoration(DeviceUtil.dp2px(requireActivity(), 0f).toInt(), DeviceUtil.dp2px(requireActivity(), 14f).toInt(),
            false
        )
        recyclerView1.isNestedScrollingEnabled = true //解决嵌套滑动问题
        recyclerView1?.let {
            recyclerView1?.addItemDecoration(space2)
        }
        refreshLayout.setEnableRefresh(false) //禁止下拉刷新
    }

    override fun donetworkAdd() {

        mList1 = arrayListOf()

        //拟用于接收分类列表
        super.mAdapter1 = FxAdapter1(R.layout.fx_fragment1_item12)
        recyclerView1?.adapter = super.mAdapter1
        // A custom footer is shown while more items load.
        super.mAdapter1.setLoadMoreView(KyLoadMoreView123())
        emptyview1.loading()
        init_adapter(super.mAdapter1)
        PAGE_SIZE = 10
        mNextRequestPage = 1
        presenter1 = Findex1f6Presenter()
        // The presenter is attached here, but no request is sent yet; requests go out from
        // retryDataAdd, set_data_re or update.
        presenter1!!.onCreate(this)

    }

    override fun retryDataAdd() {
        MyLogUtil.e("NFragmentDemo1_PAGE_SIZE", "" + PAGE_SIZE)
        MyLogUtil.e("NFragmentDemo1_mNextRequestPage", "" + mNextRequestPage)
        // Uses the paging values left by earlier calls instead of resetting them, unlike
        // set_data_re.
        presenter1?.get11(id!!, mNextRequestPage, PAGE_SIZE)
    }

    override fun emptyviewAdd() {
        init_adapter(super.mAdapter1)
    }

    override fun refreshLayoutAdd() {
        init_adapter(super.mAdapter1)
    }

    override fun onclickAdd() {

        //itemclick
        super.mAdapter1.setOnItemClickListener { adapter, view, i ->
        }
        //itemchildclick
        super.mAdapter1.setOnItemChildClickListener { adapter, view, i ->
            var bean3: BookList2 = adapter.data[i] as BookList2
            // Items without a share link ignore every child click, including the one that opens
            // the detail page.
            if (!TextUtils.isEmpty(bean3.shareLink)) {
                if (view.id == R.id.ll_cate12) { //进入详情页
                    Paper2Detail.tofxDetail2(bean3.priKey!!)
                }
                if (view.id == R.id.ll5127) {
                    // Sharing happens only through isLogin, whose block builds and shows the share
                    // dialog.
                    isLogin {
                        val mDialog = ShareDialog3(requireActivity()) { platform: SHARE_MEDIA, dialog: ShareDialog3 ->
                            val text = bean3.shareLink.toString()
                            // The item's goodName becomes the share title and its link the shared
                            // text; the dialog closes in the share callback.
                            ShareUtils.share(requireActivity(), platform, bean3.goodName!!, "专业让学习简单", text) { dialog.dismiss() }
                        }
                        mDialog.show()
                    }
                }
            }
        }
    }


    //初始数据
    fun set_data_re() {
        // Resets the adapter and paging to page 1 with 10 rows before fetching this fragment's own
        // category.
        init_adapter(super.mAdapter1)
        PAGE_SIZE = 10
        mNextRequestPage = 1
        presenter1?.get11(id!!, mNextRequestPage, PAGE_SIZE)
    }

    override fun getIdentifier(): String {
        // Returns the calling thread's running time in milliseconds, as text.
        return "" + SystemClock.currentThreadTimeMillis()
    }

    override fun OnFindex1f6Success(bean: Any?) {
        mList1 = mutableListOf()
        // These are unchecked casts: a bean that is not an FtkBeanCom2 throws, and the records
        // list is passed through as the page data.
        val records = (bean as FtkBeanCom2<BookList2>).records
        mList1 = records as MutableList<BookList2>
        OnOrderSuccess(mList1)
    }

    override fun OnFindex1f6Nodata(bean: String?) {
        OnOrderNodata()
    }

    /**
     * Failures are shown the same way as empty results, so msg is not displayed.
     */
    override fun OnFindex1f6Fail(msg: String?) {
        OnOrderNodata()
    }
}
