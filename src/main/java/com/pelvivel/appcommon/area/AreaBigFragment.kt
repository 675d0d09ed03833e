/*
 * Shows the "big" giant-area menu as a horizontally paged strip of tiles with a dot page
 * indicator. donetwork reads a GiantArea JSON string from MMKV and parses it with Gson instead of
 * fetching it; it runs from initData and whenever an EventBus message with action
 * "icon1_onRefresh" arrives. configView registers for events and looks up the three views, and
 * every later use of those views is null-safe. Page changes reported by PagingScrollHelper2
 * recolour the dots that setIndicatorLayout2 builds, through the shared dotViews array.
 */
package com.pelvivel.appcommon.area

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.NetworkUtils
import com.example.libxhnet.EventMsg
import com.example.libxhnet.oldapi.bean.GiantArea
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.R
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

class AreaBigFragment : LifeV4Fragment<HomePresenter>() {
    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_area_big
    }

    /**
     * One ImageView per page, rebuilt by setIndicatorLayout2 and read by the page-change listener;
     * it is null until the first build.
     */
    var dotViews: Array<ImageView?>? = null
    override fun onDestroy() {
        // Unregistering here stops refresh events from reaching donetwork once the fragment is
        // being destroyed, and cleardata cancels the adapter's pending tasks.
        EventBus.getDefault().unregister(this)
        menuAdapter?.cleardata()
        super.onDestroy()

    }


    /**
     * With POSTING, donetwork runs on whatever thread posted the message.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false, priority = 0)
    public fun update(msg: EventMsg) {
        if (msg.action == "icon1_onRefresh") {
            donetwork()
        }
    }

    override fun configView(view: View) {
        super.configView(view)
        // The check matters because EventBus throws if the same subscriber registers twice, for
        // example when configView runs again.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        rlv_menu2 = requireView().findViewById<RecyclerView>(R.id.rlv_menu2)
        ll81322 = requireView().findViewById<LinearLayout>(R.id.ll81322)
        indicator_layout2 = requireView().findViewById<LinearLayout>(R.id.indicator_layout2)
    }

    /**
     * The lazy delegate keeps one adapter across refreshes. A click sends analytics first and then
     * navigates through the presenter.
     */
    val menuAdapter: AdapterArea by lazy {
        AdapterArea { item, i ->
            Banner2Detail().saClickNet1(item, i)
            Banner2Detail().goMenuType(item, presenter)
        }
    }
    var rlv_menu2: RecyclerView? = null
    var ll81322: LinearLayout? = null
    var indicator_layout2: LinearLayout? = null
    override fun initData() {
        super.initData()
        donetwork()

    }



    fun donetwork() {
        // "app_GiantArea" is the default returned when nothing is cached, so the comparison below
        // detects a missing cache and leaves the views untouched.
        val string = MmkvUtils.getInstance().get_common("app_GiantArea_Big", "app_GiantArea");
        if (string != "app_GiantArea") {
            val giantArea=Gson().fromJson<GiantArea>(string,object : TypeToken<GiantArea>() {}.type)
            val secondList: List<GradeMenu>? = giantArea.secondList

            // A missing or empty list returns in both branches, so whatever the strip showed
            // before stays as it was.
            if (secondList == null || secondList.isEmpty()) {
                if (NetworkUtils.isConnected()) {
                    return
                } else {
                    return
                }
            } else {
                rlv_menu2?.visibility = View.VISIBLE
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DeviceUtil.dp2px(requireActivity(), 63.5f).toInt()
                )

                val mPagingScrollHelper = PagingScrollHelper2();
                // one row, at most five items per page
                val manager: HorizontalPageLayoutManager
                // Fewer than five items set the columns to the list size; three items, for
                // example, give HorizontalPageLayoutManager(1, 3).
                if (secondList.size < 5) {
                    manager = HorizontalPageLayoutManager(1, secondList.size);
                } else {
                    manager = HorizontalPageLayoutManager(1, 5);
                }

                rlv_menu2?.setLayoutParams(params)
                mPagingScrollHelper.setUpRecycleView(rlv_menu2);
                mPagingScrollHelper.setOnPageChangeListener { i ->
                    // highlight the dot of the current page
                    val count = if (dotViews == null) 0 else dotViews?.size
                    for (index in 0 until count!!) {
                        if (i == index) {
                            dotViews?.get(index)?.isSelected = true;
                            dotViews?.get(index)?.setImageResource(R.drawable.shape_05_0066ff);
                        } else {
                            dotViews?.get(index)?.isSelected = false;
                            dotViews?.get(index)?.setImageResource(R.drawable.shape_05_1f000);
                        }
                    }

                };
                // The manager is installed before updateLayoutManger and scrollToPosition(0) are
                // called on the helper, so those calls use the new manager and the strip restarts
                // at page 0.
                rlv_menu2?.setLayoutManager(manager);
                mPagingScrollHelper.updateLayoutManger();
                mPagingScrollHelper.scrollToPosition(0);
                rlv_menu2?.setHorizontalScrollBarEnabled(true);
                // Five items fill exactly one page, so the indicator is hidden; from six items on
                // it is shown.
                if (secondList.size <= 5) {
                    indicator_layout2?.visibility = View.GONE;
                    ll81322?.visibility = View.GONE;
                } else {
                    indicator_layout2?.visibility = View.VISIBLE;
                    ll81322?.visibility = View.VISIBLE;
                }
                // The page count is rounded up: 10 items give 2 pages and 12 items give 12/5+1 =
                // 3.
                if (secondList.size % 5 == 0) {
                    indicator_layout2?.let { setIndicatorLayout2(secondList.size / 5, it) }
                } else {
                    indicator_layout2?.let { setIndicatorLayout2(secondList.size / 5 + 1, it) }

                }
                rlv_menu2?.setAdapter(menuAdapter);
                // cleardata runs before setData, so tasks left over from the previous list are
                // cancelled.
                menuAdapter.cleardata()
                menuAdapter.setData(secondList);

            }

        }


    }

    fun setIndicatorLayout2(page: Int, indicator_layout: LinearLayout) {
        // Old dots are removed and the array is replaced, so the dot count always matches the
        // current page count.
        indicator_layout.removeAllViews();
        dotViews = arrayOfNulls<ImageView>(page);

        for (i in 0 until page) {
            var layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Every dot except the last gets a 2dp right margin.
            layoutParams.setMargins(0, 0, if (i == page - 1) 0 else requireActivity().dip(2), 0);
            val imageView = ImageView(requireActivity());
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(R.drawable.shape_05_1f000);
            if (i == 0) {
                imageView.isSelected = true;
            } else {
                imageView.isSelected = false;
            }
            dotViews?.set(i, imageView);
            // The first dot always ends with the highlight drawable, matching the scroll to page
            // 0.
            dotViews?.get(0)?.setImageResource(R.drawable.shape_05_0066ff);
            indicator_layout.addView(imageView);

        }
    }


    companion object {
        /**
         * The bundle becomes the fragment's arguments only when it is non-null.
         */
        fun getInstance(bundle: Bundle?): AreaBigFragment {
            val fragment = AreaBigFragment()
            bundle?.let {
                fragment.arguments = it
            }
            return fragment
        }
    }
}
