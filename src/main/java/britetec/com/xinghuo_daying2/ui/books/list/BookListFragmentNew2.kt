/*
 * Shows a header and a ViewPagerSlide holding either one "图书配套" page or the pair "图书配套" and
 * "智能规划", chosen from a GetBookListFragmentNew2 result from ZNGHCommonUtils.set_ky_zngh or from
 * the login state. initData registers the fragment on EventBus and builds the first layout,
 * EventMsg actions rebuild or refresh it later, and onDestroy unregisters. set_vs replaces
 * mTabList1 and calls setNewData, which creates one child fragment per tab and installs a fresh
 * adapter and page listener. Page changes go through set_vg_back into set_vis_1_2, which restyles
 * the two header labels. current_pos is shared by the tab clicks, the page listener and
 * set_xianshi2.
 */
package britetec.com.xinghuo_daying2.ui.books.list

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.EventMsg
import com.example.libxhnet.EventMsg11
import com.example.libxhnet.SpUtil
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.GetBookListFragmentNew2
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.basex.LifeFullFragment2
import com.pelvivel.appcommon.jiekou.ZNGHCommonUtils
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.appcommon.widgets.F1PopupView222
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libbase.widgets.ViewPagerSlide
import com.pelvivel.libutils.data.MmkvUtils
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.study2.MyBooksFragment2

class BookListFragmentNew2 : LifeFullFragment2<BasePresenter>() {
    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId() = R.layout.fragment_study_book22


    /**
     * Header views stay null until configView fills them, so every use goes through a safe call.
     */
    var rlv19: RelativeLayout? = null
    var tv_kyn1: TextView? = null
    var view1521: View? = null
    var tv_kyn2: TextView? = null
    var ivkya3: ImageView? = null
    var tvkya3: TextView? = null
    var tvkya33: TextView? = null
    var vs_fenlei1: ViewPagerSlide? = null

    /**
     * Each argument is read once, on first access, and becomes "" when the bundle or key is
     * missing.
     */
    private val title: String by lazy { arguments?.getString("title") ?: "" }
    val gradeKey: String by lazy { arguments?.getString("gradeKey") ?: "" }
    val gradeName: String by lazy { arguments?.getString("gradeName") ?: "" }
    val from1: String by lazy { arguments?.getString("from") ?: "" }

    /**
     * Passed unchanged to every child page's bundle in setNewData.
     */
    val buju2: String by lazy { arguments?.getString("智能规划布局切换") ?: "" }

    override fun configView(view: View) {
        super.configView(view)
        rlv19 = requireView().findViewById<RelativeLayout?>(R.id.rlv19)
        tv_kyn1 = requireView().findViewById<TextView?>(R.id.tv_kyn1)
        view1521 = requireView().findViewById<View>(R.id.view1521)
        tv_kyn2 = requireView().findViewById<TextView?>(R.id.tv_kyn2)
        ivkya3 = requireView().findViewById<ImageView?>(R.id.ivkya3)
        tvkya3 = requireView().findViewById<TextView?>(R.id.tvkya3)
        tvkya33 = requireView().findViewById<TextView?>(R.id.tvkya33)
        vs_fenlei1 = requireView().findViewById<ViewPagerSlide>(R.id.vp_book_list131)


    }


    /**
     * Restyles the labels first, then jumps without animation. When the page actually changes,
     * ViewPager fires onPageSelected, so set_vis_1_2 runs a second time through set_vg_back.
     */
    fun set_which_tab(current_pos1: Int) {
        set_vis_1_2(current_pos1)
        vs_fenlei1?.setCurrentItem(current_pos1, false)

    }

    override fun handleEvent() {
        super.handleEvent()
        tv_kyn1?.setOnClickListener {
            current_pos = 0
            set_which_tab(current_pos)
        }
        tv_kyn2?.setOnClickListener {
            current_pos = 1
            set_which_tab(current_pos)
        }
        // Loads the plan details through the presenter and shows them in a shadowed popup titled
        // "规划说明".
        ivkya3?.setOnClickListener {
            presenter.getBookListActivityNew1 {
                val details = it.details
                XPopup.Builder(requireActivity())
                    .hasShadowBg(true)
                    .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_66000000))
                    .asCustom(F1PopupView222(requireActivity(), "规划说明", details))
                    .show()
            }
        }
        tvkya3?.setOnClickListener {
            // The intent is addressed only by an action string built from this app's package name,
            // not by a component class.
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.KyIndex4")
            intent.putExtra("key", "")
            requireActivity().startActivity(intent)
        }
        tvkya33?.setOnClickListener {
            // 切换管理状态并通知子页面
            isLogin {
                tvkya33?.let {
                    it.isSelected = !it.isSelected
                }
                tvkya33?.let {
                    it.text = if (it.isSelected) "退出管理" else "管理"
                }
                // Broadcasts the toggled selected state under the action "管理". It is read after
                // both lets have run, so it matches the label.
                EventBus.getDefault().post(EventMsg11("管理", tvkya33?.isSelected!!))

            }
        }


    }


    /**
     * Both actions reset the label to "管理" and take its selected flag from msg.position. "管理11"
     * shows the button and "管理12" removes it from layout.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public fun update(msg: EventMsg11) {
        if (msg.action == "管理11") {
            tvkya33?.text = "管理"
            tvkya33?.isSelected = msg.position
            tvkya33?.visibility = View.VISIBLE
        }

        if (msg.action == "管理12") {
            tvkya33?.text = "管理"
            tvkya33?.isSelected = msg.position
            tvkya33?.visibility = View.GONE
        }
    }

    /**
     * 有图书显示图书配套和智能规划，无图书只显示图书配套
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public fun update(msg: EventMsg) {


        // Chooses between the one-tab and two-tab header layouts; set_data1 rebuilds the tab list
        // only when its size does not match that layout.
        if (msg.action == "图书配套_智能规划刷新_学习") {
            // Passes the result through set_data1, which rebuilds the pages only when the tab
            // count changes, then posts a follow-up event.
            ZNGHCommonUtils.set_ky_zngh(presenter, from1) {
                set_data1(it)
                EventBus.getDefault().post(EventMsg(
                    "配置智能规划_子项",
                    1008611
                ))
            }

        }
        // Refreshes only the header from the result: there is no hasBook check and no tab rebuild,
        // so the current pages stay.
        if (msg.action == "图书配套_智能规划刷新_学习_设置规划") {
            ZNGHCommonUtils.set_ky_zngh(presenter, from1) {
                set_xianshi2(it)


                EventBus.getDefault().post(EventMsg(
                    "配置智能规划_子项",
                    1008611
                ))
            }
        }
        // Ignored when logged out. Otherwise set_data2 rebuilds the pages every time.
        if (msg.action == "图书配套_智能规划刷新_已登录判断" && SpUtil.isLogin()) {
            ZNGHCommonUtils.set_ky_zngh(presenter, from1) {
                set_data2(it)
            }


        }
        // The logged-out state always collapses to the single "图书配套" page on position 0.
        if (msg.action == "图书配套_智能规划刷新_未登录判断") {
            current_pos = 0
            set_vs(1)
            set_xianshi1()
        }


    }

    override fun onResume() {
        super.onResume()
    }

    override fun initData() {
        super.initData()

        // EventBus throws when the same subscriber registers twice, so repeated initData calls are
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Uses the same login split as the "已登录判断" and "未登录判断" events, so first load and later
        // refreshes end in the same layout.
        if (SpUtil.isLogin()) {
            ZNGHCommonUtils.set_ky_zngh(presenter, from1) {
                set_data2(it)

            }
        } else {
            current_pos = 0
            set_vs(1)
            set_xianshi1()
        }


    }

    companion object {
        const val GRADE_KEY = "gradeKey"
        const val GRADE_NAME = "gradeName"


        /**
         * With a null bundle, arguments stay null and every lazy argument property resolves to "".
         */
        fun getInstance(bundle: Bundle?): BookListFragmentNew2 {
            val blfn = BookListFragmentNew2()
            if (bundle != null) {
                blfn.arguments = bundle
            }
            return blfn
        }
    }


    /**
     * which 1 builds one selected tab and resets current_pos to 0. which 2 builds two tabs and
     * keeps current_pos. Any other value keeps the old list and still rebuilds the pages.
     * vs_fenlei1!! throws if configView has not run.
     */
    fun set_vs(which: Int) {
        if (which == 1) {
            mTabList1 = ArrayList()
            mTabList1 = arrayListOf<BjyyBeanYewu3>(BjyyBeanYewu3("1", "图书配套", true))
            current_pos = 0
        }
        if (which == 2) {
            mTabList1 = ArrayList()
            mTabList1 = arrayListOf<BjyyBeanYewu3>(BjyyBeanYewu3("1", "图书配套", false))
            mTabList1?.add(BjyyBeanYewu3("2", "智能规划", false))
        }

        setNewData(mTabList1!!, vs_fenlei1!!)


    }

    /**
     * set_data1 reads its size to tell which layout is on screen: 1 means one tab and 2 means two.
     */
    var mTabList1: ArrayList<BjyyBeanYewu3>? = ArrayList()
    var beanYewu1: BjyyBeanYewu3? = BjyyBeanYewu3()
    /**
     * Index of the shown page, 0 or 1. It persists across rebuilds so set_xianshi2 can keep the
     * user on page 1.
     */
    var current_pos = 0
    /**
     * Example: the list holds 2 tabs and hasBook is true, so no rebuild happens and only
     * set_xianshi2 runs. With hasBook false, set_vs(1) rebuilds down to one tab.
     */
    fun set_data1(bean: GetBookListFragmentNew2) {

        // Rebuilds the tab list only when its size does not match the header layout.
        if (!bean.hasBook) {
            if (mTabList1?.size != 1) set_vs(1)
            set_xianshi1()
        } else {
            if (mTabList1?.size != 2) set_vs(2)
            set_xianshi2(bean)
        }
    }


    /**
     * Unlike set_data1, it always calls set_vs, so the adapter and child fragments are recreated
     * even when the layout is unchanged.
     */
    fun set_data2(bean: GetBookListFragmentNew2) {

        if (!bean.hasBook) {
            set_vs(1)
            set_xianshi1()
        } else {
            set_vs(2)
            set_xianshi2(bean)
        }


    }

    /**
     * Single-tab header: the divider and second label are hidden but keep their space, the first
     * label is styled as selected, and only the manage button shows.
     */
    fun set_xianshi1() {
        view1521?.visibility = View.INVISIBLE
        tv_kyn2?.visibility = View.INVISIBLE
        tv_kyn1?.setTextColor(Color.parseColor("#FF242932"))
        tv_kyn1?.setTextAppearance(R.style.text_style123)
        tv_kyn1?.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_xxa11, 0, 0, 0)

        tvkya33?.visibility = View.VISIBLE
        tvkya3?.visibility = View.GONE
        ivkya3?.visibility = View.GONE
    }

    fun set_xianshi2(
        bean: GetBookListFragmentNew2
    ) {
        view1521?.visibility = View.VISIBLE
        tv_kyn2?.visibility = View.VISIBLE
        // exitPlan false shows the info icon and true shows the text button. set_vis_1_2 makes the
        // same choice from the cached config.
        if (!bean.exitPlan) {
            tvkya3?.visibility = View.GONE
            ivkya3?.visibility = View.VISIBLE
        } else {
            ivkya3?.visibility = View.GONE
            tvkya3?.visibility = View.VISIBLE
        }

        // If page 1 is already shown, it stays and only the manage button is hidden. Otherwise
        // hadPlan picks the page: current_pos 0 with hadPlan true becomes 1 and switches to the
        // plan page.
        if (current_pos == 1) {
            tvkya33?.visibility = View.GONE
        } else {
            if (!bean.hadPlan) {
                current_pos = 0
                set_which_tab(current_pos)
            } else {
                current_pos = 1
                set_which_tab(current_pos)
            }
        }

        if ("首页-点击-智能规划" == buju2 || "学习-点击-智能规划" == buju2) {
        }
    }


    /**
     * Resets both labels to the unselected colour, icon and style, then restyles the one at which.
     * A value other than 0 or 1 leaves both unselected.
     */
    fun set_vis_1_2(which: Int) {

        tv_kyn1?.setTextColor(Color.parseColor("#FF9299A4"))
        tv_kyn1?.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_xxa1, 0, 0, 0)

        tv_kyn2?.setTextColor(Color.parseColor("#FF9299A4"))
        tv_kyn2?.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_xxa2, 0, 0, 0)

        tv_kyn1?.setTextAppearance(R.style.text_style1231)
        tv_kyn2?.setTextAppearance(R.style.text_style1231)

        // Page 0 hides both plan buttons but leaves the manage button's visibility as it was.
        if (which == 0) {
            tv_kyn1?.setTextColor(Color.parseColor("#FF242932"))
            tv_kyn1?.setTextAppearance(R.style.text_style123)
            tv_kyn1?.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_xxa11, 0, 0, 0)
            tvkya3?.visibility = View.GONE
            ivkya3?.visibility = View.GONE
        }
        if (which == 1) {
            tv_kyn2?.setTextColor(Color.parseColor("#FF242932"))
            tv_kyn2?.setTextAppearance(R.style.text_style123)

            tv_kyn2?.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_xxa22, 0, 0, 0)
            tvkya33?.visibility = View.GONE

            // Skipped when the fragment view does not exist, as before onCreateView or after
            // onDestroyView.
            view?.findViewById<LinearLayout>(R.id.llkya1)?.visibility = View.VISIBLE

            //配置智能规划
            val gblfn = MmkvUtils.getInstance()
                .get_common_json("配置智能规划", GetBookListFragmentNew2::class.java) ?: GetBookListFragmentNew2()
            // Reads the plan config cached in MMKV under "配置智能规划", not the latest bean. With
            // nothing cached, a default-constructed object is used.
            if (!gblfn!!.exitPlan) {
                tvkya3?.visibility = View.GONE
                ivkya3?.visibility = View.VISIBLE
            } else {
                ivkya3?.visibility = View.GONE
                tvkya3?.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Builds one tab label per entry and one child fragment per known name, then replaces the
     * pager's adapter.
     */
    fun setNewData(data0: List<BjyyBeanYewu3>, viewpager: ViewPagerSlide) {
        //tab 名称
        val list: MutableList<String> = ArrayList()
        for (i in data0.indices) {
            list.add(data0[i].getName())
        }
        mFragmentList = ArrayList()
        mFragmentList!!.clear()

        for (i in data0.indices) {
            val name: String = data0[i].getName()
            val yewu: BjyyBeanYewu3 = data0[i]
            val bundle = Bundle()
            // Both child pages get the same grade key, grade name and layout flag from this
            // fragment's arguments.
            bundle.putString(GRADE_KEY, gradeKey)
            bundle.putString(GRADE_NAME, gradeName)
            bundle.putString("智能规划布局切换", buju2)

            when (name) {
                "图书配套" -> mFragmentList?.add(
                    MyBooksFragment2.getInstance(bundle)
                )
                "智能规划" -> {
                    val clazz = Class.forName("com.just.agentweb.geek.fragment.AgentWebFragment")

                    mFragmentList?.add(
                        BookItem2Fragment2.getInstance(bundle)
                    )
                }
            }
        }
        fenleiViewPagerAdapter1 = SlbBaseFragmentViewPagerAdapterlan2(
            childFragmentManager, requireActivity(), list, mFragmentList, 1
        )
        fenleiViewPagerAdapter1?.clear(viewpager)
        // The offscreen limit equals the page count, so every page stays alive while the user
        // swipes.
        viewpager.setOffscreenPageLimit(data0.size) //缓存页面，防止页面刷新
        viewpager!!.setScroll(true)
        viewpager.setAdapter(fenleiViewPagerAdapter1)
        // Removing old listeners stops each rebuild from adding another listener that would call
        // set_vg_back again.
        viewpager.clearOnPageChangeListeners()
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                set_vg_back(position)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    var fenleiViewPagerAdapter1: SlbBaseFragmentViewPagerAdapterlan2? = null
    var mFragmentList: MutableList<Fragment>? = null
    /**
     * position comes from the adapter built from mTabList1, so get(position) stays in range while
     * the two stay in step.
     */
    fun set_vg_back(position: Int) {
        current_pos = position
        beanYewu1 = mTabList1?.get(position)
        set_vis_1_2(current_pos)
    }


    override fun onDestroy() {
        // A usage duration is reported only when the inherited recordTime is non-zero. The
        // unregister comes before super.onDestroy.
        if (recordTime != 0L) {
            val json = JSONObject()
            json.put("statistic_type", "功能")
            json.put("page_name", "图书配套")
            SaUtil.useDuration(json, getRecordTime())
        }
        EventBus.getDefault().unregister(this)

        super.onDestroy()
    }


}
