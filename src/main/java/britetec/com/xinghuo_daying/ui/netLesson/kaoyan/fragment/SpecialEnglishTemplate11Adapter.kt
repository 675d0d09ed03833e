/*
 * Draws a row of tab titles in three states. A checked title (isCheck "1") is blue and bold. An
 * unchecked title with lockState "0" is dark, and any other lockState gives grey. Only taps on
 * unchecked, unlocked titles reach onItemClick, with the tapped position. The adapter never
 * changes isCheck itself, so the caller must update the data and refresh for the highlight to
 * move.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.libxhnet.oldapi.bean.TabTitle

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

class SpecialEnglishTemplate11Adapter(val onItemClick: (pos: Int) -> Unit) :
    BaseAdapter<TabTitle>(showEmptyView = false, showHeader = false, showFooter = false) {
    override fun convert(holder: ViewHolder, item: TabTitle) {
        holder.setText(R.id.tv, item.tabTitle)
        val textView = holder.getView<TextView>(R.id.tv)
        // Both flags are strings. Any lockState other than "0" counts as locked.
        if (item.`isCheck` == "1") {
            holder.setTextColor(R.id.tv, Color.parseColor("#FF008AFF"))
            textView.typeface = Typeface.DEFAULT_BOLD // 设置字体加粗

        } else {
            // The typeface is reset because a recycled view may still be bold from a checked
            // title.
            textView.typeface = Typeface.DEFAULT // 取消字体加粗
            if (item.lockState=="0") {
                holder.setTextColor(R.id.tv, Color.parseColor("#FF222222"))

            } else {
                holder.setTextColor(R.id.tv, Color.parseColor("#FFC4CBDE"))
            }
        }
        // The listener is set again on every bind, so it always tests the item currently shown.
        holder.itemView.setOnClickListener {
            if (item.`isCheck` != "1") {
                if (item.lockState=="0") {
                    onItemClick(holder.bindingAdapterPosition)
                }
            }
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.layout_special_english_template_11, parent, false)
    }

}
