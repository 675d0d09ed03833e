/*
 * Binds ExercisesListPaper entries into paper rows that show the paper name and an action label on
 * tv2. The label's text, background and color follow practiceState. convert styles each
 * layout_special_read_list row and sends every tap to onItemClick with the row's binding position.
 * emptyView supplies the empty-state layout, and no header or footer view is overridden.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.ExercisesListPaper

import britetec.com.xinghuo_daying2.R

class SpecialReadListAdapter(
        val onItemClick: (Int, ExercisesListPaper) -> Unit)
    : BaseAdapter<ExercisesListPaper>(false, false, true) {
    var totalNum = 0

    override fun convert(holder: ViewHolder, item: ExercisesListPaper) {
        holder.setText(R.id.tv1, item.paperName)
        // practiceState is matched as a string: "0", "1" and "2" each set tv2's label, background
        // shape and text color together, so none of the three can leave a mixed style; any other
        // value leaves tv2 exactly as it was.
        when (item.practiceState) {
            "0" -> {
                holder.setText(R.id.tv2, "去完成")
                holder.setBackgroundResource(R.id.tv2, R.drawable.shape_6_e6f4ff)
                holder.setTextColor(R.id.tv2, Color.parseColor("#FF287DE7"))
            }
            "1" -> {
                holder.setText(R.id.tv2, "继续")
                holder.setBackgroundResource(R.id.tv2, R.drawable.shape_6_e6fff0)
                holder.setTextColor(R.id.tv2, Color.parseColor("#FF46C88A"))
            }
            "2" -> {
                holder.setText(R.id.tv2, "重练")
                holder.setBackgroundResource(R.id.tv2, R.drawable.shape_6_fff0e6)
                holder.setTextColor(R.id.tv2, Color.parseColor("#FFE76128"))
            }
        }
        // Every row is clickable whatever its practiceState, unlike the level list, and the
        // position is read at tap time rather than at bind.
        holder.itemView.setOnClickListener {
            onItemClick.invoke(holder.bindingAdapterPosition, item)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_special_read_list, parent, false)
    }

    /**
     * Inflates layout_empty_1 without attaching it to parent and sets its tv to the same fixed
     * message the level list uses.
     */
    override fun emptyView(context: Context, parent: ViewGroup): View? {
        return LayoutInflater.from(context).inflate(R.layout.layout_empty_1, parent, false).apply {
            findViewById<TextView>(R.id.tv).text = "这里什么都没有哦~"
        }
    }
}
