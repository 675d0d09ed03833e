/*
 * Binds LessonStudyMonthData items into rows inflated from layout_month_item. Each row shows the
 * item's name in tv_title and passes the tapped item to the OnClick callback given at
 * construction.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.LessonStudyMonthData
import britetec.com.xinghuo_daying2.R

class MonthAdapter (val OnClick: (LessonStudyMonthData) -> Unit): BaseAdapter<LessonStudyMonthData>() {
    override fun convert(holder: ViewHolder, item: LessonStudyMonthData) {
        // The listener is set again on every bind, so a recycled row reports the item it now
        // shows.
        holder.itemView.setOnClickListener {
            OnClick(item)
        }
        holder.setText(R.id.tv_title, item.name)
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        // Passing false leaves attaching the row to the list; the parent only supplies layout
        // params.
        return LayoutInflater.from(context)
                .inflate(
                        R.layout.layout_month_item,
                        parent,
                        false
                )
    }

}
