/*
 * Adapter for the horizontal label row. It keeps one selected holder position, which it draws with
 * a blue background and text while every other label is grey. A tap on an unselected label moves
 * the selection, tells the fragment through `onItemClick`, then rebinds all rows. The header and
 * footer views are empty 18dp-wide spacers at the ends of the row.
 */
package britetec.com.xinghuo_daying2.beikao.fragment

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.newapi.ibean.BeiKaoLabelBean
import com.example.libxhutils.utils.DeviceUtil

import britetec.com.xinghuo_daying2.R

class BeiKaoLabelAdapter(var onItemClick: (BeiKaoLabelBean) -> Unit) :
    BaseAdapter<BeiKaoLabelBean>(true, true, false) {
    /**
     * Holds a holder position, not a list index. The fragment sets it to index + 1, and the
     * default of 1 matches index 0.
     */
    var position = 1
    override fun convert(holder: ViewHolder, item: BeiKaoLabelBean) {
        holder.setText(R.id.tv_title, item.name)
        if (position == holder.bindingAdapterPosition) {
            holder.setBackgroundResource(R.id.ll, R.drawable.shape_6_e7f4ff)
            holder.setTextColor(R.id.tv_title, Color.parseColor("#008aff"))
        } else {
            holder.setBackgroundResource(R.id.ll, R.drawable.shape_6_f5f6f9)
            holder.setTextColor(R.id.tv_title, Color.parseColor("#c4cbde"))
        }
        holder.itemView.setOnClickListener {
            // Re-tapping the selected label does nothing, so the same list is not fetched twice.
            if (holder.bindingAdapterPosition != position) {
                position = holder.bindingAdapterPosition
                onItemClick.invoke(item)
                // A full rebind is needed because both the old and the new selected rows must
                // change colours.
                notifyDataSetChanged()
            }
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.layout_item_beikao_label, parent, false)
    }

    override fun headerView(context: Context, parent: ViewGroup): View {
        return View(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                DeviceUtil.dp2px(context, 18f).toInt(),
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun footerView(context: Context, parent: ViewGroup): View {
        return View(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                DeviceUtil.dp2px(context, 18f).toInt(),
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }
}
