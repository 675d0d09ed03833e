/*
 * Builds a community headline card whose layout depends on the data's priceType. setViewData maps
 * the price type to a ViewType, and setViewType clears this frame and runs the matching init
 * method. That method inflates a layout into the frame and fills in its titles, cover image,
 * horizontal selling-point list and next-button click. currentType and currentData remember the
 * last binding, so a repeated call with the same pair does nothing.
 */
package com.talviria.appxhshouye.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.example.appxhindex1.R
import com.example.libxhnet.oldapi.bean.CourseData
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.widgets.UniversalSpacingItemDecoration
import com.google.android.material.imageview.ShapeableImageView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * @Description: 社区头条组合1 自定义view
 */
class CommunityCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The last type bound; it is compared by identity in setViewType.
     */
    private var currentType: ViewType? = null
    /**
     * The last data bound; it is compared by reference, so an equal but different CourseData
     * instance still rebuilds the card.
     */
    private var currentData: CourseData? = null

    fun setViewData(data: CourseData) {
        // For example, priceType "2" gives TYPE_TWO, while null, "4" or any other value falls back
        // to TYPE_ONE.
        val type = when (data.priceType) {
            "1" -> {
                ViewType.TYPE_ONE
            }
            "2" -> {
                ViewType.TYPE_TWO
            }
            "3" -> {
                ViewType.TYPE_THREE
            }
            else -> ViewType.TYPE_ONE
        }
        setViewType(type, data)
    }

    fun setViewType(type: ViewType, data: CourseData) {
        // Returns early only when both the type and the data are unchanged. New data rebuilds the
        // card even for the layout already shown, so it is bound.
        if (currentType === type && currentData === data) return
        currentType = type
        currentData = data
        // The previous layout is removed before inflating, so only one card layout is attached to
        // the frame at a time.
        removeAllViews()
        when (type) {
            ViewType.TYPE_ONE -> {
                initOneLayout(data)
            }

            ViewType.TYPE_TWO -> {
                initTwoLayout(data)
            }

            ViewType.TYPE_THREE -> {
                initThreeLayout(data)
            }
        }
    }

    private fun initOneLayout(data: CourseData) {
        // With attachToRoot set to true, the layout is added to this frame and the returned view
        // is the frame itself, so the later findViewById calls search the newly added children.
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_home6_n12, this, true)
        initCommon(view, data)
        initPoints(view, data, ViewType.TYPE_ONE)
        initAddUs(view, data)
        initClick(view, data)
    }

    private fun initTwoLayout(data: CourseData) {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_home6_n12_provider2, this, true)
        initCommon(view, data)
        initPoints(view, data, ViewType.TYPE_TWO)
        initAddUs(view, data)
        initClick(view, data)
    }

    private fun initThreeLayout(data: CourseData) {

    }

    private fun initCommon(view: View, data: CourseData) {
        val tvTopic = view.findViewById<TextView>(R.id.tvTopic)
        val tvName = view.findViewById<TextView>(R.id.tvName)
        val imgCover = view.findViewById<ShapeableImageView>(R.id.imgCover)
        tvTopic.text = "主标题主标题"
        tvName.text = "副标题副标题"
        Glide.with(context).load("封面").into(imgCover)
    }

    private fun initAddUs(view: View, data: CourseData) {

    }

    private fun initPoints(view: View, data: CourseData, type: ViewType) {
        // If the layout has no rlvPoints, the apply block is skipped, but the adapter is still
        // given the list below.
        val rlv = view.findViewById<RecyclerView>(R.id.rlvPoints)
        val adapter = CommunityCardPointAdapter()
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rlv?.apply {
            // The right spacing is 22dp for TYPE_ONE and 42dp for any other type, which here is
            // TYPE_TWO.
            val paddingRight = if (type == ViewType.TYPE_ONE) 22f else 42f
            // The decoration is added only when the RecyclerView has none, so binding again never
            // stacks spacing. Every value is given in dp and converted to pixels with
            // DeviceUtil.dp2px.
            if (itemDecorationCount <= 0) addItemDecoration(UniversalSpacingItemDecoration(0, DeviceUtil.dp2px(context, 22f).toInt(), 0, 0, DeviceUtil.dp2px(context, 16f).toInt(), DeviceUtil.dp2px(context, paddingRight).toInt()))
            this.layoutManager = layoutManager
            this.adapter = adapter
        }
        val dataList = listOf<String>(
                "卖点1卖点1卖点1卖点1卖点1卖点1卖点1卖点1",
                "卖点2卖点2卖点2卖点2卖点2卖点2卖点2",
                "卖点3卖点3卖点3卖点3卖点3卖点3卖点3",
                "卖点4卖点4卖点4卖点4卖点4",
                "卖点5卖点5卖点5卖点5卖点5卖点5",
                "卖点6卖点6卖点6卖点6卖点6卖点6卖点6卖点6",
                "卖点7卖点7卖点7卖点7卖点7卖点7卖点7"
        )
        adapter.setNewData(dataList)
    }

    private fun initClick(view: View, data: CourseData) {
        // Each click shows a long toast and then reports the click to the analytics helper.
        view.findViewById<Button>(R.id.btnNext).setOnClickListener {
            ToastUtils.showLong("点击next")
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
    }

    /**
     * Chooses which init method setViewType runs, and therefore which layout fills the card.
     */
    enum class ViewType {
        TYPE_ONE, TYPE_TWO, TYPE_THREE
    }
}
