/*
 * Shows Catalog groups as expandable rows, each holding its own nested list driven by a
 * CatalogSecAdapter. Tapping a row flips its toggle icon, then fills the nested list with the
 * group's catalogList or empties it again. The same onFree callback is given to every nested
 * adapter. The adapter also supplies a blank 60dp footer and a centred image-and-text view for
 * when there is no data.
 */
package com.example.appxhmy.spoken

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.appxhmy.R
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.Catalog
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.example.libxhutils.utils.DeviceUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import org.jetbrains.anko.dip
import org.jetbrains.anko.layoutInflater

class CatalogAdapter(var onFree: (type: ResourceListBean) -> Unit) :
    BaseAdapter<Catalog>(false, true) {
    override fun convertView(context: Context, parent: ViewGroup): View {
        return context.layoutInflater.inflate(
            R.layout.layout_lesson_one, parent, false
        )
    }

    /**
     * The footer has no content and only adds 60dp of space after the last row.
     */
    override fun footerView(context: Context, parent: ViewGroup): View? {
        val tv = TextView(context)
        tv.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 60f).toInt())
        return tv
    }

    override fun emptyView(context: Context, parent: ViewGroup): View? {
        val ll = LinearLayout(context)
        ll.layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        ll.orientation = LinearLayout.VERTICAL
        ll.gravity = Gravity.CENTER_HORIZONTAL
        val imageView = ImageView(context)
        imageView.setImageResource(R.mipmap.icon_empty_sentence)
        ll.addView(imageView)
        // This cast holds because addView on a LinearLayout gives a child without params
        // LinearLayout.LayoutParams, which can then be adjusted and set back.
        val lp = imageView.layoutParams as LinearLayout.LayoutParams
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.topMargin = ll.context.dip(80)
        imageView.layoutParams = lp

        val textView = TextView(context)
        textView.text = "这里什么都没有哦~"
        textView.textSize = 14f
        textView.setTextColor(Color.parseColor("#222222"))
        ll.addView(textView)
        val lp1 = textView.layoutParams as LinearLayout.LayoutParams
        lp1.width = ViewGroup.LayoutParams.WRAP_CONTENT
        lp1.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp1.topMargin = ll.context.dip(20)
        textView.layoutParams = lp1

        return ll
    }


    /**
     * A new nested adapter is built and the toggle is reset on every bind, so a recycled or
     * rebound row always starts collapsed and does not keep an earlier expanded state.
     */
    override fun convert(holder: ViewHolder, item: Catalog) {
        val context = holder.itemView.context

        val imgToggleOne = holder.getView(R.id.img_toggle_one) as ImageView
        imgToggleOne.isSelected = false
        val rlvTwo = holder.getView(R.id.rlv_two) as RecyclerView
        rlvTwo.layoutManager = LinearLayoutManager(holder.itemView.context)
        rlvTwo.setHasFixedSize(true)
        val secAdapter = CatalogSecAdapter(onFree)
        secAdapter.isSel(true)
        rlvTwo.adapter = secAdapter
        // With nested scrolling off, the inner list does not scroll on its own inside the outer
        // list.
        rlvTwo.isNestedScrollingEnabled = false
        holder.itemView.setOnClickListener { view ->
            imgToggleOne.isSelected = !imgToggleOne.isSelected
            // When the row is expanded, setEmpty(true) is paired with the group's catalogList;
            // when it is collapsed, setEmpty(false) is paired with an empty list.
            if (imgToggleOne.isSelected) {
                secAdapter.setEmpty(true)
                secAdapter.setData(item.catalogList)
            } else {
                secAdapter.setEmpty(false)
                secAdapter.setData(ArrayList())
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        val tvTitleOne = holder.getView(R.id.tv_title_one) as TextView
        tvTitleOne.text = item.catalogName
        // Only the exact string "1" shows the trial label; any other value, null included, hides
        // it with GONE so it takes no space.
        if (item.isAudition == "1")
            holder.setVisible(R.id.tv_try, View.VISIBLE)
        else
            holder.setVisible(R.id.tv_try, View.GONE)


    }
}
