/*
 * Lists GradeMenu entries with one position, num, highlighted. Each bound row compares its
 * position with num to set its selected state and text size (18 versus 15). A tap on another row
 * moves num, rebinds every row, and reports the new position and item through onItemClick.
 */
package britetec.com.xinghuo_daying.ui.listen.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ads.demo.R
import com.example.libxhnet.oldapi.bean.GradeMenu

import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

class ListenYearAdapter(val onItemClick: (Int, GradeMenu) -> Unit) :
        BaseAdapter<GradeMenu>(false, false, false, false) {
    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    var num = 0

    override fun convert(holder: ViewHolder, item: GradeMenu) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val line = holder.getView<View>(R.id.line)
        holder.setText(R.id.tv_title, item.name)
        if (holder.bindingAdapterPosition == num) {
            tvTitle.isSelected = true
            tvTitle.textSize = 18f
            line.isSelected = true
        } else {
            tvTitle.textSize = 15f
            tvTitle.isSelected = false
            line.isSelected = false
        }
        holder.itemView.setOnClickListener {
            // A tap on the row that is already selected does nothing, so onItemClick fires only on
            // a change, after the highlight has been redrawn.
            if (num != holder.bindingAdapterPosition) {
                num = holder.bindingAdapterPosition
                notifyDataSetChanged()
                onItemClick(num,item)
            }
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(britetec.com.xinghuo_daying.R.layout.item_listen_year, parent, false)
    }
}
