/*
 * Renders selectable GradeMenu labels, highlighting the row at adapter position num rather than
 * matching by key. Each bind applies either the bold selected style or the plain unselected style.
 * The click handler moves num, redraws all rows and calls onClick only when a different row is
 * tapped.
 */
package britetec.com.xinghuo_daying2.ui.listen

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import britetec.com.xinghuo_daying2.R

class YearAdapter(val onClick: (Int, GradeMenu) -> Unit) : BaseAdapter<GradeMenu>() {
    /**
     * Holds the selected position. Its initial value of 0 means the first bound row starts
     * highlighted.
     */
    var num = 0
    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_year, parent, false)
    }

    override fun convert(holder: ViewHolder, item: GradeMenu) {
        val year = holder.getView<TextView>(R.id.tv)
        holder.setText(R.id.tv,item.name)
        if (holder.bindingAdapterPosition == num) {
            year.typeface = Typeface.DEFAULT_BOLD
            holder.setBackgroundResource(R.id.cl, R.drawable.shape_20_008aff_1)
            year.setTextColor(Color.parseColor("#ffffff"))
        } else {
            year.typeface = Typeface.DEFAULT
            holder.setBackgroundResource(R.id.cl, R.drawable.shape_20_f5f6f9)
            year.setTextColor(Color.parseColor("#222222"))
        }
        holder.itemView.setOnClickListener {
            // Position is read at tap time, not captured at bind time. Tapping the highlighted row
            // skips the callback and only records the click for analytics.
            if(num != holder.bindingAdapterPosition){
                num = holder.bindingAdapterPosition
                notifyDataSetChanged()
                onClick(num,item)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
