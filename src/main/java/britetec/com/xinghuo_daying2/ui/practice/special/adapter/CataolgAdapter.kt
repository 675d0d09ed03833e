/*
 * Builds each row in code rather than inflating a layout. convertView creates a horizontal row
 * whose two TextViews carry the ids tv_title and tv_state. convert then finds those views through
 * the ViewHolder by the same ids to set the question number and the done state. A row is "已做" when
 * the item has a practice record, and a tap reports the item's index in data together with the
 * item.
 */
package britetec.com.xinghuo_daying2.ui.practice.special.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import britetec.com.xinghuo_daying2.R

/**
 * 作用：专项练习目录。每行为题号与作答状态（有练习记录即“已做”），点击把位置与该题交给 onClick。
 */
class CataolgAdapter(private val onClick: (Int, ExerciseFrameItem) -> Unit) : BaseAdapter<ExerciseFrameItem>() {

    override fun convertView(context: Context, parent: ViewGroup): View {
        // Sizes are in dp and are scaled by density. At density 3, the 50dp row is 150px high and
        // the 15dp side padding is 45px.
        val density = context.resources.displayMetrics.density
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        row.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (50 * density).toInt())
        row.setPadding((15 * density).toInt(), 0, (15 * density).toInt(), 0)
        val name = TextView(context)
        // These ids must match the ones convert uses, or setText would not find the views.
        name.id = R.id.tv_title
        name.textSize = 15f
        name.setTextColor(Color.parseColor("#222222"))
        // A width of 0 with weight 1 lets the title take all remaining width, pushing the state
        // label to the right edge.
        row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val state = TextView(context)
        state.id = R.id.tv_state
        state.textSize = 13f
        row.addView(state, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return row
    }

    override fun convert(holder: ViewHolder, item: ExerciseFrameItem) {
        // A null or empty userPracticeKey counts as not done.
        val done = !item.userPracticeKey.isNullOrEmpty()
        holder.setText(R.id.tv_title, "第${item.questionSort}题")
                .setText(R.id.tv_state, if (done) "已做" else "未做")
                .setTextColor(R.id.tv_state, Color.parseColor(if (done) "#008aff" else "#999999"))
        // The position in the list, not the adapter position, is reported.
        holder.itemView.setOnClickListener {
            // indexOf searches data on every tap and returns the first equal item. Equal
            // duplicates therefore report the first index, and an item no longer in data reports
            // -1.
            onClick(data.indexOf(item), item)
        }
    }
}
