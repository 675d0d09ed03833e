/*
 * Shows a paged list of books for the id passed in its arguments, and sends taps on a row to a
 * detail page or an add-to-shop request. onCreate reads the id and the list settings, findviewAdd
 * sets up the RecyclerView, and donetworkAdd creates the adapter and the Findex1f6Presenter and
 * resets paging to page 1 of size 10. retryDataAdd sends the page request. Results come back
 * through the OnFindex1f6 callbacks, which pass them on to OnOrderSuccess, OnOrderNodata or
 * OnOrderFail. While the fragment is started, an EventBus refresh message restarts paging, using a
 * key taken from the message.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye3.rgpg1

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.AppUtils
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
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying2.R

class RgpgFrag1 : KyBaseFragmentNew1(), Findex1f6View {
    /**
     * List key sent with page requests, read from the "id" argument; retryDataAdd and set_data_re
     * assert it non-null with !!.
     */
    private var id: String? = null
    private var name: String? = null
    private var bean1: BjyyBeanYewu11? = null
    var bean3: Lesson2? = null
    /**
     * Created in donetworkAdd and released in onDestroy; the ?. calls do nothing before it exists.
     */
    var presenter1: Findex1f6Presenter? = null
    var mList1: MutableList<BookList>? = null


    private var tablayoutId: String? = null

    @get:JvmName("getMAdapter1")
    @set:JvmName("setMAdapter1")
    var mAdapter1_2: RgpgAdapter1? = null

    companion object {
        fun newInstance(bundle: Bundle?): RgpgFrag1 {
            val fragment1 = RgpgFrag1()
            // A null bundle leaves arguments unset, so onCreate reads neither id nor the list
            // settings.
            if (bundle != null) {
                fragment1.arguments = bundle
            }
            return fragment1
        }
    }

    override fun getPresenter(): HomePresenter = HomePresenter(this)

    override fun getLayoutResId(): Int = R.layout.fragment_study_g6item2fragment44_item1

    override fun onDestroy() {
        presenter1?.onDestory()

        super.onDestroy()
    }

    open override fun onStart() {
        super.onStart()
        // The guard is needed because onStart can run again after onStop; events posted while the
        // fragment is stopped are not received, since the subscription is not sticky.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    open override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Acts only on "RgpgFrag1_onRefresh": the list key comes from msg.content1 rather than the id
     * argument, and paging restarts at page 1 with 10 items per page.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false)
    fun update(msg: EventMsg2) {
        when (msg.action) {
            "RgpgFrag1_onRefresh" -> {
                MyLogUtil.e("EventBus调试", "我是" + msg.content1 + "，我收到了属于我的刷新指令")
                init_adapter(mAdapter1)

                PAGE_SIZE = 10
                mNextRequestPage = 1
                presenter1?.post(
                    msg.content1,
                    mNextRequestPage,
                    PAGE_SIZE
                )
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // While the fragment is not added, every argument-derived field keeps its default.
        if (!isAdded) return
        if (arguments != null) {
            super.tablayoutId = requireArguments().getString("tablayoutId")

            MyLogUtil.e("tablayoutId->", "onCreate->" + super.tablayoutId)

            // When the keys are absent, the column count, pull-to-refresh flag and no-more-data
            // footer flag default to 1, true and false.
            jilie = requireArguments().getInt("列表属性_显示几列", 1)
            shuaxin = requireArguments().getBoolean("列表属性_是否开启下拉刷新", true)
            nodatalast = requireArguments().getBoolean("列表属性_是否开启没有更多数据显示", false)

            id = arguments?.getString("id")

            name = arguments?.getString("name")

        }
    }


    override fun findviewAdd(rootView: View) {

        //适配器
        val gridLayoutManager = XGridLayoutManager(requireActivity(), 1, 1, false)
        recyclerView1.layoutManager = gridLayoutManager
        gridLayoutManager.setScrollEnabled(true) //是否可以滑动滑动

        recyclerView1.setNestedScrollingEnabled(true) //是否可以滑动滑动

        //间隔
        val decoration = GridSpaceItemDecoration(
            DeviceUtil.dp2px(requireActivity(), 0f).toInt(),
            DeviceUtil.dp2px(
                requireActivity(), 10f
            ).toInt(), false
        )
        if (recyclerView1 != null) {
            recyclerView1?.addItemDecoration(decoration)
        }
    }

    /**
     * Starts with an empty list and a new adapter and shows the loading state, then sets page 1
     * and size 10, the values retryDataAdd sends.
     */
    override fun donetworkAdd() {
        mList1 = mutableListOf<BookList>()
        mAdapter1 = RgpgAdapter1()
        recyclerView1.adapter = mAdapter1

        mAdapter1.setLoadMoreView(KyLoadMoreView123())
        emptyview1.loading()
        init_adapter(mAdapter1)

        PAGE_SIZE = 10
        mNextRequestPage = 1
        // Passes this fragment, which implements Findex1f6View, to the new presenter.
        presenter1 = Findex1f6Presenter().apply {
            onCreate(this@RgpgFrag1)
        }
    }

    override fun retryDataAdd() {
        MyLogUtil.e("NFragmentDemo1_PAGE_SIZE", "" + PAGE_SIZE)
        MyLogUtil.e("NFragmentDemo1_mNextRequestPage", "" + mNextRequestPage)

        // Requests the current page for the id argument; a missing id makes !! throw.
        presenter1?.post(
            id!!,
            mNextRequestPage,
            PAGE_SIZE
        )
    }

    override fun emptyviewAdd() {
        init_adapter(mAdapter1)

    }

    override fun refreshLayoutAdd() {
        init_adapter(mAdapter1)
    }

    override fun onclickAdd() {
        mAdapter1?.setOnItemClickListener { adapter, view, position ->

        }
        // Only taps on ll719 (the row) and iv369 are acted on.
        mAdapter1?.setOnItemChildClickListener { adapter, view, position ->
            val bean1 = adapter.data[position] as BookList
            // 跳转
            if (view.id == R.id.ll719) {
                // 跳转
                var id1 = "" + bean1.key!!
                // Reports the tap through SaUtil with a 1-based position, so the first row reports
                // 1.
                SaUtil.setClickList("书城", "图书", id1, position + 1)

                // Opens an activity through an implicit action formed from the app package name
                // plus ".hs.act.PostActivity"; for example, key 42 gives the url extra
                // bookdetail?isApp=1&id=42.
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                intent.putExtra("url", "bookdetail?isApp=1&id=${bean1.key}")
                startActivity(intent)
            }
            if (view.id == R.id.iv369) {
                // Runs inside isLogin; a null key skips get_addshop.
                isLogin {
                    bean1.key?.let { get_addshop(it) }
                }
            }
        }
    }


    /**
     * Restarts paging the same way the refresh event does, but calls presenter1.get with the fixed
     * values "" and "1" around the id instead of post.
     */
    fun set_data_re() {
        //刷新列表

        init_adapter(mAdapter1)
        PAGE_SIZE = 10
        mNextRequestPage = 1
        presenter1?.get(
            "",
            "1",
            id!!,
            "",
            mNextRequestPage,
            PAGE_SIZE,

        )
    }

    /**
     * Keeps the last popup so that set_pop shows no second one while it is still visible.
     */
    var popupView1: BasePopupView? = null

    fun set_pop(txt: String) {

        if (popupView1 != null && popupView1!!.isShow()) {
            return
        }
        // A view-mode popup with no shadow and no animation that closes on back or an outside
        // touch; both callbacks are empty, so it only displays txt.
        popupView1 = XPopup.Builder(getContext())
            .isViewMode(true)
            .dismissOnBackPressed(true)
            .isRequestFocus(false)
            .isClickThrough(false) //true点击透传
            .dismissOnTouchOutside(true)

            .popupAnimation(PopupAnimation.NoAnimation)
            .hasShadowBg(false) //去掉半透明背景
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .shadowBgColor(
                ContextCompat.getColor(
                    requireActivity(), R.color.transparent

                )
            )
            .autoOpenSoftInput(false)
            .asCustom(PopX2View(
                requireActivity(),
                txt,
                object : PopX2View.OnCallBack {
                    override fun queding() {


                    }

                    override fun quxiao() {

                    }
                })).show() as BasePopupView
        // The local copy makes the delayed dismiss close this popup even if popupView1 is replaced
        // within 2000 ms; myLooper()!! requires a Looper on the calling thread.
        val shown1 = popupView1
        Handler(Looper.myLooper()!!).postDelayed({ shown1?.dismiss() }, 2000)

    }

    fun get_addshop(id: String) {
        // Only the second callback does anything: it shows the converted message and posts a
        // Shouy2Fragment1onRefresh_add event with value 1.
        getPresenter().getLiveShoppingAdd1(id, "1", {
        }, {
            set_pop(FlexUtils2.getChineseText(it.message.toString()))
            EventBus.getDefault()
                .post(EventMsg("Shouy2Fragment1onRefresh_add", 1))

        })
    }

    override fun getIdentifier(): String {
        // Built from the calling thread's running time in milliseconds, so the value changes as
        // the thread runs.
        return "" + SystemClock.currentThreadTimeMillis()
    }

    /**
     * Passes the records to OnOrderSuccess whether the list is empty or not; a result that is not
     * an FtkBeanCom2 throws ClassCastException.
     */
    override fun OnFindex1f6Success(bean: Any?) {
        mList1 = mutableListOf<BookList>()
        val ftkBeanCom2 = bean as FtkBeanCom2<BookList>
        mList1 = ftkBeanCom2.records as MutableList<BookList>
        if (mList1!!.isNotEmpty()) {
            OnOrderSuccess(mList1)
        } else {
            OnOrderSuccess(mList1)
        }
    }


    /**
     * Ignores the text and falls back to OnOrderNodata.
     */
    override fun OnFindex1f6Nodata(bean: String?) {

        OnOrderNodata()
    }

    /**
     * Ignores msg and hands control to OnOrderFail.
     */
    override fun OnFindex1f6Fail(msg: String?) {
        OnOrderFail()

    }


}
