/*
 * Turns LessonStudyMonthData items into list rows: convertView inflates each row from
 * layout_month_item, and convert shows the item's name and forwards taps to the OnClick callback
 * given at construction.
 */
package britetec.com.xinghuo_daying.ui.netLesson.myLesson

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ads.demo.R
import com.example.libxhnet.oldapi.bean.LessonStudyMonthData

import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

class MonthAdapter(
    val OnClick: (LessonStudyMonthData) -> Unit,
) : BaseAdapter<LessonStudyMonthData>() {


    // 不绑定布局文件，用convertView
    override fun convertView(context: Context, parent: ViewGroup): View {
        // Passing false leaves attaching the row to the parent while still using the parent's
        // layout params.
        return LayoutInflater.from(context)
            .inflate(britetec.com.xinghuo_daying.R.layout.layout_month_item, parent, false)
    }


    override fun convert(holder: ViewHolder, item: LessonStudyMonthData) {
        // The listener is replaced on every bind, so a reused holder reports only the item it
        // currently shows.
        holder.itemView.setOnClickListener {
            OnClick(item)
        }
        holder.setText(R.id.tv_title, item.name)
    }

}
