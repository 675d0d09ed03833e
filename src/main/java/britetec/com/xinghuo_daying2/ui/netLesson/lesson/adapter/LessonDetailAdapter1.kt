/*
 * Shows compose entries as text tabs, where the entry whose key equals key is selected and bold,
 * and tapping any other entry passes it to onItemClick. convertView saves the layout's own side
 * margins, and convert resets every holder to those saved margins before adding 20dp on the first
 * and last positions. Without that reset, a recycled holder would keep an edge margin when it is
 * bound to a middle position.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.Compose
import com.example.libxhutils.utils.DeviceUtil
import britetec.com.xinghuo_daying2.R

class LessonDetailAdapter1(val onItemClick: (Compose) -> Unit) :
    BaseAdapter<Compose>() {

    /**
     * Key of the selected entry; convert reads it at bind time, so a new value only shows on rows
     * bound after the change.
     */
    var key = ""
    private var baseLeftMargin = 0
    private var baseRightMargin = 0

    override fun convert(holder: ViewHolder, item: Compose) {
        val view = holder.getView<TextView>(R.id.tv_lesson_name)
        view.text = item.title
        view.isSelected = item.key == key
        view.typeface = if (view.isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        val manager = view.layoutParams as RecyclerView.LayoutParams
        manager.leftMargin = baseLeftMargin
        manager.rightMargin = baseRightMargin
        // Extra spacing before the first and after the last item
        if (holder.layoutPosition == 0) {
            manager.leftMargin = DeviceUtil.dp2px(holder.itemView.context, 20f).toInt()
        }
        // With 5 items only position 4 gets the right margin; a single item at position 0 gets
        // both edge margins.
        if (holder.layoutPosition == dateCount - 1) {
            manager.rightMargin = DeviceUtil.dp2px(holder.itemView.context, 20f).toInt()
        }
        holder.itemView.setOnClickListener {
            // Tapping the entry that is already selected does nothing.
            if (item.key != key) {
                onItemClick(item)
            }
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_detail_lessson_item, parent, false)
        (view.layoutParams as? RecyclerView.LayoutParams)?.let {
            baseLeftMargin = it.leftMargin
            baseRightMargin = it.rightMargin
        }
        return view
    }
}
