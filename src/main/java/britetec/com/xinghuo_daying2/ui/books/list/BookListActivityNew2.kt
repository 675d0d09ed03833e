/*
 * Hosts a book-list screen whose pager holds one tab ("图书配套") or two (adding "智能规划"), depending on
 * the GetBookListFragmentNew2 result passed to the ZNGHCommonUtils.set_ky_zngh callback. initData
 * and the EventBus refresh events pass that result to set_data1 or set_data2: set_data2 rebuilds
 * tabs and fragments through set_vs and setNewData, while both switch the header views through
 * set_xianshi1 or set_xianshi2. current_pos is shared by tab clicks, page swipes and refreshes,
 * and set_which_tab keeps the tab highlight, the hint views and the pager position in step.
 * vs_fenlei1 must be found in configView before any callback reaches set_vs, which dereferences it
 * with !!.
 */
package britetec.com.xinghuo_daying2.ui.books.list

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.EventMsg
import com.example.libxhnet.SpUtil
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.GetBookListFragmentNew2
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.basex.LifeFullActivity
import com.pelvivel.appcommon.jiekou.ZNGHCommonUtils
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.appcommon.widgets.F1PopupView222
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libbase.widgets.ViewPagerSlide
import com.pelvivel.libutils.data.MmkvUtils
import com.lxj.xpopup.XPopup

import androidx.core.content.ContextCompat

import britetec.com.xinghuo_daying2.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class BookListActivityNew2 : LifeFullActivity<BasePresenter>() {
    private val title: String by lazy { intent.getStringExtra("title") ?: "" }
    /**
     * Taken from the intent extra first, then from the "key" query parameter of the intent's data
     * URI, and is "" when neither exists.
     */
    val gradeKey by lazy {
        intent.getStringExtra(GRADE_KEY) ?: intent.data?.getQueryParameter("key") ?: ""
    }
    val gradeName by lazy {
        intent.getStringExtra(GRADE_NAME) ?: intent.data?.getQueryParameter("name") ?: ""
    }
    /**
     * Passed to every set_ky_zngh call; it is "" when the extra is missing.
     */
    val from1 by lazy {
        intent?.getStringExtra("from") ?: ""
    }
    /**
     * Not read here except to be copied into each page's Bundle in setNewData.
     */
    val buju2 by lazy {
        intent.getStringExtra("智能规划布局切换") ?: ""
    }
    /**
     * Index of the selected pager tab, 0 or 1; set_xianshi2 reads it so a refresh keeps the user
     * on tab 1.
     */
    var current_pos = 0
    var fenleiViewPagerAdapter1: SlbBaseFragmentViewPagerAdapterlan2? = null
    var mFragmentList: MutableList<Fragment>? = null
    var vs_fenlei1: ViewPagerSlide? = null
    var mTabList1: ArrayList<BjyyBeanYewu3>? = null
    /**
     * Replaced with the selected tab's bean in set_vg_back.
     */
    var beanYewu1: BjyyBeanYewu3? = BjyyBeanYewu3()
    override fun getLayoutResId() = R.layout.activity_book_list1
    override fun getPresenter() = BasePresenter(this)
    private val title_2: String
        get() = title

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // Runs after super so the layout is already inflated when the floating view is added.
        showFloatingView("v1_3", "5")
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        // This refresh switches the header views and keeps the existing tabs and fragments, unless
        // the tab count no longer matches hasBook, in which case they are rebuilt. After the data
        // arrives, the child pages are told to reconfigure.
        if (msg.action == "图书配套_智能规划刷新_首页二级页面") {
            ZNGHCommonUtils.set_ky_zngh(presenter, from1) {
                // Worked cases: two tabs and hasBook true gives true == true, so only the headers
                // change; two tabs and hasBook false gives false, so set_data2 shrinks the pager
                // to one tab. A null mTabList1 counts as not two.
                if ((mTabList1?.size == 2) == it.hasBook) set_data1(it) else set_data2(it)
                EventBus.getDefault().post(EventMsg("配置智能规划_子项", 1008611))
            }
        }
        // Unlike the first action, this one always rebuilds the tabs, and only when SpUtil reports
        // a login.
        if (msg.action == "图书配套_智能规划刷新_已登录判断" && SpUtil.isLogin()) {
            ZNGHCommonUtils.set_ky_zngh(presenter, from1) {
                set_data2(it)
                EventBus.getDefault().post(EventMsg("配置智能规划_子项", 1008611))
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        const val GRADE_KEY = "gradeKey"
        const val GRADE_NAME = "gradeName"
    }

    override fun configView() {
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.configView()
        vs_fenlei1 =
                findViewById<ViewPagerSlide>(R.id.vp_book_list131)

    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<ImageView>(R.id.ivkya1).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.tv_kyn1).setOnClickListener {
            // current_pos is updated before switching so a later set_xianshi2 keeps this choice.
            current_pos = 0
            set_which_tab(0)
        }
        findViewById<TextView>(R.id.tv_kyn2).setOnClickListener {
            current_pos = 1
            set_which_tab(1)
        }
        findViewById<ImageView>(R.id.ivkya3).setOnClickListener {

            // The popup is built inside the presenter callback, so it appears only after the
            // details arrive.
            presenter.getBookListActivityNew1 {
                var details = it.details
                XPopup.Builder(this)
                        .hasShadowBg(true)
                        .shadowBgColor(ContextCompat.getColor(this, R.color.color_66000000))
                        .asCustom(F1PopupView222(this, "规划说明", details))
                        .show()
            }
        }
        findViewById<TextView>(R.id.tvkya3).setOnClickListener {
            // Implicit action built from this app's own package name, started with an empty "key"
            // extra.
            var it = Intent("${AppUtils.getAppPackageName()}.hs.act.KyIndex4")
            it.putExtra("key", "")
            startActivity(it)
        }
    }


    override fun initData() {
        super.initData()
        ZNGHCommonUtils.set_ky_zngh(presenter, from1) {
            set_data2(it)
        }
    }

    /**
     * 1 builds a single tab and resets current_pos to 0, since index 1 no longer exists; 2 builds
     * both tabs; any other value rebuilds from the existing mTabList1.
     */
    fun set_vs(which: Int) {
        if (which == 1) {
            mTabList1 = arrayListOf(BjyyBeanYewu3("1", "图书配套", true))
            current_pos = 0
        }
        if (which == 2) {
            mTabList1 = arrayListOf(BjyyBeanYewu3("1", "图书配套", false))
            mTabList1?.add(BjyyBeanYewu3("2", "智能规划", false))
        }
        setNewData(mTabList1!!, vs_fenlei1!!)
    }

    /**
     * Changes only the header views and leaves the pager as it is.
     */
    fun set_data1(bean: GetBookListFragmentNew2) {
        if (!bean.hasBook) {
            set_xianshi1()
        } else {
            set_xianshi2(bean)
        }
    }

    fun set_data2(bean: GetBookListFragmentNew2) {
        if (!bean.hasBook) {
            set_vs(1)
            set_xianshi1()
        }
        else {
            set_vs(2)
            set_xianshi2(bean)
        }
    }

    fun set_xianshi1() {
        findViewById<TextView>(R.id.tv_kyn).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llkya1).visibility = View.GONE//tab
        findViewById<TextView>(R.id.tvkya3).visibility = View.GONE//规划提示
        findViewById<ImageView>(R.id.ivkya3).visibility = View.GONE//问号
    }

    /**
     * The hint visibility set from exitPlan below is set again by set_which_tab, whose set_vis_1_2
     * hides both views on tab 0 and uses the cached MMKV bean on tab 1.
     */
    fun set_xianshi2(bean: GetBookListFragmentNew2) {
        findViewById<LinearLayout>(R.id.llkya1).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_kyn).visibility = View.GONE
        findViewById<TextView>(R.id.tvkya3).visibility = View.GONE
        findViewById<ImageView>(R.id.ivkya3).visibility = View.GONE

        if (!bean.exitPlan/*没有规划*/) {
            findViewById<TextView>(R.id.tvkya3).visibility = View.GONE
            findViewById<ImageView>(R.id.ivkya3).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.ivkya3).visibility = View.GONE
            findViewById<TextView>(R.id.tvkya3).visibility = View.VISIBLE
        }
        // A tab the user already holds at 1 wins over hadPlan.
        if (current_pos == 1) {
            set_which_tab(current_pos)
            return
        }

        // Example: current_pos 0 and hadPlan true moves the pager to tab 1.
        if (!bean.hadPlan) {
            current_pos = 0
            set_which_tab(0)
        } else {
            current_pos = 1
            set_which_tab(1)
        }

    }

    fun set_which_tab(current_pos1: Int) {
        set_vis_1_2(current_pos1)
        vs_fenlei1?.setCurrentItem(current_pos1, false)
    }

    /**
     * Both tabs are reset to the grey style first, so exactly one ends up highlighted for 0 or 1,
     * and none for other values.
     */
    fun set_vis_1_2(which: Int) {
        findViewById<TextView>(R.id.tv_kyn1).setTextColor(Color.parseColor("#FFABB2BD"))
        findViewById<TextView>(R.id.tv_kyn2).setTextColor(Color.parseColor("#FFABB2BD"))
        findViewById<TextView>(R.id.tv_kyn1).setBackgroundResource(R.drawable.bg_ky_new3)
        findViewById<TextView>(R.id.tv_kyn2).setBackgroundResource(R.drawable.bg_ky_new3)
        if (which == 0) {
            findViewById<TextView>(R.id.tv_kyn1).setTextColor(Color.parseColor("#FF0066FF"))
            findViewById<TextView>(R.id.tv_kyn1).setBackgroundResource(R.drawable.bg_ky_new2)
            findViewById<TextView>(R.id.tvkya3)?.visibility = View.GONE
            findViewById<ImageView>(R.id.ivkya3)?.visibility = View.GONE
        }
        if (which == 1) {
            findViewById<TextView>(R.id.tv_kyn2).setTextColor(Color.parseColor("#FF0066FF"))
            findViewById<TextView>(R.id.tv_kyn2).setBackgroundResource(R.drawable.bg_ky_new2)
            // Reads the cached JSON under "配置智能规划"; when it is missing, a default
            // GetBookListFragmentNew2 supplies exitPlan.
            var bean1 = MmkvUtils.getInstance().get_common_json("配置智能规划", GetBookListFragmentNew2::class.java)
            if ((bean1?:GetBookListFragmentNew2()).exitPlan) {
                findViewById<ImageView>(R.id.ivkya3)?.visibility = View.GONE
                findViewById<TextView>(R.id.tvkya3)?.visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tvkya3)?.visibility = View.GONE
                findViewById<ImageView>(R.id.ivkya3)?.visibility = View.VISIBLE
            }
        }

    }


    fun setNewData(data0: List<BjyyBeanYewu3>, viewpager: ViewPagerSlide) {
        var mTabTitle = ArrayList<String>()
        // Titles follow data0 order; a name other than the two known ones still adds a title but
        // no fragment, so the two lists can differ in size.
        for (i1 in 0 until data0!!.size) {
            val name = data0!![i1].name
            mTabTitle.add(name)
        }

        // A new list on every call, so fragments from an earlier tab set are not reused.
        mFragmentList = ArrayList()
        mFragmentList!!.clear()
        for (i in 0 until data0!!.size) {
            val id = data0!![i].id
            var name = data0!![i].name
            val yewu = data0!![i]
            val bundle1 = Bundle()
            bundle1.putString(GRADE_KEY, gradeKey)
            bundle1.putString(GRADE_NAME, gradeName)
            bundle1.putString("智能规划布局切换", buju2)
            if (name == "图书配套") {
                mFragmentList!!.add(BookListFg1.getInstance(bundle1))
            } else if (name == "智能规划") {
                mFragmentList!!.add(BookItem2Fragment2.getInstance(bundle1))
            }
        }
        fenleiViewPagerAdapter1 =
                SlbBaseFragmentViewPagerAdapterlan2(supportFragmentManager, this, mTabTitle, mFragmentList, 1)
        // The old pages are cleared from the pager before the new adapter is set.
        fenleiViewPagerAdapter1!!.clear(viewpager)
        // The limit equals the tab count, so every page stays alive when switching.
        viewpager.setOffscreenPageLimit(data0!!.size)
        viewpager.setScroll(true) // enabled 参数为 false 代表禁用
        viewpager.setAdapter(fenleiViewPagerAdapter1)
        // Old listeners are removed first so repeated rebuilds do not stack several set_vg_back
        // calls per swipe.
        viewpager.clearOnPageChangeListeners()
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
            override fun onPageSelected(i: Int) {
                set_vg_back(i)
            }

            override fun onPageScrollStateChanged(i: Int) {}
        })
    }

    /**
     * Keeps current_pos and the tab highlight in step with swipes, not only clicks.
     */
    fun set_vg_back(position: Int) {
        current_pos = position
        beanYewu1 = mTabList1?.get(position)
        set_vis_1_2(current_pos)
    }

    override fun onDestroy() {
        //神策埋点 - 功能时长
        if (recordTime != 0L) {
            val properties = JSONObject()
            properties.put("statistic_type", "功能")
            properties.put("page_name", "图书配套")
            SaUtil.useDuration(properties, recordTime)
        }
        // Unregisters before super so no refresh event reaches views that are being torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
