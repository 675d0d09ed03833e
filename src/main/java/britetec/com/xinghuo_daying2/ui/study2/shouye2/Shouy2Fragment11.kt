/*
 * Builds a home page out of six container frames that start hidden and are each filled with one
 * child fragment once matching data arrives. configView finds the views and hides every container,
 * handleEvent wires scrolling, and initData sets up the empty view and calls refresh_data.
 * refresh_data reads the stored selection bean, requests home data and the GiantArea block, and
 * caches both as JSON in MmkvUtils. setdata and fragment_home6_n2 show the containers that have
 * data and pass an index to setupFragments, which uses that index to pick a container id and a
 * fragment class from G6FgItemFactory11. The fragment stays registered on EventBus from configView
 * until onDestroy.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import com.bumptech.glide.Glide
import com.example.libxhnet.EventMsg
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.newapi.ipresenter.Fuserinfo2Presenter
import com.example.libxhnet.oldapi.bean.GiantArea
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.HomeData2
import com.example.libxhnet.oldapi.bean.LiveAdverInfo
import com.example.libxhutils.widgets.MySwipeRefreshLayout
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.ext.hideAll
import com.pelvivel.appcommon.jiekou.Banner2Detail
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.shence.SensorExposure
import com.pelvivel.appcommon.utils.FlexUtils2
import com.pelvivel.appcommon.widgets.LxRel2
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libutils.app.FragmentHelper
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import britetec.com.xinghuo_daying2.R

class Shouy2Fragment11 : LifeV4Fragment<HomePresenter>()
{

    /**
     * Each read looks the view up in the fragment's current view. It must not be read
     * before the view exists.
     */
    private val g6_2_page_0_item_1: FrameLayout get() = requireView().findViewById(R.id.g6_2_page_0_item_1)

    /**
     * Assigned in configView and null until then, so every use goes through a safe call.
     */
    var srfl: MySwipeRefreshLayout? = null
    var nsclv1: NestedScrollView? = null
    var emptyview1: EmptyViewNewNew? = null

    /**
     * Visible only while the scroll view is away from the top; see handleEvent.
     */
    var ivup1: ImageView?=null//返回顶部
    var rl122: LxRel2? = null
    var rl132: LxRel2? = null

    // fragment容器
    private val g6_2_page_0_item_2 get() = requireView().findViewById<FrameLayout>(R.id.g6_2_page_0_item_2)
    private val g6_2_page_0_item_3 get() = requireView().findViewById<FrameLayout>(R.id.g6_2_page_0_item_3)
    private val g6_2_page_0_item_4 get() = requireView().findViewById<FrameLayout>(R.id.g6_2_page_0_item_4)
    private val g6_2_page_0_item_5 get() = requireView().findViewById<FrameLayout>(R.id.g6_2_page_0_item_5)
    private val g6_2_page_0_item_6 get() = requireView().findViewById<FrameLayout>(R.id.g6_2_page_0_item_6)

    var gradeList: List<GradeMenu> = mutableListOf()

    companion object {
        // Arguments are set before the fragment is attached, so they are readable in every
        // lifecycle callback.
        fun getInstance(bundle: Bundle): Shouy2Fragment11 {
            return Shouy2Fragment11().apply {
                arguments = bundle
            }
        }
    }

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_study_shouy2fragment11
    }

    /**
     * Pairs with the guarded register in configView.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * POSTING runs this on the thread that posted the message, so refresh_data may start from that
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
        if (TextUtils.equals(msg.action, "Pushservices") &&
            TextUtils.equals(
                msg.content1,
                "997"
            )
        ) {
            MmkvUtils.getInstance().set_xiancheng("imgcount", -1)
        }
        // Stores a fixed selection bean under the key that refresh_data and setdata read, then
        // reloads so the page uses it.
        if (TextUtils.equals(msg.action, "SettingActivityMineFragment2")
        ) {
            val yewu = BjyyBeanYewu3().apply {
                id = "532648787350438272"
                name = "英语四级"
                url = "532648787350438272"
            }
            MmkvUtils.getInstance()
                .set_common_json2("选择学段bean", yewu)
            refresh_data()
        }
    }

    override fun configView(view: View) {
        super.configView(view)

        // EventBus throws if the same subscriber registers twice, so a repeated configView must
        // skip registration.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        srfl = requireView().findViewById(R.id.srflvb1)
        nsclv1 = requireView().findViewById(R.id.nsclvb1)
        emptyview1 = requireView().findViewById(R.id.emptyviewvb1)
        // 初始化返回顶部按钮
        ivup1 = requireView().findViewById(R.id.ivup1)

        //附加
        rl122 = requireView().findViewById(R.id.rl122)
        rl132 = requireView().findViewById(R.id.rl132)

        // 隐藏所有模块
        listOf(
            g6_2_page_0_item_1, g6_2_page_0_item_2, g6_2_page_0_item_3,
            g6_2_page_0_item_4, g6_2_page_0_item_5, g6_2_page_0_item_6
        ).hideAll()
    }

    override fun handleEvent() {
        super.handleEvent()

        // Example: scrollY 0 hides the button, scrollY 120 shows it; swipe refresh stays enabled
        // for any non-negative offset.
        nsclv1?.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->

            srfl?.isEnabled = scrollY >= 0

            if (scrollY == 0) {
                ivup1?.visibility = View.GONE
            } else {
                ivup1?.visibility = View.VISIBLE
            }
        })

        ivup1?.setOnClickListener {
            // Jumps with no animation; the resulting scroll change fires the listener above, which
            // hides the button again.
            nsclv1?.scrollY = 0
        }
    }

    /**
     * The empty view is bound and put in its loading state before the first request, so it shows
     * while that request runs.
     */
    override fun initData() {
        super.initData()
        emptyview_data()
        refresh_data()
    }

    fun emptyview_data() {
        srfl?.setColorSchemeResources(R.color.color_1482ff)
        // Pull-to-refresh and the empty view's retry both reload through the same method.
        srfl?.setOnRefreshListener {
            refresh_data()
        }
        srfl?.setRefreshing(false)
        emptyview1?.bind(srfl)
            ?.setRetryListener {
                refresh_data()
            }
        emptyview1?.loading()
    }

    var presenter2: Fuserinfo2Presenter? = null

    /**
     * Both requests run independently, so their callbacks can arrive in either order. With no
     * stored bean an empty one is used, and a null id becomes an empty string.
     */
    fun refresh_data() {
        val yewu =
            MmkvUtils.getInstance()
                .get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
                ?: BjyyBeanYewu3()
        presenter.getHomeData3(yewu.id ?: "", { value ->
            srfl?.setRefreshing(false)

            val toJson = Gson().toJson(value)
            // Caches the whole response as JSON before it is rendered.
            MmkvUtils.getInstance().set_common("HomeData4", toJson)
            setdata(value)
        }, {
            srfl?.setRefreshing(false)
        })
        // Failures of this request are ignored, and its containers simply stay hidden.
        presenter.getGiantArea("app_mall_course", { giantArea ->
            fragment_home6_n2(giantArea)
        }, {

        })
        // Posted as soon as both requests are issued, not when they finish.
        EventBus.getDefault()
            .post(EventMsg("Shouy2Fragment1onRefresh", 0))
    }

    fun setdata(homeData: HomeData2) {

        // The callback can arrive after the fragment is detached, and everything below needs it
        // attached.
        if (!isAdded) return
        val liveAdverInfo: LiveAdverInfo?

        val yewu =
            MmkvUtils.getInstance()
                .get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        // Reads the bean without a fallback, so set_sc can receive null.
        Banner2Detail().set_sc(yewu)
        if (homeData.sybnList.isNotEmpty()) fragment_home6_n1(homeData)
        //直播广告
        liveAdverInfo = homeData.liveAdverInfo
        // The live advert container appears only when resourceKey is present and non-empty.
        if (liveAdverInfo != null && liveAdverInfo.resourceKey?.isNotEmpty() == true) fragment_home6_n6(
            homeData
        )

        if (homeData.list.isNotEmpty()) fragment_home6_n4(homeData)
        // The empty view switches to success even when no module had data.
        emptyview1?.success()
    }

    fun fragment_home6_n1(bean: HomeData2) {
        g6_2_page_0_item_1.visibility = View.VISIBLE
        setupFragments(0)
    }

    fun fragment_home6_n2(bean: GiantArea) {
        // requireView would throw here once the view is gone, so the callback returns early
        // instead.
        if (!isAdded || view == null) return
        val ll8718 = requireView().findViewById<View>(R.id.ll8718)
        val banner1 = ll8718.findViewById<View>(R.id.banner1)
        val line1 = ll8718.findViewById<View>(R.id.line1)
        // ll8718 and item_2 are only ever made visible here, never hidden again. banner1 and line1
        // both follow secondList alone.
        if (bean.firstList.isNotEmpty() || bean.secondList.isNotEmpty()) {
            ll8718.visibility = View.VISIBLE
            g6_2_page_0_item_2.visibility = View.VISIBLE
            banner1.visibility =
                if (bean.secondList.isNotEmpty()) View.VISIBLE else View.GONE
            line1.visibility = if (bean.secondList.isEmpty()) View.GONE else View.VISIBLE //横线
        }
        MmkvUtils.getInstance()
            .set_common("app_mall_course_GiantArea", Gson().toJson(bean))
        fragment_home6_n33(bean)
        // Runs even when both lists are empty, so the child fragment for index 1 is always
        // attached.
        setupFragments(1)
    }

    fun fragment_home6_n33(bean: GiantArea) {
        // Needs at least two firstList entries and a non-empty secondList. For example, a
        // firstList of size 1 returns without binding the images.
        if (bean.firstList?.size !in 2..Int.MAX_VALUE || bean.secondList.isEmpty()) return
        val iv_ba22 = requireView().findViewById<View>(R.id.iv_ba22) as ImageView
        val iv_ba32 = requireView().findViewById<View>(R.id.iv_ba32) as ImageView
        // Entries are crossed over: entry 1 goes to iv_ba22 and entry 0 to iv_ba32. Exposure
        // numbers are "2" and "3" and click indexes are 0 and 1, each following its entry.
        Glide.with(requireContext()).load(bean.firstList[1].imgUrl).into(iv_ba22)
        Glide.with(requireContext()).load(bean.firstList[0].imgUrl).into(iv_ba32)

        SensorExposure.saExposeView(iv_ba32, JSONObject().apply {
            put("element_name", bean.firstList[0].name)
            put("element_number", "2")
            put("element_property", "金刚区")
            put("property_id", bean.firstList[0].priKey)
        })
        SensorExposure.saExposeView(iv_ba22, JSONObject().apply {
            put("element_name", bean.firstList[1].name)
            put("element_number", "3")
            put("element_property", "金刚区")
            put("property_id", bean.firstList[1].priKey)
        })
        iv_ba32.setOnClickListener {
            Banner2Detail().saClickNet1(bean.firstList[0], 0)
            Banner2Detail().goMenuType(bean.firstList[0], presenter)
        }
        iv_ba22.setOnClickListener {
            Banner2Detail().saClickNet1(bean.firstList[1], 1)
            Banner2Detail().goMenuType(bean.firstList[1], presenter)
        }
    }


    fun fragment_home6_n3(bean: HomeData2) {
        g6_2_page_0_item_3.visibility = View.VISIBLE
        setupFragments(2)
    }

    fun fragment_home6_n4(bean: HomeData2) {
        g6_2_page_0_item_4.visibility = View.VISIBLE
        setupFragments(3)
    }

    fun fragment_home6_n5(bean: HomeData2) {
        g6_2_page_0_item_5.visibility = View.VISIBLE
        setupFragments(4)
    }

    /**
     * Uses the same container and index as fragment_home6_n3.
     */
    fun fragment_home6_n6(bean: HomeData2) {
        g6_2_page_0_item_3.visibility = View.VISIBLE
        setupFragments(2)
    }

    /**
     * The index picks a container id (keyAt) and a fragment class (valueAt) from the factory
     * table, plus a tablayoutId argument. Example: 3 fills keyAt(3) with valueAt(3) and
     * tablayoutId "lessoncate1". An index outside 0..5 matches no branch and commits an empty
     * transaction.
     */
    private fun setupFragments(which_fg: Int) {
        if (!isAdded) return

        val transaction = childFragmentManager.beginTransaction()
        val res = G6FgItemFactory11.get()
        val fm = childFragmentManager

        // Receives its own separate transaction, plus the manager and the whole table, before this
        // call's replacement is built.
        FlexUtils2.clear(fm.beginTransaction(), fm, res)
        if (which_fg == 0) {
            val bundle = Bundle().apply { putString("tablayoutId", "banner2") }
            val fragment = FragmentHelper.newFragment(res.valueAt(which_fg) as Class<out androidx.fragment.app.Fragment>, bundle)
            // Tagging with the class name lets the child be found again by its tag.
            transaction.replace(res.keyAt(which_fg), fragment, fragment.javaClass.name)
        }
        if (which_fg == 1) {
            val bundle = Bundle().apply { putString("tablayoutId", "card1") }
            val fragment = FragmentHelper.newFragment(res.valueAt(which_fg) as Class<out androidx.fragment.app.Fragment>, bundle)
            transaction.replace(res.keyAt(which_fg), fragment, fragment.javaClass.name)
        }
        if (which_fg == 2) {
            val bundle = Bundle().apply { putString("tablayoutId", "lessoncard1") }
            val fragment = FragmentHelper.newFragment(res.valueAt(which_fg) as Class<out androidx.fragment.app.Fragment>, bundle)
            transaction.replace(res.keyAt(which_fg), fragment, fragment.javaClass.name)
        }
        if (which_fg == 3) {
            val bundle = Bundle().apply { putString("tablayoutId", "lessoncate1") }
            val fragment = FragmentHelper.newFragment(res.valueAt(which_fg) as Class<out androidx.fragment.app.Fragment>, bundle)
            transaction.replace(res.keyAt(which_fg), fragment, fragment.javaClass.name)
        }
        if (which_fg == 4) {
            val bundle = Bundle().apply { putString("tablayoutId", "lessoncard12") }
            val fragment = FragmentHelper.newFragment(res.valueAt(which_fg) as Class<out androidx.fragment.app.Fragment>, bundle)
            transaction.replace(res.keyAt(which_fg), fragment, fragment.javaClass.name)
        }
        if (which_fg == 5) {
            val bundle = Bundle()
            val fragment = FragmentHelper.newFragment(res.valueAt(which_fg) as Class<out androidx.fragment.app.Fragment>, bundle)
            transaction.replace(res.keyAt(which_fg), fragment, fragment.javaClass.name)
        }

        // Committing after state has been saved would otherwise throw; this variant lets the
        // change be lost instead.
        transaction.commitAllowingStateLoss()
    }
}
