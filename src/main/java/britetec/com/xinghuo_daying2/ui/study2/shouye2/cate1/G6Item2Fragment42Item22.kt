/*
 * Shows a paged grid of book entries and lets the user open a book's detail page or add it to the
 * cart. The fragment's setup hooks create the adapter, grid and Findex1f6Presenter, and requests
 * go out with a page number and page size. Results come back through the Findex1f6View callbacks
 * and are handed to the base list handlers. An EventBus refresh message, registered only between
 * onStart and onStop, restarts paging from page 1. Cart errors show a small popup that closes
 * itself after two seconds.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.example.libxhnet.EventMsg
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11
import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.newapi.ipresenter.Findex1f6Presenter
import com.example.libxhnet.newapi.iview.Findex1f6View
import com.example.libxhnet.oldapi.ApiException
import com.example.libxhnet.oldapi.bean.BookList
import com.example.libxhnet.oldapi.bean.Lesson2
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.KyBaseFragmentNew12
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.appcommon.utils.FlexUtils2
import com.pelvivel.appcommon.widgets.GridSpaceItemDecoration
import com.pelvivel.appcommon.widgets.KyLoadMoreView123
import com.pelvivel.appcommon.widgets.XGridLayoutManager
import com.pelvivel.appcommon.xpop1.PopX2View
import com.pelvivel.libutils.app.MyLogUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying2.R

/**
 * The fragment is its own Findex1f6View, so the presenter created in donetworkAdd reports results
 * through the OnFindex1f6 callbacks below.
 */
class G6Item2Fragment42Item22 : KyBaseFragmentNew12(), Findex1f6View {

    /**
     * This stays null until donetworkAdd runs, so the calls written as presenter1?.post do nothing
     * before setup.
     */
    var presenter1: Findex1f6Presenter?=null
    var mList1: MutableList<BookList>?=null

    private var id: String? = null
    private var name: String? = null
    private var tablayoutId: String? = null

    var popupView1: BasePopupView? = null

    var bean3: Lesson2? = null

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_study_g6item2fragment42_item23
    }

    @get:JvmName("getMAdapter1")
    @set:JvmName("setMAdapter1")
    var mAdapter1Cate42 : Adaptercate42?=null
    /**
     * The presenter is released before the base fragment is torn down.
     */
    override fun onDestroy() {
        if (presenter1 !=null){
            presenter1!!.onDestory()
        }
        super.onDestroy()
    }
    override fun onStart() {
        super.onStart()
        // onStart can run many times, and EventBus throws if the same subscriber is registered
        // twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) { //加上判断
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // This pairs with onStart, so refresh messages posted while the fragment is stopped are
        // not received.
        EventBus.getDefault().unregister(this)
    }
      //接收广播
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
        // Only messages with this exact action are handled; content1 is sent as the request id,
        // and paging resets to page 1 with 10 items.
        if (msg.action == "G6Item2Fragment42Item2_onRefresh") {
            MyLogUtil.e("EventBus调试","我是"+msg.content1+"，我收到了属于我的刷新指令")
            init_adapter( mAdapter1)
            PAGE_SIZE =10
            mNextRequestPage = 1
            presenter1?.post(msg.content1,mNextRequestPage,PAGE_SIZE)
        }
    }
    private var bean1: BjyyBeanYewu11? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading arguments is skipped when the fragment is not attached.
        if (!isAdded())  return

        if (arguments != null) {
            // This writes the base class's tablayoutId, not the private field declared here.
            super.tablayoutId = requireArguments().getString("tablayoutId")
            MyLogUtil.e("tablayoutId->","onCreate->${super.tablayoutId}")
            // With no value given, the list defaults to 1 column, pull-to-refresh on, and the
            // no-more-data footer off.
            jilie = requireArguments().getInt("列表属性_显示几列", 1)
            shuaxin = requireArguments().getBoolean("列表属性_是否开启下拉刷新", true)
            nodatalast =
                requireArguments().getBoolean("列表属性_是否开启没有更多数据显示", false)
            // id is null when the key is missing, and retryDataAdd and set_data_re then throw at
            // id!!.
            id = if (arguments != null) arguments!!.getString("id") else null
            name = if (arguments != null) arguments!!.getString("name") else null
         }

    }

    override fun findviewAdd(rootView: View) {
        XGridLayoutManager(requireActivity(), 2, GridLayoutManager.VERTICAL, false)
        val mCircleItemDecoration = GridSpaceItemDecoration(
            DeviceUtil.dp2px(requireActivity(), 10F).toInt(),
            DeviceUtil.dp2px(requireActivity(), 14F).toInt(),
            false
        )
        // Tablets get 3 columns and other devices get 2, with 10dp and 14dp item spacing.
        val gridLayoutManager33 =
            if (DeviceUtils.isTablet()) {
                 XGridLayoutManager(requireActivity(), 3, GridLayoutManager.VERTICAL, false)
            }else{
                 XGridLayoutManager(
                    requireActivity(),
                    2,
                    GridLayoutManager.VERTICAL, false
                )
            }
        recyclerView1.layoutManager = gridLayoutManager33
        gridLayoutManager33.setScrollEnabled(true)
        recyclerView1.isNestedScrollingEnabled  = true
        recyclerView1?.addItemDecoration(mCircleItemDecoration)


    }

    /**
     * The adapter must exist before init_adapter and before any request, because the presenter
     * that delivers results is created last.
     */
    override fun donetworkAdd() {
        mList1 = ArrayList()
        mAdapter1 =  Adaptercate42()
        recyclerView1.adapter = mAdapter1
        mAdapter1.setLoadMoreView(KyLoadMoreView123())
        emptyview1.loading()

        init_adapter( mAdapter1)
        PAGE_SIZE =10
        mNextRequestPage = 1
        presenter1 = Findex1f6Presenter()
        presenter1!!.onCreate(this)

    }

    override fun retryDataAdd() {
        MyLogUtil.e("NFragmentDemo1_PAGE_SIZE", "" + PAGE_SIZE)
        MyLogUtil.e("NFragmentDemo1_mNextRequestPage", "" + mNextRequestPage)
        // This loads the page held in mNextRequestPage, using the id from the arguments.
        presenter1?.post(id!!,mNextRequestPage,PAGE_SIZE)
    }

    override fun emptyviewAdd() {
        init_adapter( mAdapter1)
     }

    override fun onclickAdd() {
        mAdapter1.setOnItemClickListener { adapter, view, position ->
        }
        // Child clicks only run when isLogin lets them through; the row clicked is read from the
        // adapter's data at that position.
        mAdapter1.setOnItemChildClickListener { adapter, view, position ->
            isLogin{
                val list = adapter.data[position] as BookList
                //跳转到书籍详情
                if (view.id == R.id.ll_cate12){
                    //上报用户行为
                    SaUtil.setClickList("书城","图书",list.key!!,position+1)
                    // The detail screen is opened through an implicit intent whose action is the
                    // app package name plus ".hs.act.PostActivity"; it is given a relative
                    // bookdetail url with the book key.
                    var intent= Intent(AppUtils.getAppPackageName()+".hs.act.PostActivity")
                    intent.putExtra("url","bookdetail?isApp=1&id="+list.key)
                    this@G6Item2Fragment42Item22.startActivity(intent)
                }
                if (view.id == R.id.iv369){
                    //加入购物车
                    list.key?.let { this@G6Item2Fragment42Item22.get_addshop(it) };
                  }
            }

        }
    }

    /**
     * This reloads from page 1 through the presenter's get request instead of post, with the id as
     * the third argument.
     */
    fun set_data_re() {
        init_adapter( mAdapter1)
        PAGE_SIZE =10
        mNextRequestPage = 1
        presenter1?.get("","1", id!!,"",mNextRequestPage,PAGE_SIZE)
    }

   fun set_pop(txt :String){
        // While a popup is still showing, any new message is dropped rather than queued.
        if (popupView1 != null && popupView1!!.isShow) return
       popupView1= XPopup.Builder(context)
            .isViewMode(true)
            .dismissOnBackPressed(true)
            .isRequestFocus(false)
            .isClickThrough(false)
             .dismissOnTouchOutside(true)
            .popupAnimation(PopupAnimation.NoAnimation)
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
            .asCustom(
                PopX2View(
                    requireActivity(),txt,object : PopX2View.OnCallBack {
                        override fun queding() {
                        }

                        override fun quxiao() {
                        }

                    })
            )
            .show()


        // Looper.myLooper()!! requires the calling thread to have a looper; the popup is dismissed
        // 2000 ms after it is shown.
        Handler(Looper.myLooper()!!).postDelayed({
            popupView1?.dismiss()
        }, 2000)
    }

    /**
     * 立即购买-》加入购物车
     * 购物车店铺新增接口
     */
    fun get_addshop(id: String) {
        // The success lambda is empty; the lambda that receives an ApiException shows its message
        // through FlexUtils2.getChineseText and posts the cart-count refresh event.
        getPresenter().getLiveShoppingAdd1(id, "1", { }) { e: ApiException ->
            set_pop(FlexUtils2.getChineseText(e.message.toString()))

            //刷新购物车里的数量
            EventBus.getDefault().post(EventMsg("Shouy2Fragment1onRefresh_add", 1))
         }
    }

    override fun getIdentifier(): String {
        // This is the current thread's running time in milliseconds as a string, so two calls
        // close together can return the same value.
        return "" + SystemClock.currentThreadTimeMillis()
    }

    override fun OnFindex1f6Success(bean: Any?) {
        mList1 = ArrayList()
        // The result is cast to FtkBeanCom2 of BookList, and a result of any other type throws
        // here.
        mList1 = (bean as FtkBeanCom2<BookList>).records as MutableList<BookList>
        // A list size is never negative, so every list that reaches this line is passed on,
        // including an empty one.
        if (mList1!!.size >=0) {
            OnOrderSuccess(mList1)
        }
    }

    override fun OnFindex1f6Nodata(bean: String?) {
        OnOrderNodata()
    }

    override fun OnFindex1f6Fail(msg: String?) {
        OnOrderFail()
    }

    companion object {
        /**
         * With a null bundle no arguments are set, so onCreate reads nothing and id stays null.
         */
        fun newInstance(bundle: Bundle?): G6Item2Fragment42Item22 {
            var fragment = G6Item2Fragment42Item22()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }
}
