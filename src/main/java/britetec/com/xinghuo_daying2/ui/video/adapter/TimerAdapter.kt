/*
 * Shows the sleep-timer choices in a list and highlights the one currently chosen. Each item is an
 * Int: -2 means off, -1 means stop when the current audio finishes, and any other value is a
 * number of minutes. A tap stores the item in timer, which redraws the whole list, and then passes
 * the value to onClick.
 */
package britetec.com.xinghuo_daying2.ui.video.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import britetec.com.xinghuo_daying2.R

class TimerAdapter(val onClick: (timer: Int) -> Unit) : BaseAdapter<Int>() {

    /**
     * 定时
     */
    var timer: Int = -2
        set(value) {
            // Every row compares itself against this value, so all rows are redrawn to move the
            // selection and bold style to the new item.
            field = value
            notifyDataSetChanged()
        }

    /**
     * The row whose item equals timer is marked selected and bold, and every other row is normal.
     * With timer = 15, only the "15分钟" row is highlighted.
     */
    override fun convert(holder: ViewHolder, item: Int) {
        holder.setText(
            R.id.tv_content,
            when (item) {
                -2 -> "不开启"
                -1 -> "播完<br>当前音频"
                else -> "${item}分钟"
            }
        ).setSelected(R.id.tv_content, timer == item).setTypeface(
            R.id.tv_content,
            Typeface.defaultFromStyle(if (timer == item) Typeface.BOLD else Typeface.NORMAL)
        ).itemView.setOnClickListener {
            // The selection is updated before the callback runs, so the list already shows the new
            // choice when onClick handles it.
            timer = item
            onClick(item)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(R.layout.layout_speed, parent, false)

}
