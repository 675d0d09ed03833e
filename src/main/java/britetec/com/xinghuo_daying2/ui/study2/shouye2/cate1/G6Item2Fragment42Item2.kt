/*
 * Shows a paged grid of BookList items fetched through Findex1f6Presenter, and lets the user open
 * an item's detail page or add it to the cart. donetworkAdd builds the adapter and attaches the
 * presenter. The presenter answers through OnFindex1f6Success, Nodata or Fail, which pass on to
 * the base class's OnOrderSuccess, OnOrderNodata or OnOrderFail. A matching EventBus message or
 * set_data_re resets paging to page 1 with 10 items and requests again. Vertical scrolling is
 * summed into totalScrollY and reported to the nearest ScrollListener ancestor.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.example.libxhbase.OnProgress
import com.example.libxhnet.EventMsg
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11
import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.newapi.ipresenter.Findex1f6Presenter
import com.example.libxhnet.newapi.iview.Findex1f6View
import com.example.libxhnet.oldapi.bean.BookList
import com.example.libxhnet.oldapi.bean.Lesson2
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.KyBaseFragmentNew1
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.appcommon.utils.FlexUtils2
import com.pelvivel.appcommon.widgets.GridSpaceItemDecoration
import com.pelvivel.appcommon.widgets.KyLoadMoreView123
import com.pelvivel.appcommon.widgets.XGridLayoutManager
import com.pelvivel.appcommon.xpop1.PopX2View
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.libmvp.IView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.study2.shouye2.ScrollListener
import britetec.com.xinghuo_daying2.ui.study2.shouye2.ScrollToTopable

class G6Item2Fragment42Item2 : KyBaseFragmentNew1(), Findex1f6View, ScrollToTopable {
    override fun onDestroy() {
        // The presenter is only created in donetworkAdd, so it may still be null here.
        if (presenter1 != null) presenter1!!.onDestory()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber registers twice, so the guard keeps repeated
        // onStart calls safe.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Unregistering here means refresh events are only delivered while the fragment is
        // started.
        EventBus.getDefault().unregister(this)
    }

    private var name: String? = null
    private var id: String? = null
    private var tablayoutId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments are not read when the fragment is not attached.
        if (!isAdded) return

        if (arguments != null) {
            // The tab id is written to the base class property, not to the private tablayoutId
            // declared in this class.
            super.tablayoutId = requireArguments().getString("tablayoutId")
            MyLogUtil.e("tablayoutId->","onCreate->"+super.tablayoutId)
            // Defaults when the keys are absent: 1 column, pull-to-refresh on, and the
            // no-more-data footer off.
            jilie = requireArguments().getInt("列表属性_显示几列", 1)

            shuaxin = requireArguments().getBoolean("列表属性_是否开启下拉刷新", true)
            nodatalast = requireArguments().getBoolean("列表属性_是否开启没有更多数据显示", false)


            id = arguments?.getString("id")
            name = arguments?.getString("name")


        }
    }

    var mList1: MutableList<BookList>? = null

    var presenter1: Findex1f6Presenter? = null

    private var bean1: BjyyBeanYewu11? = null


    override fun getPresenter(): HomePresenter? {
        return HomePresenter(this as OnProgress)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_study_g6item2fragment42_item2
    }

    // EventBus 的回调方法
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
        // Only this exact action triggers a reload; all other EventMsg2 messages are ignored.
        if ("G6Item2Fragment42Item2_onRefresh" == msg.action) {
            //更新ui....
            MyLogUtil.e("EventBus调试", "我是" + msg.content1 + "，我收到了属于我的刷新指令")

            // The reload passes msg.content1 to post, not this fragment's id as retryDataAdd does.
            init_adapter(mAdapter1)
            PAGE_SIZE = 10
            mNextRequestPage = 1
            if (presenter1 != null) presenter1!!.post(msg.content1, mNextRequestPage, PAGE_SIZE)
        }
    }


    override fun onclickAdd() {
        mAdapter1.setOnItemClickListener { adapter, view, position ->
        }

        mAdapter1.setOnItemChildClickListener { adapter, view, position ->

                val bean = adapter!!.getData()!![position] as BookList

                // Two child views are handled: ll_cate12 opens the detail page and iv369 adds the
                // item to the cart.
                if(view!!.getId()== R.id.ll_cate12)
                {

                    //统计
                    SaUtil.setClickList("书城", "图书", bean!!.key!!, position + 1)

                    // The target is an implicit intent whose action is built from the app's own
                    // package name.
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                    // For key "42", bookType "1" gives "bookdetail?isApp=1&id=42" and "2" gives
                    // "salebookdetail?isApp=1&id=42". Any other type starts the activity with no
                    // url extra.
                    if ("1" == bean!!.bookType) {
                        intent.putExtra("url", "bookdetail?isApp=1&id=" + bean!!.key)
                    } else if ("2" == bean!!.bookType) {
                        intent.putExtra("url", "salebookdetail?isApp=1&id=" + bean!!.key)
                    }

                    startActivity(intent)


                }



                if (view!!.getId() == R.id.iv369) {
                    //加入购物车
                    isLogin {
                        // A null key skips the cart request.
                        bean!!.key?.let { get_addshop(it) }
                    }
                }

        }


    }

    fun set_data_re() {
        init_adapter(mAdapter1)
        PAGE_SIZE = 10
        mNextRequestPage = 1

        // id!! throws if the fragment was created without an "id" argument. Unlike the other
        // request paths, this one uses get rather than post.
        if (presenter1 != null) presenter1!!.get("", "1", id!!, "", mNextRequestPage, PAGE_SIZE)


    }


    var popupView1: BasePopupView? = null
    fun set_pop(txt: String) {

        if (popupView1 != null) {


            // While a popup is still showing, a new message is dropped rather than stacked.
            if (popupView1!!.isShow) {
                return
            }
        }

        popupView1 = XPopup.Builder(context)
            .isViewMode(true).dismissOnBackPressed(true)
            .isRequestFocus(false)
            .isClickThrough(false)
            .dismissOnTouchOutside(true)
            .hasShadowBg(false)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .shadowBgColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.transparent
                )
            )
            .autoOpenSoftInput(false)
            .asCustom(PopX2View(requireActivity(), txt, object : PopX2View.OnCallBack { override fun queding() {
            }

                override fun quxiao() {
                }
            }))
            .show()


        // 2 秒后自动关闭弹窗
        val handler = Handler(Looper.myLooper()!!)
        handler.postDelayed(object : Runnable {
            override fun run() {
                if (popupView1 != null) {
                    popupView1!!.dismiss()
                }
            }
        }, 2000)
    }

    //添加购物车
    fun get_addshop(id: String) {
        // getPresenter builds a new HomePresenter on every call, so each cart add uses a fresh
        // instance.
        getPresenter()!!.getLiveShoppingAdd1(
            id, "1", {
            }, {
                // Only the second callback shows a popup and posts the refresh event.
                set_pop(FlexUtils2.getChineseText(it.message.toString()))
                //刷新
                EventBus.getDefault().post(EventMsg("Shouy2Fragment1onRefresh_add", 1))

            })
    }

    /**
     * The adapter is created before the presenter, so results arriving later always have an
     * adapter to fill. Both mAdapter1 and cateAdapter refer to the same Adaptercate42.
     */
    protected override fun donetworkAdd() {

        mList1 = ArrayList()
        val adapter = Adaptercate42()
        cateAdapter = adapter
        mAdapter1 = adapter
        recyclerView1.adapter = mAdapter1
        mAdapter1.setLoadMoreView(KyLoadMoreView123())

        // The empty view stays in its loading state until a success, no-data or fail callback
        // arrives.
        emptyview1.loading()

        init_adapter(mAdapter1)

        PAGE_SIZE = 10
        mNextRequestPage = 1

        val presenter = Findex1f6Presenter()
        presenter1=presenter
        presenter1!!.onCreate(this as IView)

    }

    private var cateAdapter: Adaptercate42? = null

    fun getMAdapter1(): Adaptercate42? {
        return cateAdapter
    }

    fun setMAdapter1(mAdapter1: Adaptercate42?) {
        cateAdapter = mAdapter1
    }

    override fun retryDataAdd() {

        MyLogUtil.e("NFragmentDemo1_PAGE_SIZE", "" + PAGE_SIZE)
        MyLogUtil.e("NFragmentDemo1_mNextRequestPage", "" + mNextRequestPage)
        // This retries the current page with the current page size, taken from the base class
        // counters.
        if (presenter1 != null) presenter1!!.post(id!!, mNextRequestPage, PAGE_SIZE)
    }

    override fun emptyviewAdd() {
        init_adapter(mAdapter1)
    }

    override fun refreshLayoutAdd() {
        init_adapter(mAdapter1)
    }

    var bean3: Lesson2? = null

    override fun getIdentifier(): String {
        // The value is the calling thread's CPU time in milliseconds, so it usually differs from
        // one call to the next.
        return SystemClock.currentThreadTimeMillis().toString() + ""
    }


    override fun findviewAdd(rootView: View) {

        var xGridLayoutManager =
            XGridLayoutManager(requireActivity() as Context, 2, RecyclerView.VERTICAL, false)
        // Phones get 2 columns and tablets get 3.
        if (DeviceUtils.isTablet()) {
            xGridLayoutManager = XGridLayoutManager(requireActivity() as Context, 3, RecyclerView.VERTICAL, false)
        } else {
            xGridLayoutManager = XGridLayoutManager(requireActivity() as Context, 2, RecyclerView.VERTICAL, false)
        }
        recyclerView1.setLayoutManager(xGridLayoutManager)
        xGridLayoutManager.setScrollEnabled(true) //滑动
        recyclerView1.setNestedScrollingEnabled(true)


        // Cells are spaced 10dp at the top and 14dp at the bottom, converted to pixels for this
        // screen.
        val topSpace = DeviceUtil.dp2px(requireActivity(), 10f).toInt()
        val bottomSpace = DeviceUtil.dp2px(requireActivity(), 14f).toInt()
        recyclerView1?.addItemDecoration(GridSpaceItemDecoration(topSpace, bottomSpace, false))

        recyclerView1?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // dy is signed, so the sum shrinks when scrolling up. scrollYOffset clamps any
                // negative total to 0.
                totalScrollY+=dy
                getScrollListener()?.onContentScroll()
            }
        })

        // Pull-to-refresh is turned off here whatever the argument flag said, so reloads come only
        // from events or set_data_re.
        refreshLayout.setEnableRefresh(false) //不允许刷新

    }

    override fun OnFindex1f6Success(bean: Any) {

        mList1 = ArrayList()

        // The payload is cast unchecked to FtkBeanCom2<BookList>, and a different type fails only
        // at runtime.
        val zizhiListBean = bean as FtkBeanCom2<BookList>
        val familyList = zizhiListBean.records
        mList1=familyList as MutableList<BookList>

        // A size is never negative, so every success, including an empty page, reaches
        // OnOrderSuccess.
        if (mList1!!.size >= 0) {
            OnOrderSuccess(mList1)
        }


    }

    override fun OnFindex1f6Nodata(bean: String?) {
        OnOrderNodata()
    }

    override fun OnFindex1f6Fail(msg: String?) {
        OnOrderFail()
    }

    private var totalScrollY = 0
    override fun scrollToTop() {
        // This is a smooth scroll back to the first item; totalScrollY is updated by onScrolled as
        // it runs.
        if (recyclerView1 != null) {
            recyclerView1?.smoothScrollToPosition(0)
        }
    }

    // 沿父 Fragment 链向上查找，最后查 Activity
    private fun getScrollListener(): ScrollListener? {
        // The nearest listening ancestor wins. If neither a parent fragment nor the activity
        // listens, scroll reports are dropped.
        var parentFragment: Fragment? = this.parentFragment
        while (parentFragment != null) {
            if (parentFragment is ScrollListener) {
                return parentFragment
            }
            parentFragment = parentFragment.parentFragment
        }
        if (activity is ScrollListener) {
            return activity as ScrollListener?
        }
        return null
    }

    override val scrollYOffset: Int
        get() = if (totalScrollY < 0) {
            0
        } else totalScrollY

    companion object {
        /**
         * With null args, no arguments are set, so onCreate skips reading them and id stays null.
         */
        fun newInstance(args: Bundle?): G6Item2Fragment42Item2 {
            val fragment = G6Item2Fragment42Item2()
            if (args != null) {
                fragment!!.arguments = args
            }
            return fragment
        }
    }
}
