/*
 * Shows Compose items as a row of titles in which at most one row is marked selected, tracked by
 * its 1-based position string in key. convert sets each row's title, its selected and bold state
 * and a 20dp outer margin on the first and last rows. A click on a row that is not selected stores
 * that row in key, redraws every row through notifyDataSetChanged, and then passes the item to
 * onItemClick.
 */
package com.example.appxhmy.spoken

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.appxhmy.R
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.Compose
import com.example.libxhutils.utils.DeviceUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class Adapter(val onItemClick: (Compose) -> Unit) :
    BaseAdapter<Compose>() {
    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.layout_detail_spoken_item, parent, false)
    }

    /**
     * An empty string matches no row, so nothing starts selected; adapterPosition 0 matches "1",
     * position 4 matches "5".
     */
    var key = ""
    override fun convert(holder: ViewHolder, item: Compose) {
        val tvLessonName = holder.getView(R.id.tv_lesson_name) as TextView
        tvLessonName.text = item.title
        tvLessonName.isSelected = (holder.adapterPosition + 1).toString() == key
        tvLessonName.typeface =
            if (tvLessonName.isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        val params = tvLessonName.layoutParams as RecyclerView.LayoutParams
        // Both margins are cleared first because recycled views may still carry the margin of an
        // earlier edge row.
        params.leftMargin = 0
        params.rightMargin = 0
        if (holder.layoutPosition == 0)
            params.leftMargin = DeviceUtil.dp2px(holder.itemView.context, 20f).toInt()
        else if (holder.layoutPosition == dateCount - 1)
            params.rightMargin = DeviceUtil.dp2px(holder.itemView.context, 20f).toInt()

        holder.itemView.setOnClickListener { view ->
            if ((holder.adapterPosition + 1).toString() != key) {
                key = (holder.adapterPosition + 1).toString()
                notifyDataSetChanged()
                onItemClick.invoke(item)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
