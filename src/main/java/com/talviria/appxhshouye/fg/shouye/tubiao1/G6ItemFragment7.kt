/*
 * Shows the secondList of a GiantArea, parsed from JSON cached in MMKV, as a one-row horizontally
 * paged menu with at most five items per page and a dot indicator below it. configView finds the
 * views and registers on EventBus. initData and each "icon1_onRefresh" event call donetwork to
 * rebuild the layout, indicator and adapter data. PagingScrollHelper2 reports page changes, which
 * repaint the dots held in dotViews. onDestroy unregisters and clears the adapter.
 */
package com.talviria.appxhshouye.fg.shouye.tubiao1

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.NetworkUtils
import com.talviria.appxhshouye.adapter.GradeMenuAdapter
import com.example.appxhindex1.R
import com.example.libxhnet.EventMsg
import com.example.libxhnet.oldapi.bean.GiantArea
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.Banner2Detail
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.widgets.HorizontalPageLayoutManager
import com.pelvivel.appcommon.widgets.PagingScrollHelper2
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.dip

/**
 * 横向分页菜单
 */
class G6ItemFragment7 : LifeV4Fragment<HomePresenter>() {

    /***菜单*/
    var rlv_menu2: RecyclerView? = null
    /**
     * Built once on first access and reused across refreshes. Each click first reports the item,
     * then navigates using a fresh presenter.
     */
    val menuAdapter by lazy {
        GradeMenuAdapter {
            it2, it ->
            //流量投放-点击上报
            Banner2Detail().saClickNet1(it2, it)
            //菜单跳转
            Banner2Detail().goMenuType(it2,getPresenter())
        }
    }
    /**
     * Filled by setIndicatorLayout2 with one dot per page and read by the page-change listener.
     * Both must agree on the page count.
     */
    var dotViews: Array<ImageView?>? = null
    var ll81322: LinearLayout? = null
    var indicator_layout2: LinearLayout? = null



    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_home6_n4
    }

    companion object {
        /**
         * Arguments are attached only when a bundle is given, so a null bundle leaves them unset.
         */
        fun getInstance(bundle: Bundle?): G6ItemFragment7 {
            val fragment = G6ItemFragment7()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }


    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        menuAdapter.cleardata()
        super.onDestroy()
    }

    /**
     * POSTING runs this on the poster's thread, so donetwork touches views on that thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        //刷新菜单
        if (msg.action == "icon1_onRefresh") {
            donetwork()
        }
    }

    override fun configView(view: View) {
        super.configView(view)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        rlv_menu2 = requireView().findViewById<RecyclerView>(R.id.rlv_menu2)
        ll81322 = requireView().findViewById<LinearLayout>(R.id.ll81322)
        indicator_layout2 = requireView().findViewById<LinearLayout>(R.id.indicator_layout2)

    }

    override fun initData() {
        super.initData()
        donetwork()
    }

    fun donetwork() {
        // The default equals the key, so getting the key back means nothing is cached and the
        // method does nothing.
        var app_index_GiantArea = MmkvUtils.getInstance().get_common("app_index_GiantArea", "app_index_GiantArea")
        if (app_index_GiantArea != "app_index_GiantArea") {
            // Malformed cached JSON makes Gson throw here.
            val giantArea: GiantArea = Gson().fromJson(app_index_GiantArea, object : TypeToken<GiantArea>() {}.type)
            val giantArea_secondList = giantArea.secondList
            if (giantArea_secondList != null && giantArea_secondList.isNotEmpty()) {
                rlv_menu2?.visibility = View.VISIBLE
                // Fixes the menu row at 63.5dp, converted to pixels.
                var layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(requireActivity(),63.5f).toInt())
                /**分页*/
                val page = PagingScrollHelper2()
                rlv_menu2?.layoutParams = layoutParams
                // Sets one row with min(size, 5) columns. For example, 3 items give 3 columns and
                // 8 items give 5.
                var layoutManager = HorizontalPageLayoutManager(1, if (giantArea_secondList.size < 5) giantArea_secondList.size else 5)
                page.setUpRecycleView(rlv_menu2)
                // Gives the dark image to the dot whose position equals the new page index and the
                // light image to all the others.
                page.setOnPageChangeListener { index ->
                    val size = dotViews?.size ?: 0
                    for (i in 0 until size) {
                        if (index == i) {
                            dotViews?.get(i)?.isSelected = true
                            dotViews?.get(i)?.setImageResource(R.drawable.circle_tianchogn_333333)
                        } else {
                            dotViews?.get(i)?.isSelected = false
                            dotViews?.get(i)?.setImageResource(R.drawable.circle_tianchogn_e6e6e6)
                        }
                    }
                }
                rlv_menu2?.layoutManager = layoutManager
                page.updateLayoutManger()
                page.scrollToPosition(0)
                rlv_menu2?.isHorizontalScrollBarEnabled = true//是否滚动显示滚动条
                // More than five items means more than one page, so the indicator shows only then.
                if (giantArea_secondList.size > 5) {
                    indicator_layout2?.visibility = View.VISIBLE
                    ll81322?.visibility = View.VISIBLE
                } else {
                    indicator_layout2?.visibility = View.GONE
                    ll81322?.visibility = View.GONE
                }
                // The page count is the item count divided by five, rounded up. For example, 12
                // items give 2 + 1 = 3 pages and 10 give 2. Dots are built even when the indicator
                // is hidden.
                if (giantArea_secondList.size % 5 == 0) {
                    indicator_layout2?.let { setIndicatorLayout2(giantArea_secondList.size / 5, it) }
                } else {
                    indicator_layout2?.let { setIndicatorLayout2(giantArea_secondList.size / 5 + 1, it) }
                }
                rlv_menu2?.adapter = menuAdapter
                // Clears the old items before assigning the new list on each refresh.
                menuAdapter?.cleardata()
                menuAdapter?.data = giantArea_secondList
            } else {
                // With a null or empty secondList, the menu keeps its previous visibility and
                // contents.
                NetworkUtils.isConnected()
            }

        }
    }

    /**
     * 添加指示器
     * @param page
     */
    fun setIndicatorLayout2(page: Int, indicator_layout: LinearLayout) {
        // Drops earlier dots so that repeated refreshes do not pile them up.
        indicator_layout.removeAllViews()
        dotViews = arrayOfNulls(page)
        for (i in 0 until page) {
            val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Adds a 2dp gap after every dot except the last.
            layoutParams.setMargins(0, 0, if (i == page - 1) 0 else requireActivity().dip(2), 0)
            val dot = ImageView(requireActivity())
            dot.layoutParams = layoutParams
            dot.setImageResource(R.drawable.circle_tianchogn_e6e6e6)
            if (i == 0) {
                dot.isSelected = true
            } else {
                dot.isSelected = false
            }
            dotViews?.set(i, dot)
            // Keeps dot 0, the starting page, drawn dark while the others start light.
            dotViews?.get(0)?.setImageResource(R.drawable.circle_tianchogn_333333)
            indicator_layout.addView(dot)
        }
    }

}
