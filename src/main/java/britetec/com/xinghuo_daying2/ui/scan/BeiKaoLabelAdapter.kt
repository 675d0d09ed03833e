/*
 * Shows a list of catalog labels, padded at both ends by 12dp-wide spacers, with one label
 * selected at a time. The selected label gets a light blue background and blue text, and the rest
 * are grey. A tap on another label moves the selection, passes that label to onItemClick and
 * rebinds every row.
 */
package britetec.com.xinghuo_daying2.ui.scan

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.QrCatalogList2
import com.example.libxhutils.utils.DeviceUtil
import britetec.com.xinghuo_daying2.R

class BeiKaoLabelAdapter(var onItemClick: (QrCatalogList2) -> Unit) : BaseAdapter<QrCatalogList2>(true, true, false) {
    /**
     * Adapter position of the selected row, compared with bindingAdapterPosition, so the row at
     * position 1 starts selected.
     */
    var position = 1
    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_item_scan_book_label, parent, false)
    }

    override fun headerView(context: Context, parent: ViewGroup): View? {
        // 头部为12dp宽的分隔距离
        return View(context).apply { layoutParams = ViewGroup.LayoutParams(DeviceUtil.dp2px(context, 12f).toInt(), ViewGroup.LayoutParams.MATCH_PARENT) }
    }

    override fun footerView(context: Context, parent: ViewGroup): View? {
        // 尾部为12dp宽的分隔距离
        return View(context).apply { layoutParams = ViewGroup.LayoutParams(DeviceUtil.dp2px(context, 12f).toInt(), ViewGroup.LayoutParams.MATCH_PARENT) }
    }

    override fun convert(holder: ViewHolder, item: QrCatalogList2) {
        holder.setText(R.id.tv_title, item.name)
        if (position == holder.bindingAdapterPosition) {
            holder.setBackgroundResource(R.id.ll, R.drawable.shape_6_e7f4ff)
            holder.setTextColor(R.id.tv_title, Color.parseColor("#008aff"))
        } else {
            holder.setBackgroundResource(R.id.ll, R.drawable.shape_6_f5f6f9)
            holder.setTextColor(R.id.tv_title, Color.parseColor("#c4cbde"))
        }
        holder.itemView.setOnClickListener {
            // Tapping the row that is already selected does nothing; otherwise the full rebind
            // clears the old highlight and paints the new one.
            if (holder.bindingAdapterPosition != position) {
                position = holder.bindingAdapterPosition
                onItemClick(item)
                notifyDataSetChanged()
            }
        }
    }

}
