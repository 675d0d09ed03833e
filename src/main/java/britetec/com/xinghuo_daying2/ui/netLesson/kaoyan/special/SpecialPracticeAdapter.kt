/*
 * Renders PracticeBean rows as fixed-height items showing the practice name and a status label
 * taken from the item's state string. State "2" gives the finished label and marks the label view
 * selected, "1" gives the continue label, and any other state leaves the label blank. A tap hands
 * the whole item to ItemClick, so the caller decides what happens from its state.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.special

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.PracticeBean
import com.example.libxhutils.utils.DeviceUtil
import britetec.com.xinghuo_daying2.R

class SpecialPracticeAdapter(var ItemClick: (PracticeBean) -> Unit) : BaseAdapter<PracticeBean>(false, true, false) {
    override fun convert(holder: ViewHolder, item: PracticeBean) {
        val context = holder.itemView.context
        (holder.getView(R.id.ctl_item) as ConstraintLayout).run {
            // Padding and size are set in code on every bind, overriding whatever the layout file
            // gives ctl_item: 20dp left and right, 65dp tall, full width.
            setPadding(DeviceUtil.dp2px(context, 20F).toInt(), 0, DeviceUtil.dp2px(context, 20F).toInt(), 0)
            // RecyclerView.LayoutParams is used here, so ctl_item is expected to be the row's root
            // view placed directly in the RecyclerView.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 65F).toInt())
        }
        (holder.getView(R.id.tv_title) as TextView).apply {
            textSize = 16F
        }
        (holder.getView(R.id.tv_right) as TextView).apply {
            // Only state "2" sets selected; "1", "0" or null clear it, so a recycled row never
            // keeps the selected look from an earlier item.
            isSelected = "2" == item.state
            text = when {
                "2" == item.state -> "已完成"
                "1" == item.state -> "继续做题"
                else -> ""
            }
        }
        holder.setText(R.id.tv_title, item.name)
        // The item captured at bind time is passed, not a position, so the handler gets the bean
        // as it was when drawn.
        holder.itemView.setOnClickListener { ItemClick.invoke(item) }
    }

    override fun convertView(context: Context, parent: ViewGroup): View = LayoutInflater.from(context)
            .inflate(R.layout.layout_special_practice, parent, false)

    override fun emptyView(context: Context, parent: ViewGroup): View = LayoutInflater.from(context)
            .inflate(R.layout.layout_empty_1, parent, false)
            .apply { findViewById<TextView>(R.id.tv).text = "暂无数据" }
}
