/*
 * Binds the year tabs and keeps which tab is highlighted in selectNum, where -1 means none. A tap
 * first moves selectNum, then reports the index and title, then redraws every row, so the
 * highlight changes before the list finishes loading.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.TabTitle
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import britetec.com.xinghuo_daying2.R

class SpecialReadYearAdapter(val onItemClick: (Int, String) -> Unit) : BaseAdapter<TabTitle>(false, false, false) {
    /**
     * The host fragment resets this to -1 when its "all" tab is chosen.
     */
    var selectNum = -1

    override fun convert(holder: ViewHolder, item: TabTitle) {
        holder.setText(R.id.tv_1, item.tabTitle)
        val tv = holder.getView(R.id.tv_1) as TextView
        if (holder.bindingAdapterPosition == selectNum) {
            holder.setSelected(R.id.tv_1, true)
            tv.textSize = 18f
            holder.setVisible(R.id.tv_line, View.VISIBLE)
        } else {
            holder.setSelected(R.id.tv_1, false)
            tv.textSize = 15f
            holder.setVisible(R.id.tv_line, View.GONE)
        }
        holder.itemView.setOnClickListener { view ->
            if (selectNum != holder.bindingAdapterPosition) {
                selectNum = holder.bindingAdapterPosition
                onItemClick.invoke(selectNum, item.tabTitle)
                notifyDataSetChanged()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_special_read_year, parent, false)
    }
}
