/*
 * Shows a horizontally paged strip of area menu items, read from a cached JSON GiantArea, with one
 * indicator dot per page of five. initData and every "icon1_onRefresh" EventBus message call
 * donetwork, which parses the cache and passes firstList to initAreaData. initAreaData sizes the
 * RecyclerView, attaches the paging helper and adapter, and rebuilds the dots through
 * setIndicatorLayout2. The dotViews array is shared state: setIndicatorLayout2 fills it, and the
 * page-change listener recolours it. configView must run before any data load, because it looks up
 * the views that initAreaData uses.
 */
package com.pelvivel.appcommon.area

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.example.libxhnet.EventMsg
import com.example.libxhnet.oldapi.bean.GiantArea
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.R
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.Banner2Detail
import com.pelvivel.appcommon.jiekou.HomeApp2Presenter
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

class AreaSmallFragment : LifeV4Fragment<HomeApp2Presenter>() {
    /**
     * Built once on first use; a tap passes the item and its position to two Banner2Detail calls,
     * the second with the presenter cast to HomePresenter.
     */
    val menuAdapter by lazy { AdapterArea({ item, i ->
        Banner2Detail().saClickNet1(item, i)
        Banner2Detail().goMenuType(item,presenter as HomePresenter)
    }) }

    companion object {
        /**
         * With a null bundle the fragment keeps no arguments.
         */
        fun getInstance(bundle: Bundle?): AreaSmallFragment {
            val fragment = AreaSmallFragment()
            fragment.run {
                bundle?.let { arguments = it }
            }
            return fragment
        }
    }

    override fun getPresenter(): HomeApp2Presenter = HomeApp2Presenter(this)
    override fun getLayoutResId(): Int = R.layout.fragment_area_small

    override fun onDestroy() {
        // Unregisters before teardown so refresh messages stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this)
        menuAdapter.cleardata()
        super.onDestroy()
    }

    /**
     * POSTING delivers on the thread that posted the message.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        if (msg.action == "icon1_onRefresh") {
            donetwork()
        }
    }

    override fun configView(view: View) {
        super.configView(view)
        // EventBus throws if an already registered subscriber registers again, so the check lets
        // configView run more than once.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
        ll_menu2 = requireView().findViewById(R.id.ll_menu2)
        rlv_menu2 = requireView().findViewById(R.id.rlv_menu2)
        ll81322 = requireView().findViewById(R.id.ll81322)
        indicator_layout2 = requireView().findViewById(R.id.indicator_layout2)
    }

    override fun initData() {
        super.initData()
        donetwork()
    }

    /**
     * Reads only the local cache and makes no request; a result equal to the second argument is
     * treated as no cached entry, and the strip is then left unchanged.
     */
    fun donetwork() {
        val json = MmkvUtils.getInstance().get_common("app_GiantArea", "app_GiantArea")
        if (json != "app_GiantArea") {
            val gson = Gson()
            val type = object : TypeToken<GiantArea>() {}.type
            val data = gson.fromJson<GiantArea>(json,type)
            initAreaData(data.firstList)
        }
    }

    var ll_menu2: LinearLayout? = null
    var rlv_menu2: RecyclerView? = null
    var ll81322: LinearLayout? = null
    var indicator_layout2: LinearLayout? = null
    private fun initAreaData(areaList: List<GradeMenu>?) {
        // Null or empty input hides the whole menu block.
        if (areaList.isNullOrEmpty()) {
            ll_menu2?.visibility = View.GONE
            return
        }
        ll_menu2?.visibility = View.VISIBLE

        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            DeviceUtil.dp2px(requireActivity(), 63.5f).toInt())
        val pagingScrollHelper2 = PagingScrollHelper2()
        // One row per page, with as many columns as items up to five, so three items make one page
        // of three columns.
        val linearLayoutManager = if (areaList.size < 5) {
            HorizontalPageLayoutManager(1, areaList.size)
        } else {
            HorizontalPageLayoutManager(1, 5)
        }

        rlv_menu2?.layoutParams = layoutParams
        pagingScrollHelper2.setUpRecycleView(rlv_menu2) //设置了该酷炫效果
        pagingScrollHelper2.setOnPageChangeListener(PagingScrollHelper2.OnPageChangeListener { index ->
            val currentIndex: Int = index

            //当前页的小点设为选中，其余设为未选中
            if (dotViews != null) {
                for (i in dotViews!!.indices) {
                    if (currentIndex == i) {
                        dotViews!![i]?.isSelected = true
                        dotViews!![i]?.setImageResource(R.drawable.shape_05_0066ff)
                    } else {
                        dotViews!![i]?.isSelected = false
                        dotViews!![i]?.setImageResource(R.drawable.shape_05_1f000)
                    }
                }

            }
        })
        // The layout manager is set before updateLayoutManger, and paging is reset to the first
        // page.
        rlv_menu2?.layoutManager = linearLayoutManager
        pagingScrollHelper2.updateLayoutManger()
        pagingScrollHelper2.scrollToPosition(0)
        rlv_menu2?.isHorizontalScrollBarEnabled = true //显示水平滚动条

        // Five or fewer items fit on one page, so the indicator is hidden.
        if (areaList.size <= 5) {
            indicator_layout2?.visibility = View.GONE
            ll81322?.visibility = View.GONE
        } else {
            indicator_layout2?.visibility = View.VISIBLE
            ll81322?.visibility = View.VISIBLE
        }
        // Page count rounds up: 10 items give 2 dots, and 12 give 12/5+1 = 3.
        if (areaList.size % 5 == 0) {
            indicator_layout2?.let { setIndicatorLayout2(areaList.size / 5, it) }
        } else {
            indicator_layout2?.let { setIndicatorLayout2(areaList.size / 5 + 1, it) }
        }

        rlv_menu2?.adapter = menuAdapter

        // Clears the old items first, so a refresh replaces the list instead of appending to it.
        menuAdapter.cleardata()
        menuAdapter.setData(areaList)
    }

    /**
     * Holds one dot per page, with index equal to page index; it is null until setIndicatorLayout2
     * first runs.
     */
    var dotViews: Array<ImageView?>? = null


    /**
     * 设置指示器个数
     */
    fun setIndicatorLayout2(page: Int, indicator_layout: LinearLayout) {
        // Clears the old dots so that repeated refreshes don't stack indicators.
        indicator_layout.removeAllViews()

        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Each dot gets a 2dp right margin to separate it from the next.
        lp.setMargins(0, 0, requireActivity().dip(2), 0)
        // Replaces the array the page listener reads, so its size always matches the current page
        // count.
        dotViews = arrayOfNulls(page)
        for (i in 0 until page) {
            val dotView = ImageView(requireActivity())
            dotView.layoutParams = lp
            dotView.setImageResource(R.drawable.shape_05_1f000)
            if (i == 0) {
                dotView.isSelected = true
            } else {
                dotView.isSelected = false
            }
            dotViews?.set(i, dotView)
            dotViews?.get(0)?.setImageResource(R.drawable.shape_05_0066ff)
            indicator_layout.addView(dotView)
        }

    }

}
