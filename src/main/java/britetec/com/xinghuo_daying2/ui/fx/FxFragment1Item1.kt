/*
 * Shows a one-column list of BookList2 items for the id passed in the fragment arguments, loaded
 * page by page through Findex1f6Presenter.get11. onCreate reads the arguments, findviewAdd sets up
 * the RecyclerView and empty view, and donetworkAdd creates the adapter and the presenter.
 * Requests are then sent from retryDataAdd, set_data_re or an EventBus refresh message, and each
 * one restarts at page 1 with size 10. Presenter callbacks pass the records to OnOrderSuccess, or
 * call OnOrderNodata on failure or no data. Item child taps open a detail page or a share dialog.
 */
package britetec.com.xinghuo_daying2.ui.fx

import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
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

import britetec.com.xinghuo_daying2.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FxFragment1Item1 : KyBaseFragmentNew1(), Findex1f6View {
    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fx_fragment1_item1
    }

    /**
     * presenter1 stays null until donetworkAdd runs, so the check lets the fragment be destroyed
     * before any presenter exists.
     */
    override fun onDestroy() {
        if (presenter1 != null) {
            presenter1!!.onDestory()
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered guard stops a second register when onStart runs again; onStop
        // unregisters, so refresh messages arrive only while the fragment is started.
        val eventBus = EventBus.getDefault()
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys use defaults: 1 column, pull-to-refresh on and the no-more-data footer off.
        if (!isAdded) return
        if (arguments != null) {
            super.tablayoutId = requireArguments().getString("tablayoutId")
            MyLogUtil.e("tablayoutId->", "onCreate->" + super.tablayoutId)
            jilie = requireArguments().getInt("列表属性_显示几列", 1)
            shuaxin = requireArguments().getBoolean("列表属性_是否开启下拉刷新", true)
            nodatalast = requireArguments().getBoolean("列表属性_是否开启没有更多数据显示", false)
            id = arguments?.getString("id")
            name = arguments?.getString("name")
        }
    }

    override fun findviewAdd(rootView: View) {
        // The texts are, in order, for no items, no network and loading.
        emptyview1.notices(
            "当前分类下暂无商品",
            "没有网络了,检查一下吧",
            "正在加载....",
            ""
        )
        if (recyclerView1 != null) {
            recyclerView1.layoutManager = GridLayoutManager(
                context, 1, GridLayoutManager.VERTICAL, false
            )
        }
        // Items get no side gap and a 14dp top gap.
        val space: Int = DeviceUtil.dp2px(
            requireActivity(), 0f
        ).toInt()
        val spacetop: Int = DeviceUtil.dp2px(
            requireActivity(),
            14f
        ).toInt()
        val spaceItemDecoration = GridSpaceItemDecoration(space, spacetop, false)
        recyclerView1.isNestedScrollingEnabled = true
        recyclerView1?.addItemDecoration(spaceItemDecoration)
        // Pull-to-refresh is turned off here, whatever the arguments say.
        refreshLayout.setEnableRefresh(false)
    }

    override fun donetworkAdd() {
        // The adapter is attached before the empty view shows loading, and paging is reset to page
        // 1 of 10 before the presenter is bound to this view.
        mList1 = ArrayList<BookList2>()
        mAdapter1 = FxAdapter1(R.layout.fx_fragment1_item11)
        recyclerView1.adapter = mAdapter1
        mAdapter1.setLoadMoreView(KyLoadMoreView123())
        emptyview1.loading()
        init_adapter(mAdapter1)
        PAGE_SIZE = 10
        mNextRequestPage = 1
        presenter1 = Findex1f6Presenter().apply {
            this.onCreate(this@FxFragment1Item1)
        }
    }

    override fun retryDataAdd() {
        MyLogUtil.e("NFragmentDemo1_PAGE_SIZE", "" + PAGE_SIZE)
        MyLogUtil.e("NFragmentDemo1_mNextRequestPage", "" + mNextRequestPage)
        // id must have come from the arguments, or the !! throws once the presenter exists.
        if (presenter1 != null) presenter1!!.get11(this.id!!, mNextRequestPage, PAGE_SIZE)
    }

    override fun emptyviewAdd() {
        init_adapter(mAdapter1)
    }

    override fun refreshLayoutAdd() {
        init_adapter(mAdapter1)
    }

    override fun onclickAdd() {
        // Whole-item taps do nothing; only child views react.
        mAdapter1.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int -> }
        val that = this
        mAdapter1.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            val bean = adapter.getData()[position] as BookList2
            // An item without shareLink ignores both the detail tap and the share tap.
            if (TextUtils.isEmpty(bean.shareLink)) {
                return@setOnItemChildClickListener
            }
            if (view!!.getId() == R.id.ll_cate12) {
                // goodKey and priKey must both be non-null, or the !! throws.
                Paper2Detail.tofxDetail1(bean.goodKey!!, bean.priKey!!)
            }
            if (view.getId() == R.id.ll5127) {
                // The share dialog opens only inside the isLogin callback. The share uses goodName
                // as the title and shareLink as the URL, and the dialog is dismissed from the
                // share callback.
                that.isLogin {
                    val activity = that.requireActivity()
                    val shareDialog = ShareDialog3(activity) { media: SHARE_MEDIA, it: ShareDialog3 ->
                        val url_ = bean.shareLink.toString() + ""
                        ShareUtils.share(that.requireActivity(), media, bean.goodName!!, "专业让学习简单", url_) {
                            it.dismiss()
                        }
                    }
                    shareDialog.show()
                }
            }
        }
    }

    override fun OnFindex1f6Success(bean: Any?) {
        mList1 = ArrayList()
        // The payload must be an FtkBeanCom2 of BookList2, or the cast throws; its records become
        // mList1 and go to OnOrderSuccess.
        mList1 = (bean as FtkBeanCom2<BookList2>).getRecords() as MutableList<BookList2>
        OnOrderSuccess(mList1)
    }

    /**
     * Failure and no data take the same path, so the screen can't tell a network error from an
     * empty result.
     */
    override fun OnFindex1f6Fail(msg: String?) {
        OnOrderNodata()
    }

    override fun OnFindex1f6Nodata(bean: String?) {
        OnOrderNodata()
    }

    override fun getIdentifier(): String {
        return "" + SystemClock.currentThreadTimeMillis()
    }

    var bean3: BookList2? = null

    @get:JvmName("getMAdapter1")
    @set:JvmName("setMAdapter1")
    var fxAdapter1: FxAdapter1? = null
    var presenter1: Findex1f6Presenter? = null
    private var tablayoutId: String? = null
    private var bean1: BjyyBeanYewu11? = null
    var mList1: MutableList<BookList2>? = null
    private var id: String? = null
    private var name: String? = null
    /**
     * Reloads from page 1 using the id stored in onCreate.
     */
    fun set_data_re() {
        init_adapter(mAdapter1)
        PAGE_SIZE = 10
        mNextRequestPage = 1
        if (presenter1 != null) presenter1!!.get11(this.id!!, mNextRequestPage, PAGE_SIZE)
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
        // Only the "FxFragment1Item1_onRefresh" action reloads, and it queries msg.content1 rather
        // than the stored id. POSTING mode runs it on the poster's thread.
        if (msg.action == "FxFragment1Item1_onRefresh") {
            init_adapter(mAdapter1)
            PAGE_SIZE = 10
            mNextRequestPage = 1
            if (presenter1 != null) presenter1!!.get11(
                msg.content1,
                mNextRequestPage, PAGE_SIZE
            )
        }
    }

    companion object {
        fun newInstance(bundle: Bundle?): FxFragment1Item1 {
            val fragment = FxFragment1Item1()
            // A null bundle leaves arguments null, so onCreate reads nothing and id stays null.
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }
}
