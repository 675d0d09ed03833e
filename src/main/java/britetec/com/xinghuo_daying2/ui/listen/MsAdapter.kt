/*
 * Renders selectable GradeMenu labels. A row is highlighted when its key, as an Int, equals num.
 * Each click updates num, redraws every row and reports the tap through onClick. The tap is tagged
 * "diff" when the selection moved and "equal" when the highlighted item was tapped again.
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

class MsAdapter(val onClick: (Int, GradeMenu, String) -> Unit) : BaseAdapter<GradeMenu>() {
    /**
     * Holds the selected key, not a position. Starting at 0 highlights whichever item has key 0,
     * or no row if none does.
     */
    var num = 0
    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_year, parent, false)
    }

    override fun convert(holder: ViewHolder, item: GradeMenu) {
        val year = holder.getView<TextView>(R.id.tv)
        holder.setText(R.id.tv,item.name)
        if (item.key.toInt() == num) {
            year.typeface = Typeface.DEFAULT_BOLD
            holder.setBackgroundResource(R.id.cl, R.drawable.shape_20_008aff_1)
            year.setTextColor(Color.parseColor("#ffffff"))
        } else {
            year.typeface = Typeface.DEFAULT
            holder.setBackgroundResource(R.id.cl, R.drawable.shape_20_f5f6f9)
            year.setTextColor(Color.parseColor("#222222"))
        }
        holder.itemView.setOnClickListener {
            if(num != item.key.toInt()){
                num = item.key.toInt()
                // Rebinds all rows so the old row loses its highlight. For example, with num 0,
                // tapping key 3 sets num to 3, redraws and then calls onClick(3, item, "diff").
                notifyDataSetChanged()
                onClick(num,item,"diff")
            }else{
                // A repeat tap skips the redraw but still notifies the caller.
                onClick(num,item,"equal")
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
