/*
 * Binds TabTitle entries into tab rows, styling each one from its isCheck and lockState strings
 * and reporting clicks through onItemClick. A checked tab is drawn at 18sp in an accent colour
 * with its tv_line underline shown. An unchecked tab is drawn at 15sp without the underline: dark
 * when lockState is "0", muted otherwise. headerView supplies a 10dp-wide spacer, and convertView
 * inflates each row from its layout.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.TabTitle
import com.example.libxhutils.utils.DeviceUtil
import britetec.com.xinghuo_daying2.R

class SpecialEnglishTemplateTypeAdapter(val onItemClick: (Int) -> Unit) : BaseAdapter<TabTitle>(true, false, false) {
    override fun convert(holder: ViewHolder, item: TabTitle) {
        holder.setText(R.id.tv_1, item.tabTitle)
        holder.getView<TextView>(R.id.tv_1).apply {
            if (item.isCheck == "1") {
                textSize = 18f
                holder.setVisible(R.id.tv_line, View.VISIBLE)
                holder.setTextColor(R.id.tv_1, Color.parseColor("#FF008AFF"))
            } else {
                textSize = 15f
                holder.setVisible(R.id.tv_line, View.GONE)
                if (item.lockState == "0") {
                    holder.setTextColor(R.id.tv_1, Color.parseColor("#FF222222"))
                } else {
                    holder.setTextColor(R.id.tv_1, Color.parseColor("#FFC4CBDE"))
                }
            }
        }
        holder.itemView.setOnClickListener {
            // Taps on the current tab or on a locked one are ignored, so onItemClick only fires
            // for unlocked tabs that are not already selected.
            if (item.isCheck != "1" && item.lockState == "0") {
                // The position is read when the click happens, and 1 is subtracted to turn the
                // adapter position into a list index. For example, adapter position 3 becomes tab
                // index 2.
                onItemClick(holder.bindingAdapterPosition - 1)
            }
        }
    }

    override fun headerView(context: Context, parent: ViewGroup): View {
        return View(context).apply {
            // The spacer is 10dp wide, converted to pixels through DeviceUtil.dp2px, and fills the
            // row's height.
            layoutParams = RecyclerView.LayoutParams(DeviceUtil.dp2px(context, 10f).toInt(), RecyclerView.LayoutParams.MATCH_PARENT)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context)
                .inflate(R.layout.layout_special_english_template_type, parent, false)
    }

}
