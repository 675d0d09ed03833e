/*
 * Binds writing-template labels into a list, showing each label's name and viewer count and
 * passing row taps to the constructor callback. Rows inflate layout_template_list. An empty list
 * shows a placeholder forced to 300 dp tall with a no-templates message.
 */
package com.example.appznpg1

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.newapi.ibean.ZnpgLabelBean
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import org.jetbrains.anko.dip

class TemplateListAdapter(
    var onItemClick: (item: ZnpgLabelBean) -> Unit
) : BaseAdapter<ZnpgLabelBean>(
    false, false, true
) {
    override fun convert(holder: ViewHolder, item: ZnpgLabelBean) {
        holder.setText(R.id.tv_name, item.name)
        // The count is followed by a viewed suffix, e.g. count 12 gives 12人看过.
        holder.setText(R.id.tv_look, "${item.count}人看过")
        holder.itemView.setOnClickListener {
            onItemClick(item)
            it?.run { SensorsDataAutoTrackHelper.trackViewOnClick(it) }
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.layout_template_list, parent, false)
    }

    override fun emptyView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_empty_1, parent, false).apply {
            // The height is set in place on the existing layout params; dip converts 300 dp to
            // pixels for the current screen density.
            this.findViewById<LinearLayout>(R.id.ll).layoutParams.apply {
                this.height = context.dip(300)
            }
            findViewById<TextView>(R.id.tv).text = "暂无写作模版"
        }
    }
}
