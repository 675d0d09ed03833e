package com.talviria.appxhshouye

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.libxhnet.newapi.iview.Fqjdc1View
import com.example.libxhnet.oldapi.bean.GradeBean
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.LiveAdverInfo
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.shence.SensorExposure
import com.pelvivel.appcommon.widgets.HorizontalPageLayoutManager
import com.pelvivel.appcommon.widgets.LxRel2
import com.pelvivel.appcommon.widgets.PagingScrollHelper2
import com.pelvivel.appcommon.widgets.VideoBanner
import com.google.android.material.appbar.AppBarLayout
import org.json.JSONObject
import java.io.Serializable

class GradeFragment4 : LifeV4Fragment<HomePresenter>(),
    Fqjdc1View {
    companion object {
        /**
         * Stores the GradeBean under the "data" key. The cast throws ClassCastException if the
         * bean is not Serializable.
         */
        fun newInstance(item: GradeBean): GradeFragment4 {
            val fragment = GradeFragment4()
            val bundle = Bundle()
            bundle.putSerializable("data", item as Serializable)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var rl11: LxRel2
    private lateinit var rl12: LxRel2
    private lateinit var rl13: LxRel2
    private lateinit var rl112: LxRel2
    private lateinit var rl122: LxRel2
    private lateinit var rl132: LxRel2


    private lateinit var indicator_layout: LinearLayout
    private lateinit var rlv_menu: RecyclerView
    private lateinit var rlv_menu2: RecyclerView

    private lateinit var ll8132: LinearLayout

    private lateinit var iv_ba1: ImageView
    private lateinit var iv_ba2: ImageView
    private lateinit var iv_ba3: ImageView
    private lateinit var iv_ba12: ImageView
    private lateinit var iv_ba22: ImageView
    private lateinit var iv_ba32: ImageView


    /**
     * 视频广告
     */
    private lateinit var cl_video_banner: View
    private var index = 0
    private var videoBanner: VideoBanner? = null
    /**
     * Hides the banner when there is no info or its resourceKey is empty. Clicking the banner goes
     * through isLogin first.
     */
    private fun initVideoBanner(info: LiveAdverInfo?) {
        if (null == info || TextUtils.isEmpty(info.resourceKey)) {
            cl_video_banner.visibility = View.GONE
            return
        }
        cl_video_banner.visibility = View.VISIBLE
        videoBanner?.setData(info, presenter)
        videoBanner?.setOnClickListener {
            isLogin(videoBannerLoginAction(this, info))
        }
    }

    /**
     * Expects the AppBarLayout's first child to carry AppBarLayout.LayoutParams, or the cast
     * throws. Passing true lets the child scroll away until collapsed. Passing false clears all
     * flags, so it stays fixed.
     */
    private fun banAppBarScroll(isScroll: Boolean, appBarLayout: AppBarLayout) {
        val child = appBarLayout.getChildAt(0)
        val params = child.layoutParams as AppBarLayout.LayoutParams
        if (isScroll) {
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            // The params are assigned back so the view requests a new layout with the changed
            // flags.
            child.layoutParams = params
        } else {
            params?.scrollFlags = 0
            child.layoutParams = params
        }
    }

    /**
     * Lays the menu out as one-row pages. Exactly 4 items get a 4-column page with 20dp side
     * margins, and any other count gets 5 columns with 11dp margins. A null or empty list hides
     * the menu and its indicator row.
     */
    private fun initAd2(item: MutableList<GradeMenu>?) {
        if (item != null && item!!.size > 0) {
            rlv_menu.visibility = View.VISIBLE
            val params1 =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DeviceUtil.dp2px(requireActivity(), 66.5f).toInt())
            val mPagingScrollHelper = PagingScrollHelper2()
            val layoutManager: HorizontalPageLayoutManager
            if (item!!.size < 5) {
                if (item!!.size == 4) {
                    layoutManager = HorizontalPageLayoutManager(1, 4)
                    params1.leftMargin = DeviceUtil.dp2px(requireActivity(),20f).toInt()
                    params1.rightMargin = DeviceUtil.dp2px(requireActivity(),20f).toInt()
                } else {
                    layoutManager = HorizontalPageLayoutManager(1, 5)
                    params1.leftMargin = DeviceUtil.dp2px(requireActivity(),11f).toInt()
                    params1.rightMargin = DeviceUtil.dp2px(requireActivity(),11f).toInt()
                }
            } else {
                layoutManager = HorizontalPageLayoutManager(1, 5)
                params1.leftMargin = DeviceUtil.dp2px(requireActivity(),11f).toInt()
                params1.rightMargin = DeviceUtil.dp2px(requireActivity(),11f).toInt()
            }
            rlv_menu.layoutParams = params1
            mPagingScrollHelper.setUpRecycleView(rlv_menu)
            mPagingScrollHelper.setOnPageChangeListener(object :
                PagingScrollHelper2.onPageChangeListener {
                // Only the dot at the new page index is marked selected and dark. Every other dot
                // is reset to the light image.
                override fun onPageChange(index: Int) {
                    val dotViewsSize = dotViews.size
                    for (i in 0 until dotViewsSize) {
                        if (index == i) {
                            dotViews[i]!!.isSelected = true
                            dotViews[i]!!.setImageResource(com.example.appxhindex1.R.drawable.circle_tianchogn_333333)
                        } else {
                            dotViews[i]!!.isSelected = false
                            dotViews[i]!!.setImageResource(com.example.appxhindex1.R.drawable.circle_tianchogn_e6e6e6)
                        }
                    }
                }
            })
            rlv_menu.layoutManager = layoutManager
            mPagingScrollHelper.updateLayoutManger()
            mPagingScrollHelper.scrollToPosition(0)
            rlv_menu.setHorizontalScrollBarEnabled(true)
            // Five items or fewer fit on one page, so the dot row and its container are hidden.
            if (item!!.size <= 5) {
                indicator_layout.visibility = View.GONE
                ll8132.visibility = View.GONE
            } else {
                indicator_layout.visibility = View.VISIBLE
                ll8132.visibility = View.VISIBLE
            }
            // One indicator dot per 5 items, rounded up. For example, 10 items give 2 dots and 11
            // give 3. The count always divides by 5, even when a 4-column page is in use.
            if (item!!.size % 5 == 0) {
                setIndicatorLayout((item!!.size / 5), indicator_layout)
            } else {
                setIndicatorLayout((item!!.size / 5 + 1), indicator_layout)
            }
            rlv_menu.adapter = menuAdapter
            menuAdapter.cleardata()
            menuAdapter.setData(item)
        } else {
            rlv_menu.visibility = View.GONE
            ll8132.visibility = View.GONE
        }
    }

    /**
     * Needs at least 3 items, or indexing throws IndexOutOfBoundsException. Each of the three
     * slots gets its image, an exposure event and a click handler for the item at the same
     * position.
     */
    private fun getnew_bn(item: MutableList<GradeMenu>) {
        Glide.with(requireContext()).load(item[0].imgUrl).into(iv_ba1)
        Glide.with(requireContext()).load(item[1].imgUrl).into(iv_ba2)
        Glide.with(requireContext()).load(item[2].imgUrl).into(iv_ba3)
        val ja5 = JSONObject()
        ja5.put("element_name", item[0].name)
        // element_number is 1-based, while saClick below receives the 0-based position.
        ja5.put("element_number", "1")
        ja5.put("element_property", "金刚区")
        ja5.put("property_id", item[0].key)
        SensorExposure.saExposeView(iv_ba1, ja5)

        val ja6 = JSONObject()
        ja6.put("element_name", item[1].name)
        ja6.put("element_number", "2")
        ja6.put("element_property", "金刚区")
        ja6.put("property_id", item[1].key)
        SensorExposure.saExposeView(iv_ba2, ja6)

        val ja7 = JSONObject()
        ja7.put("element_name", item[2].name)
        ja7.put("element_number", "3")
        ja7.put("element_property", "金刚区")
        ja7.put("property_id", item[2].key)
        SensorExposure.saExposeView(iv_ba3, ja7)
        // Touch is turned off on the three slots before their click listeners are attached.
        rl11.setTouch(false)
        rl12.setTouch(false)
        rl13.setTouch(false)
        rl11.setOnClickListener {
            saClick(item[0], 0)
            goMenuType(item[0])
        }
        rl12.setOnClickListener {
            saClick(item[1], 1)
            goMenuType(item[1])
        }
        rl13.setOnClickListener {
            saClick(item[2], 2)
            goMenuType(item[2])
        }
    }

    /**
     * Same contract as getnew_bn, at least 3 items, but it loads images into the second set of
     * slot views.
     */
    private fun getnew_bn2(item: MutableList<GradeMenu>) {
        Glide.with(requireContext()).load(item[0].imgUrl).into(iv_ba12)
        Glide.with(requireContext()).load(item[1].imgUrl).into(iv_ba22)
        Glide.with(requireContext()).load(item[2].imgUrl).into(iv_ba32)

        val ja5 = JSONObject()
        ja5.put("element_name", item[0].name)
        ja5.put("element_number", "1")
        ja5.put("element_property", "金刚区")
        ja5.put("property_id", item[0].key)
        SensorExposure.saExposeView(iv_ba1, ja5)

        val ja6 = JSONObject()
        ja6.put("element_name", item[1].name)
        ja6.put("element_number", "2")
        ja6.put("element_property", "金刚区")
        ja6.put("property_id", item[1].key)
        SensorExposure.saExposeView(iv_ba2, ja6)

        val ja7 = JSONObject()
        ja7.put("element_name", item[2].name)
        ja7.put("element_number", "3")
        ja7.put("element_property", "金刚区")
        ja7.put("property_id", item[2].key)
        SensorExposure.saExposeView(iv_ba3, ja7)
        rl112.setTouch(false)
        rl122.setTouch(false)
        rl132.setTouch(false)
        rl112.setOnClickListener {
            saClick(item[0], 0)
            goMenuType(item[0])
        }
        rl122.setOnClickListener {
            saClick(item[1], 1)
            goMenuType(item[1])
        }
        rl132.setOnClickListener {
            saClick(item[2], 2)
            goMenuType(item[2])
        }
    }
}
