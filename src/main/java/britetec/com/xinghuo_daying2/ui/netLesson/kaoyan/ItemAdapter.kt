/*
 * Binds each LessonRes to a row inflated from layout_lesson_res_item_2, showing its name and
 * passing that item to the ItemClick callback when the row is tapped.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.LessonRes
import britetec.com.xinghuo_daying2.R

class ItemAdapter(
        var ItemClick : (LessonRes) -> Unit
) : BaseAdapter<LessonRes>() {
    override fun convert(holder: ViewHolder, item: LessonRes) {
        holder.setText(R.id.tv_title, item.name)
        // The listener is set again on every bind, so a recycled row reports the item it currently
        // shows.
        holder.itemView.setOnClickListener {
            ItemClick(item)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_lesson_res_item_2, parent, false)
    }
}
