/*
 * Binds lesson titles so that an item's TextView is selected and bold when its key equals key.
 * Each item's margins are rebuilt from base margins captured at inflation, with an extra 20 dp at
 * position 0 and at position dateCount - 1.
 */
package britetec.com.xinghuo_daying.ui.netLesson.lesson.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.libxhnet.oldapi.bean.Compose

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder
import britetec.com.xinghuo_daying.utlis.DeviceUtil

class LessonDetailAdapter1(val onItemClick:(item:Compose)-> Unit) : BaseAdapter<Compose>() {
    /**
     * Key of the current lesson. It is never changed here, so the highlight moves only when it is
     * reassigned and the items are rebound.
     */
    var key=""
    private var baseLeftMargin = 0
    private var baseRightMargin = 0
    override fun convert(holder: ViewHolder, item: Compose) {
        holder.getView<TextView>(R.id.tv_lesson_name).apply {
            text = item.title
            isSelected = item.key == key
            typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            val params = layoutParams as RecyclerView.LayoutParams
            // Reset to the base margins first, because a recycled view may still carry a 20 dp
            // edge margin from an earlier position.
            params.leftMargin = baseLeftMargin
            params.rightMargin = baseRightMargin
            // If dateCount is 1, position 0 matches only the first branch, so that single item
            // gets just the left margin.
            when (holder.layoutPosition) {
                0 -> {
                    params.leftMargin =  DeviceUtil.dp2px(holder.itemView.context, 20f).toInt()
                }
                dateCount - 1 -> {
                    params.rightMargin = DeviceUtil.dp2px(holder.itemView.context, 20f).toInt()
                }
            }
        }

        holder.itemView.setOnClickListener {
            // only report a lesson other than the current one
            if(item.key != key){
                onItemClick(item)
            }
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_detail_lessson_item, parent, false)
        (view.layoutParams as? RecyclerView.LayoutParams)?.let {
            // Read from each inflated view. The margins stay 0 when the params are not
            // RecyclerView.LayoutParams.
            baseLeftMargin = it.leftMargin
            baseRightMargin = it.rightMargin
        }
        return view
    }
}
