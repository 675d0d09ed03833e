/*
 * Shows one string per row, in the optional colour passed to the constructor. The v_p view is
 * hidden on the row at position dateCount - 1 and shown on every other row.
 */
package britetec.com.xinghuo_daying2.ui.main.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder

import britetec.com.xinghuo_daying2.R

class PointAdapter(val color: String) : BaseAdapter<String>() {

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.layout_point, parent, false)
    }

    override fun convert(holder: ViewHolder, item: String) {
        // With dateCount 3, only position 2 hides v_p. Positions 0 and 1 set it visible again,
        // which matters because views are recycled.
        if (holder.layoutPosition == dateCount - 1) {
            holder.setVisible(R.id.v_p, View.GONE)
        } else {
            holder.setVisible(R.id.v_p, View.VISIBLE)
        }
        // A blank colour keeps the layout's default. Color.parseColor throws on strings it does
        // not recognise.
        if (!color.isNullOrBlank()) {
            holder.setTextColor(R.id.tv_point, Color.parseColor(color))
        }
        holder.setText(R.id.tv_point, item)
    }
}
