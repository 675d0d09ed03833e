/*
 * Binds exercise papers to rows that show the paper name and an action button. The button's text,
 * background and colour follow the paper's practice-state string. Every tap forwards the current
 * binding position and the item to onItemClick and records the click for analytics. convertView
 * and emptyView supply the row layout and the empty-state message.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.fragment

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.libxhnet.oldapi.bean.ExercisesListPaper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

class SpecialReadListAdapter(
    val onItemClick: (Int, ExercisesListPaper) -> Unit
) : BaseAdapter<ExercisesListPaper>(false, false, true) {

    var totalNum: Int = 0

    override fun convert(holder: ViewHolder, item: ExercisesListPaper) {
        holder.setText(R.id.tv_title, item.getPaperName())

        // "0" shows "去完成" (go finish) in blue, "1" shows "继续" (continue) in green and "2" shows
        // "重练" (practise again) in orange. Any other state leaves the button as it was last bound.
        when (item.getPracticeState()) {
            "0" -> {
                holder.setText(R.id.tv_do, "去完成")
                holder.setBackgroundResource(R.id.tv_do, R.drawable.shape_6_e6f4ff)
                holder.setTextColor(R.id.tv_do, Color.parseColor("#FF287DE7"))
            }
            "1" -> {
                holder.setText(R.id.tv_do, "继续")
                holder.setBackgroundResource(R.id.tv_do, R.drawable.shape_6_e6fff0)
                holder.setTextColor(R.id.tv_do, Color.parseColor("#FF46C88A"))
            }
            "2" -> {
                holder.setText(R.id.tv_do, "重练")
                holder.setBackgroundResource(R.id.tv_do, R.drawable.shape_6_fff0e6)
                holder.setTextColor(R.id.tv_do, Color.parseColor("#FFE76128"))
            }
        }

        // Unlike the level list, clicks are not filtered by state. The position passed on is read
        // when the tap happens, not when the row was bound.
        holder.itemView.setOnClickListener {
            onItemClick(holder.bindingAdapterPosition, item)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_special_read_list, parent, false)
    }

    /**
     * Supplies the same "nothing here" message view as the level list.
     */
    override fun emptyView(context: Context, parent: ViewGroup): View? {
        return LayoutInflater.from(context).inflate(R.layout.layout_empty_1, parent, false).apply {
            findViewById<TextView>(R.id.tv).text = "这里什么都没有哦~"
        }
    }
}
