/*
 * Binds correction-history records into a list, filling each row's name, time, label and score
 * text and passing row taps to the constructor callback. Rows come from layout_history_list. An
 * empty list shows a placeholder with a no-content message.
 */
package com.example.appznpg1

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.newapi.ibean.CorrectionHistoryBean
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class HistoryListAdapter(
    var onItemClick: (item: CorrectionHistoryBean) -> Unit
) : BaseAdapter<CorrectionHistoryBean>(
    false, false, true
) {
    override fun convert(holder: ViewHolder, item: CorrectionHistoryBean) {
        holder.setText(R.id.tv_name, item.field2)
        holder.setText(R.id.tv_time, item.field3)
        holder.setText(R.id.tv_label, item.type)
        // The score text reads as earned over total, e.g. field4 85 and field5 100 render as
        // 得分85/总分100.
        holder.setText(R.id.tv_score, "得分${item.field4}/总分${item.field5}")
        // The listener is replaced on every bind, so a recycled row always reports the item it
        // currently shows.
        holder.itemView.setOnClickListener {
            onItemClick(item)
            it?.run { SensorsDataAutoTrackHelper.trackViewOnClick(it) }
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.layout_history_list, parent, false)
    }

    override fun emptyView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_empty_1, parent, false).apply {
            findViewById<TextView>(R.id.tv).text = "暂无内容"
        }
    }
}
