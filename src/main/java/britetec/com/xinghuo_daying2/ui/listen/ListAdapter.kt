/*
 * Binds BookRes rows in a list where one row, chosen by position, is highlighted. That row shows
 * lav_play and has its titles selected and bold, while the others hide lav_play and stay normal. A
 * tap moves the highlight to the tapped row and reports its index through click. A blank 60dp
 * footer follows the last row.
 */
package britetec.com.xinghuo_daying2.ui.listen

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhutils.utils.DeviceUtil

import britetec.com.xinghuo_daying2.R

class ListAdapter(val click: (Int) -> Unit) : BaseAdapter<BookRes>(false, true, false) {
    override fun convert(holder: ViewHolder, item: BookRes) {
        holder.setText(R.id.tv_title, item.name)
        holder.setText(R.id.tv_title_1, item.subtitle)
                .setVisible(R.id.lav_play, if (position == holder.layoutPosition) View.VISIBLE else View.GONE)
                .setSelected(R.id.tv_title, position == holder.layoutPosition)
                .setSelected(R.id.tv_title_1, position == holder.layoutPosition)
                .setTypeface(R.id.tv_title, Typeface.defaultFromStyle(if (position == holder.layoutPosition) Typeface.BOLD else Typeface.NORMAL))
                .setTypeface(R.id.tv_title_1, Typeface.defaultFromStyle(if (position == holder.layoutPosition) Typeface.BOLD else Typeface.NORMAL))
                .itemView.setOnClickListener {
                    // Set before the callback, so the setter's notifyDataSetChanged rebinds every
                    // row and the caller receives the new index.
                    position = holder.layoutPosition
                    click.invoke(position)
                }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_dialog_listen, parent, false)
    }

    /**
     * Starts at 0, so the first row is highlighted until a tap or an outside assignment changes
     * it.
     */
    var position = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun footerView(context: Context, parent: ViewGroup): View {
        return View(context).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 60f).toInt()) }
    }
}
