/*
 * Binds TabTitle entries as tab labels whose look follows the isCheck and lockState flags. The
 * checked tab is larger, blue and underlined, while unchecked tabs are dark when unlocked and pale
 * when locked. Clicks report a data-list index through onItemClick, and a fixed-width blank header
 * view comes before the items.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.fragment

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bokecc.livemodule.R
import com.example.libxhnet.oldapi.bean.TabTitle
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder
import britetec.com.xinghuo_daying.utlis.DeviceUtil

class SpecialEnglishTemplateTypeAdapter(
val onItemClick: (Int) -> Unit   ) :
    BaseAdapter<TabTitle>(true, false, false) {
    override fun convert(holder: ViewHolder, item: TabTitle) {

        holder.setText(R.id.tv_name, item.tabTitle);
        val view = holder.getView(R.id.tv_name) as TextView
        // A checked tab gets 18sp text and a visible tv_line. Unchecked tabs drop to 15sp and hide
        // the line.
        if (item.isCheck == "1") {
            view.textSize = 18f
            holder.setVisible(com.bokecc.livemodule.R.id.tv_line, View.VISIBLE)
            holder.setTextColor(R.id.tv_name, Color.parseColor("#FF008AFF"))
        } else {
            view.textSize = 15f
            holder.setVisible(com.bokecc.livemodule.R.id.tv_line, View.GONE)
            // Only a lockState of "0" counts as unlocked. Any other value, including empty, is
            // drawn in the pale locked colour.
            if (item.lockState == "0") {
                holder.setTextColor(R.id.tv_name, Color.parseColor("#FF222222"))
            } else {
                holder.setTextColor(R.id.tv_name, Color.parseColor("#FFC4CBDE"))
            }
        }
        holder.itemView.setOnClickListener {
            // Only unchecked, unlocked tabs fire the callback. Tapping the current tab or a locked
            // tab only records the analytics click.
            if (item.isCheck != "1") {
                if (item.lockState == "0") {
                    // Subtracts one for the header in adapter position 0, so the first tab at
                    // position 1 reports index 0.
                    onItemClick(holder.bindingAdapterPosition - 1)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {

        return LayoutInflater.from(context)
            .inflate(
                britetec.com.xinghuo_daying.R.layout.layout_special_english_template_type,
                parent,
                false
            )
    }

    override fun headerView(context: Context, parent: ViewGroup): View {
        val view = View(context)
        // The header is 10dp wide and -1 (MATCH_PARENT) tall, which leaves a gap before the first
        // tab.
        val layoutParams = RecyclerView.LayoutParams(DeviceUtil.dp2px(context, 10f).toInt(), -1)
        view.layoutParams = layoutParams

        return view;
    }

}
