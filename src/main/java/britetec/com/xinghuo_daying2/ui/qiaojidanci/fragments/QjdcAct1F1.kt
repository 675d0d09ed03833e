/*
 * Shows the user's word books for one grade key in three lists and lets the user start, reset or
 * switch a book through popups. On every resume, `getdata` asks `Fqjdc5Presenter` for the books.
 * Its success callback splits the response into `rawDatas`, `rawDatas2` and `rawDatas3`, and
 * `updataview` draws them into one fixed list and two collapsible ones. A tap on an item's `ll1`
 * view opens a `Fx2PopupView` chosen by the item's `csState`. The popup's buttons either open a
 * settings screen or send a reset or switch request through `Fqjdc10Presenter`, whose success
 * makes `OnFqjdc10Success` store the returned key and replace the activity with `QjdcAct0`.
 * `handleEvent` and `getdata` dereference the adapters and `presenter2` with `!!`, so `configView`
 * and `initData` must have run first.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.libxhnet.BASE_URL
import com.example.libxhnet.EventMsg8
import com.example.libxhnet.SpUtil
import com.example.libxhnet.newapi.ibean.FqjdcBean1
import com.example.libxhnet.newapi.ibean.FqjdcBean1b1
import com.example.libxhnet.newapi.ipresenter.Fqjdc10Presenter
import com.example.libxhnet.newapi.ipresenter.Fqjdc5Presenter
import com.example.libxhnet.newapi.iview.Fqjdc10View
import com.example.libxhnet.newapi.iview.Fqjdc5View
import com.pelvivel.appcommon.WxMini
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.libutils.data.MmkvUtils
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.fragment_lesson_list2.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.home.HomePresenter
import britetec.com.xinghuo_daying2.ui.qiaojidanci.common.QjdcComAdapter2
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.Fx2PopupView

/**
 * Besides being the screen, the fragment is the `Fqjdc10View` that receives reset and switch
 * results, while `getPresenter` hands the base class a `HomePresenter` built on this fragment.
 */
class QjdcAct1F1 : LifeV4Fragment<HomePresenter>(),Fqjdc10View {

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    companion object {
        const val KEY = "key"
        const val GRADE_KEY = "grade_key"

        @JvmStatic
        fun newInstance(key: String, gradeKey: String): QjdcAct1F1 {
            val fragment = QjdcAct1F1()
            val args = Bundle()
            args.putString(KEY, key)
            args.putString(GRADE_KEY, gradeKey)
            fragment.arguments = args
            return fragment
        }
    }

    private val key by lazy {
        arguments?.getString(KEY).orEmpty()
    }
    /**
     * Empty string when the argument is missing; it is sent with the book request and compared
     * with incoming `EventMsg8` content.
     */
    private val gradeKey by lazy {
        arguments?.getString(GRADE_KEY).orEmpty()
    }
    /**
     * Null until `initData` creates it; `getdata` uses `!!`, so a resume before `initData` would
     * throw.
     */
    private var presenter2: Fqjdc5Presenter? = null
    private var fqjdc10Presenter: Fqjdc10Presenter? = null
    var id11: String = ""

    /**
     * Shows `rawDatas`; click positions from this adapter index `rawDatas` directly, so both must
     * hold the same items in the same order.
     */
    private var mAdapter1: QjdcComAdapter2? = null

    private var mAdapter2: QjdcComAdapter2? = null

    private var mAdapter3: QjdcComAdapter2? = null

    /**
     * Last successful response, kept only for the empty-state texts; it stays null until the first
     * success, and `updataview` then falls back to empty strings.
     */
    private var fqjdcBean1: FqjdcBean1? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_lesson_list2
    }

    override fun configView(view: View) {
        super.configView(view)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The empty view covers `nsl1` and shows loading until `updataview` calls `success()`.
        emptyview1.bind(nsl1)
        emptyview1.loading()

        mAdapter1 = QjdcComAdapter2()
        //适配器
        rlv_lessons.isNestedScrollingEnabled = false
        rlv_lessons.layoutManager = LinearLayoutManager(requireContext())
        rlv_lessons.adapter = mAdapter1

        mAdapter2 = QjdcComAdapter2()
        //适配器
        rlv_lessons2.isNestedScrollingEnabled = false
        rlv_lessons2.layoutManager = LinearLayoutManager(requireContext())
        rlv_lessons2.adapter = mAdapter2

        mAdapter3 = QjdcComAdapter2()
        //适配器
        rlv_lessons3.isNestedScrollingEnabled = false
        rlv_lessons3.layoutManager = LinearLayoutManager(requireContext())
        rlv_lessons3.adapter = mAdapter3

    }

    override fun handleEvent() {
        super.handleEvent()

        // Expands or collapses the second list; `icon_qjdc4` marks expanded and `icon_qjdc3`
        // collapsed, matching the state `updataview` resets to.
        rl_kc.setOnClickListener {
            if (rlv_lessons2.isVisible) {
                tvkcpt3.setBackgroundResource(R.mipmap.icon_qjdc3)
                rlv_lessons2.visibility = View.GONE
            } else {
                tvkcpt3.setBackgroundResource(R.mipmap.icon_qjdc4)
                rlv_lessons2.visibility = View.VISIBLE
            }

        }
        rl_ts.setOnClickListener {
            if (rlv_lessons3.isVisible) {
                tvkcpt33.setBackgroundResource(R.mipmap.icon_qjdc3)
                rlv_lessons3.visibility = View.GONE
            } else {
                tvkcpt33.setBackgroundResource(R.mipmap.icon_qjdc4)
                rlv_lessons3.visibility = View.VISIBLE
            }

        }


        // Only taps on the `ll1` child react, and the position is looked up in `rawDatas`, the
        // same list `updataview` gives `mAdapter1`.
        mAdapter1!!.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            when (view.id) {
                R.id.ll1 -> clickItem(rawDatas[position])
            }
        }
        mAdapter2!!.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            when (view.id) {
                R.id.ll1 -> clickItem(rawDatas2[position])
            }
        }
        mAdapter3!!.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            when (view.id) {
                R.id.ll1 -> clickItem(rawDatas3[position])
            }
        }
    }

    /**
     * Picks a popup by `csState`: "0" offers only a confirmed reset on the second button; "3"
     * opens the settings screen from either button; "1" and "2" switch on the first button and
     * offer a confirmed reset on the second. Any other state does nothing. `type` is set before
     * `setData(item)`, so the popup receives it.
     */
    private fun clickItem(item: FqjdcBean1b1) {
        when (item.csState) {
            "0" -> {
                item.type = "0"
                XPopup.Builder(requireActivity())
                    .hasShadowBg(true)
                    .dismissOnTouchOutside(false)
                    .shadowBgColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.color_66000000
                        )
                    )
                    .asCustom(Fx2PopupView(requireActivity(), object : Fx2PopupView.Onclick {
                        override fun ons() {

                        }

                        override fun onf() {
                            XPopup.Builder(requireActivity())
                                .dismissOnTouchOutside(false)
                                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                                .asConfirm(
                                    "是否确定重新背？",
                                    "重新背会清除该词书的背词进度，但保留过往的收藏及笔记数据。"
                                    ,
                                    "取消",
                                    "确定",
                                    {
                                        // Request code 1 marks a reset; the fourth argument "2" is
                                        // sent with it, and the result comes back through
                                        // `OnFqjdc10Success`.
                                        fqjdc10Presenter!!.get1(
                                            BASE_URL + "word/delUserWordPlan",
                                            1,
                                            item.wordClassifyKey,
                                            "2"
                                        )
                                    },
                                    {
                                    },
                                    false,
                                    R.layout.xpop_item1
                                )
                                .show()

                        }

                    }).setData(item))
                    .show()
            }
            "3" -> {
                item.type = "1"
                XPopup.Builder(requireActivity())
                    .hasShadowBg(true)
                    .dismissOnTouchOutside(false)
                    .shadowBgColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.color_66000000
                        )
                    )
                    .asCustom(Fx2PopupView(requireActivity(), object : Fx2PopupView.Onclick {
                        override fun ons() {
                            // The screen is started by an implicit action built from the app's
                            // package name, and the book key is also saved in MMKV under "背词设置"
                            // before launch.
                            val s2: String = AppUtils.getAppPackageName()
                            val inten = Intent(s2 + ".hs.act.QjdcszAct1")
                            inten.putExtra("name", "背词设置")
                            inten.putExtra("rvitem", 1)
                            inten.putExtra("from", 0)
                            inten.putExtra("key", item.wordClassifyKey)
                            MmkvUtils.getInstance().set_common("背词设置", item.wordClassifyKey)
                            startActivity(inten)
                        }

                        override fun onf() {
                            val s2: String = AppUtils.getAppPackageName()
                            val inten = Intent(s2 + ".hs.act.QjdcszAct1")
                            inten.putExtra("name", "背词设置")
                            inten.putExtra("rvitem", 1)
                            inten.putExtra("from", 0)
                            inten.putExtra("key", item.wordClassifyKey)
                            MmkvUtils.getInstance().set_common("背词设置", item.wordClassifyKey)
                            startActivity(inten)
                        }
                    }, "1").setData(item))
                    .show()

            }
            "1", "2" -> {
                item.type = "1"
                XPopup.Builder(requireActivity())
                    .hasShadowBg(true)
                    .dismissOnTouchOutside(false)
                    .shadowBgColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.color_66000000
                        )
                    )
                    .asCustom(Fx2PopupView(requireActivity(), object : Fx2PopupView.Onclick {
                        override fun ons() {
                            // Request code 3 asks the server to make this book the current one;
                            // `OnFqjdc10Success` treats it the same as a reset.
                            fqjdc10Presenter?.get1(
                                BASE_URL + "word/updateModified",
                                3,
                                item.wordClassifyKey,
                                ""
                            )
                        }

                        override fun onf() {
                            XPopup.Builder(requireActivity())
                                .dismissOnTouchOutside(false)
                                .isDestroyOnDismiss(true)
                                .asConfirm(
                                    "是否确定重新背？",
                                    "重新背会清除该词书的背词进度，但保留过往的收藏及笔记数据。"
                                    ,
                                    "取消",
                                    "确定",
                                    {
                                        fqjdc10Presenter?.get1(
                                            BASE_URL + "word/delUserWordPlan",
                                            1,
                                            item.wordClassifyKey,
                                            "2"
                                        )
                                    },
                                    {
                                    },
                                    false,
                                    R.layout.xpop_item1
                                )
                                .show()
                        }

                    }).setData(item))
                    .show()
            }

        }
    }

    /**
     * Both presenters are released before `super.onDestroy()`, and the EventBus subscription ends
     * here; the `isRegistered` check in `configView` keeps a recreated view from registering
     * twice.
     */
    override fun onDestroy() {
        if (presenter2 != null) {
            presenter2!!.onDestory()
        }
        if (fqjdc10Presenter != null) {
            fqjdc10Presenter!!.onDestory()
        }
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    //接收QjdcAct2发来的消息
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg8?) {
        if (msg != null) {
            if (msg.action == "QjdcAct2") {
                if (msg.content1 == gradeKey) {
                    setData(msg.position2)
                }
            }
        }
    }

    /**
     * The reply arrives in the `Fqjdc5View` callbacks set up in `initData`.
     */
    fun getdata() {
        presenter2!!.get2(BASE_URL + "word/selectUserWordClassify", gradeKey)
    }

    /**
     * Every call first hides both headers and collapsible lists and resets their icons. This means
     * each refresh starts collapsed, and a header reappears only for a non-empty list. Example:
     * sizes 0, 3, 0 hide `rlv_lessons`, show the `rl_kc` header with `rlv_lessons2` still
     * collapsed, hide `rl_ts`, and skip the empty view.
     */
    fun updataview(
        list1: List<FqjdcBean1b1>,
        list2: List<FqjdcBean1b1>,
        list3: List<FqjdcBean1b1>,
    ) {
        rl_kc.visibility = View.GONE
        rl_ts.visibility = View.GONE
        rlv_lessons2.visibility = View.GONE
        rlv_lessons3.visibility = View.GONE
        tvkcpt3.setBackgroundResource(R.mipmap.icon_qjdc3)
        tvkcpt33.setBackgroundResource(R.mipmap.icon_qjdc3)
        emptyview1.success()
        if (list1.size == 0) {
            rlv_lessons.visibility = View.GONE
        } else {
            rlv_lessons.visibility = View.VISIBLE
            mAdapter1!!.setNewData(list1)
        }

        if (list2.size == 0) {
            rl_kc.visibility = View.GONE
        } else {
            rl_kc.visibility = View.VISIBLE
            mAdapter2!!.setNewData(list2)
        }

        if (list3.size == 0) {
            rl_ts.visibility = View.GONE
        } else {
            rl_ts.visibility = View.VISIBLE
            mAdapter3!!.setNewData(list3)
        }
        // The book-empty view appears only when all three lists are empty. After a failure with no
        // earlier success, `fqjdcBean1` is null and all three texts are blank.
        if (list1.size == 0 && list3.size == 0&&list2.size == 0) {
            showBookEmptyView(
                fqjdcBean1?.tipText ?: "",
                fqjdcBean1?.btnText ?: "",
                fqjdcBean1?.qrCode ?: ""
            )
        }

    }

    /**
     * Reuses the inflated layout when `tvTitle` is already in `fPage`, so repeated calls don't
     * stack copies. An empty `webUrl` hides both title and button. The button opens `webUrl`
     * through `WxMini`, passing the user's phone or "" when it is null.
     */
    private fun showBookEmptyView(title: String, action: String, webUrl: String) {
        //在fPage中加入空布局，链接为空时隐藏标题和按钮
        val fPage = requireView().findViewById<FrameLayout>(R.id.fPage)
        var tvTitle = fPage.findViewById<TextView>(R.id.tvTitle)
        var tvAction = fPage.findViewById<TextView>(R.id.tvAction)
        if (tvTitle == null) {
            val inflate =
                LayoutInflater.from(requireContext())
                    .inflate(R.layout.layout_word_book_empty, fPage, false)
            fPage.addView(inflate)
            tvTitle = inflate.findViewById(R.id.tvTitle)
            tvAction = inflate.findViewById(R.id.tvAction)
        }
        tvTitle.isVisible = webUrl.isNotEmpty()
        tvAction.isVisible = webUrl.isNotEmpty()

        tvTitle.text = title
        tvAction.text = action
        tvAction.setOnClickListener {
            WxMini.goWxMiniH5(requireContext(), webUrl, SpUtil.getUserInfo().phone ?: "")
        }
    }


    /**
     * Case-sensitive substring match on `wordClassifyName`; for example, the key "ab" keeps "xabc"
     * and drops "Ab". The result is a new list, and `rawDatas` is unchanged.
     */
    private fun filterData(key: String): List<FqjdcBean1b1> {
        //过滤不相关数据
        return rawDatas.filter { item ->
            item.wordClassifyName.contains(key)
        }
    }

    private fun filterData2(key: String): List<FqjdcBean1b1> {
        //过滤不相关数据
        return rawDatas2.filter { item ->
            item.wordClassifyName.contains(key)
        }
    }

    private fun filterData3(key: String): List<FqjdcBean1b1> {
        //过滤不相关数据
        return rawDatas3.filter { item ->
            item.wordClassifyName.contains(key)
        }
    }

    /**
     * Backing lists for the three adapters and the click lookups; they are cleared and refilled
     * only in the success callback, so they keep the last good data after a failure.
     */
    private val rawDatas by lazy {
        ArrayList<FqjdcBean1b1>()
    }

    private val rawDatas2 by lazy {
        ArrayList<FqjdcBean1b1>()
    }

    private val rawDatas3 by lazy {
        ArrayList<FqjdcBean1b1>()
    }

    override fun initData() {
        super.initData()

        // On success the bean is cast to `FqjdcBean1`, and the three lists are replaced by
        // `ggcsList`, `netcsList` and `bookcsList` before redrawing. On failure the view is
        // redrawn from whatever the lists still hold, which is empty on a first load and so shows
        // the empty view. Nodata leaves the screen as it is.
        presenter2 = Fqjdc5Presenter()
        presenter2!!.onCreate(object : Fqjdc5View {
            override fun OnFqjdc5Success(bean: Any) {
                fqjdcBean1 = bean as FqjdcBean1
                rawDatas.clear()
                rawDatas2.clear()
                rawDatas3.clear()

                rawDatas.addAll(fqjdcBean1!!.ggcsList)
                rawDatas2.addAll(fqjdcBean1!!.netcsList)
                rawDatas3.addAll(fqjdcBean1!!.bookcsList)

                updataview(rawDatas, rawDatas2, rawDatas3)
            }

            override fun OnFqjdc5Fail(msg: String) {
                updataview(rawDatas, rawDatas2, rawDatas3)
            }

            override fun OnFqjdc5Nodata(bean: String) {
            }

            override fun getIdentifier(): String {
                return "null"
            }
        })
        // Registered with this fragment as its view, so results reach `OnFqjdc10Success`.
        fqjdc10Presenter = Fqjdc10Presenter()
        fqjdc10Presenter!!.onCreate((this))
    }

    /**
     * Refetching on every resume refreshes the lists after returning from the settings or plan
     * screens.
     */
    override fun onResume() {
        super.onResume()
        getdata()
    }

    /**
     * Handles only request codes 1 (reset) and 3 (switch). The bean must be a String book key,
     * which is saved under both "wordClassifyKey" and "背词设置". The code then opens `QjdcAct0` by
     * implicit action and finishes the host activity, so this screen is not returned to.
     */
    override fun OnFqjdc10Success(which: Int, bean: Any?) {
        if (which == 1 || which == 3) {
            val s3 = bean as String
            MmkvUtils.getInstance().set_common("wordClassifyKey", s3)
            val s2: String = AppUtils.getAppPackageName()

            val inten = Intent(s2 + ".hs.act.QjdcAct0")
            inten.putExtra("name", "背词设置")
            MmkvUtils.getInstance().set_common("背词设置", s3)
            startActivity(inten)
            requireActivity().finish()
        }
    }

    override fun OnFqjdc10Fail(msg: String?) {

    }

    override fun OnFqjdc10Nodata(bean: String?) {

    }

    override fun getIdentifier(): String {
        return ""
    }

    fun setData(key: String) {
    }
}
