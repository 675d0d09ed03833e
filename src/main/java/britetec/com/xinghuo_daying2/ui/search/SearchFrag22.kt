/*
 * Shows search results as a grid of book cards that load page by page, and starts a search
 * whenever a "SearchFrag22_onRefresh" EventBus message arrives while the fragment is started.
 * donetworkAdd builds the adapter and creates presenter1, so searches can only be sent after it
 * has run. The message's keyword and type are stored, and post2 asks for page 1 with 10 items.
 * Results come back through the Findex1f6View callbacks, which pass them to the base class's list
 * handlers. Child clicks on a card open a detail page or call getLiveShoppingAdd1, and the second
 * of those callbacks shows a popup that closes itself.
 */
package britetec.com.xinghuo_daying2.ui.search

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.DeviceUtils
import com.example.libxhnet.EventMsg
import com.example.libxhnet.EventMsg1
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11
import com.example.libxhnet.newapi.ibean.FNBean1
import com.example.libxhnet.newapi.ipresenter.Findex1f6Presenter
import com.example.libxhnet.newapi.iview.Findex1f6View
import com.example.libxhnet.oldapi.bean.BookList
import com.example.libxhnet.oldapi.bean.Lesson2
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.KyBaseFragmentNew1
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.utils.FlexUtils2
import com.pelvivel.appcommon.widgets.GridSpaceItemDecoration
import com.pelvivel.appcommon.widgets.KyLoadMoreView1
import com.pelvivel.appcommon.widgets.XGridLayoutManager
import com.pelvivel.appcommon.xpop1.PopX2View
import com.pelvivel.libutils.app.MyLogUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation

import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.pelvivel.appcommon.shence.SaUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1.Adaptercate42

/**
 *
 *Findex1f6
 * 搜索
 */
class SearchFrag22 : KyBaseFragmentNew1(), Findex1f6View {
    /**
     * Stays null until donetworkAdd runs, so the ?. calls in update and retryDataAdd do nothing
     * before then.
     */
    var presenter1: Findex1f6Presenter? = null

    /**
     * 最基础写法
     */
    override fun getPresenter() = HomePresenter(this)

    override fun getLayoutResId() = R.layout.fragment_study_g6item2fragment42_item21
    var mList1: MutableList<BookList>? = null

    var mAdapter1: Adaptercate42? = null
    /**
     * Read from arguments in onCreate; set_data_re uses id!! and throws if the "id" argument was
     * never supplied.
     */
    private var id: String? = null
    private var name: String? = null

    override fun onDestroy() {
        presenter1?.onDestory()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // The guard matters because onStart runs again after each onStop, and EventBus rejects a
        // second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)  //注册
        }
    }

    override fun onStop() {
        super.onStop()
        // Messages posted while the fragment is stopped are not delivered here, because the
        // handler is not sticky.
        EventBus.getDefault().unregister(this);  //取消注册
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the fragment is not attached, the arguments are not read and every field keeps its
        // initializer value.
        if (!isAdded) {
            return
        }
        arguments?.let { bundle ->
            tablayoutId = bundle.getString("tablayoutId")
            MyLogUtil.e("tablayoutId->", "onCreate->$tablayoutId")
            // Defaults: one column, pull-to-refresh on, no "no more data" footer.
            jilie = bundle.getInt("列表属性_显示几列", 1)
            shuaxin = bundle.getBoolean("列表属性_是否开启下拉刷新", true)
            nodatalast = bundle.getBoolean("列表属性_是否开启没有更多数据显示", false)
            id = this.arguments?.getString("id")
            name = this.arguments?.getString("name")



        }
    }

    /**
     * POSTING runs the handler on whichever thread posted the message.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg1) {
        // Messages with any other action are ignored. For example, content1 "math" with content2
        // "book" resets the list and calls post2("book", "math", 1, 10).
        when (msg.action) {
            "SearchFrag22_onRefresh" -> {
                MyLogUtil.e("EventBus调试", "我是" + msg.content1 + "，我收到了属于我的刷新指令")
                init_adapter(mAdapter1)
                PAGE_SIZE = 10
                mNextRequestPage = 1
                 // Both values are kept so that retryDataAdd can send the same query again.
                 type=msg.content2
                keytxt=msg.content1
                presenter1?.post2(type, keytxt, mNextRequestPage, PAGE_SIZE)
            }
        }
    }
    /**
     * Until the first refresh message arrives, a search would send the type "book" with an empty
     * keyword.
     */
    var type="book"
    var keytxt=""
    override fun findviewAdd(rootView: View) {
        // This manager is replaced before use; the grid gets 3 columns on tablets and 2 on other
        // devices.
        var layoutManager = XGridLayoutManager(requireActivity(), 2, GridLayoutManager.VERTICAL, false)
        val layoutManager2: XGridLayoutManager
        if (DeviceUtils.isTablet()) {
            layoutManager2 = XGridLayoutManager(requireActivity(), 3, GridLayoutManager.VERTICAL, false)
        } else {
            layoutManager2 = XGridLayoutManager(requireActivity(), 2, GridLayoutManager.VERTICAL, false)
        }
        layoutManager = layoutManager2
        recyclerView1.setLayoutManager(layoutManager)
        layoutManager.setScrollEnabled(true)//打开可以滑动
        recyclerView1!!.setNestedScrollingEnabled(true)


        recyclerView1?.let {
            // 14dp for the first spacing argument and 0dp for the second.
            val itemDecoration = GridSpaceItemDecoration(DeviceUtil.dp2px(requireActivity(), 14f.toFloat()).toInt(), DeviceUtil.dp2px(requireActivity(), 0f.toFloat()).toInt(), false)
            it.addItemDecoration(itemDecoration)
        }
        // Pull-to-refresh is turned off; new searches only start from update.
        refreshLayout.setEnableRefresh(false)


        emptyview1.notices("未找到相关内容", "没有网络了,检查一下吧", "正在加载....", "")
    }

    /**
     * The adapter must exist before init_adapter is called, and presenter1 is created last, after
     * the list is prepared.
     */
    override fun donetworkAdd() {
        mList1 = mutableListOf()
        mAdapter1 = Adaptercate42()
        recyclerView1.adapter = mAdapter1
        mAdapter1?.setLoadMoreView(KyLoadMoreView1())

        emptyview1.loading()
        init_adapter(mAdapter1)
        PAGE_SIZE = 10
        mNextRequestPage = 1
        presenter1 = Findex1f6Presenter()
        presenter1!!.onCreate(this)
    }

    var isfirst1: Boolean? = false

    /**
     * The first call only sets the flag and sends no request; each later call repeats the stored
     * query with the current page values.
     */
    override fun retryDataAdd() {
        when (isfirst1!!) {
            false -> {//第一次锁定
                isfirst1 = true
            }
            else -> {
                MyLogUtil.e("NFragmentDemo1_PAGE_SIZE","${PAGE_SIZE}")
                MyLogUtil.e("NFragmentDemo1_mNextRequestPage", "${mNextRequestPage}")
                presenter1?.post2(type, keytxt, mNextRequestPage, PAGE_SIZE)

            }
        }
    }

    override fun emptyviewAdd() {
        init_adapter(mAdapter1)
    }

    override fun refreshLayoutAdd() {
        init_adapter(mAdapter1)
    }

    override fun onclickAdd() {
        mAdapter1?.setOnItemClickListener { adapter, view, i ->
        }
        // The click is handled only inside isLogin, and the tapped item is cast to BookList.
        mAdapter1?.setOnItemChildClickListener { adapter, view, i ->
            isLogin {
                val list = adapter!!.data[i] as BookList
                when (view.id) {

                    R.id.ll_cate12 -> {
                        // The position is reported one-based, so the first card sends 1.
                        SaUtil.setClickList("书城", "图书", list.key!!, i + 1)
                        // The intent targets an action built from the app's own package name.
                        // bookType "1" sets the bookdetail url and "2" sets salebookdetail; any
                        // other type starts the activity with no url extra.
                        var intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")

                        if ("1" == list.bookType) {
                            intent.putExtra("url", "bookdetail?isApp=1&id=${list.key}")

                        } else if ("2" == list.bookType) {
                            intent.putExtra("url", "salebookdetail?isApp=1&id=${list.key}")

                        }


                        startActivity(intent)


                    }
                    R.id.iv369 -> {
                        // Items with a null key send no request.
                        list.key?.let { get_addshop(it) }
                    }
                }

            }
        }

    }

    companion object {
        /**
         * With a null bundle the fragment has no arguments, and onCreate leaves the defaults in
         * place.
         */
        fun newInstance(bundle: Bundle?): SearchFrag22 {
            val fragment = SearchFrag22()
            if (bundle != null) {
                fragment.setArguments(bundle)
            }
            return fragment
        }
    }

    private var bean1: BjyyBeanYewu11? = null
    private var tablayoutId: String? = null
    override fun OnFindex1f6Success(bean: Any?) {

        mList1 = mutableListOf()
        // The callback's bean must be an FNBean1; any other type throws a ClassCastException here.
        mList1 = (bean as FNBean1).bookList as MutableList<BookList>
        // A list size is never negative, so every successful response reaches OnOrderSuccess,
        // including an empty list.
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

    /**
     * Unlike update, this calls presenter1's get with the stored id, starting again at page 1 with
     * 10 items.
     */
    fun set_data_re() {
        init_adapter(mAdapter1)
        PAGE_SIZE = 10
        mNextRequestPage = 1
        presenter1?.get("", "1", id!!, "", mNextRequestPage, PAGE_SIZE)
    }

    var bean3: Lesson2? = null
    var popupView1: BasePopupView? = null
    /**
     * 弹窗
     */
    fun set_pop(txt: String) {
        // Only one popup is shown at a time; while one is on screen, a new text is dropped.
        if (popupView1 != null && popupView1!!.isShow()) {
            return
        }
        // The popup closes on back press or on an outside touch, with no animation and a
        // transparent background.
        popupView1 = XPopup.Builder(getContext())
                .isViewMode(true)
                .dismissOnBackPressed(true)
                .isRequestFocus(false)
                .isClickThrough(false)
                .dismissOnTouchOutside(true)
                .popupAnimation(PopupAnimation.NoAnimation)
                .hasShadowBg(false)
                .hasStatusBar(false)
                .hasNavigationBar(false)

                .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.transparent))
                .autoOpenSoftInput(false)
                .asCustom(PopX2View(requireActivity(), txt, object : PopX2View.OnCallBack {
                    // Both callbacks are empty, so the buttons take no action.
                    override fun queding() {


                    }

                    override fun quxiao() {

                    }

                }))
                .show()
        // The local copy makes the delayed dismiss close this exact popup even if popupView1 is
        // replaced later. It closes after 2000 ms, and Looper.myLooper()!! requires the calling
        // thread to have a looper.
        val shown1 = popupView1
        Handler(
                Looper.myLooper()!!).postDelayed({ shown1?.dismiss() }, 2000)

    }

    fun get_addshop(id: String) {
        // The first callback does nothing. The second shows its message in the popup and posts
        // EventMsg "Shouy2Fragment1onRefresh_add" with 1.
        getPresenter().getLiveShoppingAdd1(id, "1", {

        }, {
            set_pop(FlexUtils2.getChineseText(it.message.toString()))
            EventBus.getDefault().post(EventMsg("Shouy2Fragment1onRefresh_add", 1))

        })
    }

    override fun getIdentifier(): String {
        // currentThreadTimeMillis is the calling thread's CPU time in milliseconds, so the
        // identifier depends on when it is read.
        return "" + SystemClock.currentThreadTimeMillis()
    }
}
