/*
 * Shows a question's answer options as a list and colours them once the user picks one. Each row
 * gets a label from ConstUtils.options by its position, or the item's own order past the end of
 * that list, plus its content. Once order holds the picked item's order, rows whose isAnswer is
 * "1" turn green, and the picked row turns red if its isAnswer is not "1". A click counts only
 * while order is empty; it then reports the label and isAnswer through ItemClick and redraws every
 * row.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.video

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder
import britetec.com.xinghuo_daying.utlis.ConstUtils

class ChoiceAdapter(val ItemClick: (order:String, isAnswer:String)->Unit) : BaseAdapter<QuestionInfoItem>(false) {
    /**
     * Empty until the first click, then holds the picked item's order; nothing here resets it, so
     * later clicks are ignored.
     */
    var order = ""
    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.layout_choice_knowledge, parent, false)
    }

    override fun convert(holder: ViewHolder, item: QuestionInfoItem) {
        // Example: with three labels in ConstUtils.options, position 3 gives 4 > 3, so item.order
        // is shown instead.
        holder.setText(R.id.tv_number, if(holder.bindingAdapterPosition+1 > ConstUtils.options.size) item.order else ConstUtils.options[holder.bindingAdapterPosition])
        holder.setText(R.id.tv_content, item.content)
        if(item.isAnswer == "0"){
            holder.setBackgroundResource(R.id.rl_layout_choice, R.drawable.shape_6_fff_edeff0)
            holder.setTextColor(R.id.tv_number, Color.parseColor("#222222"))
            holder.setTextColor(R.id.tv_content, Color.parseColor("#222222"))
        }else{
            if(order.isNotEmpty() && item.isAnswer=="1"){
                holder.setBackgroundResource(R.id.rl_layout_choice, R.drawable.shape_6_fff_62ca00)
                holder.setTextColor(R.id.tv_content, Color.parseColor("#62ca00"))
                holder.setTextColor(R.id.tv_number, Color.parseColor("#62ca00"))
            }
        }

        // Runs after the answer colouring, so a wrong pick replaces the neutral style with red.
        if (order.isNotEmpty() && order == item.order && item.isAnswer != "1") {
            holder.setBackgroundResource(R.id.rl_layout_choice, R.drawable.shape_6_fff_ff2e00)
            holder.setTextColor(R.id.tv_content, Color.parseColor("#ff2e00"))
            holder.setTextColor(R.id.tv_number, Color.parseColor("#ff2e00"))
        }

        holder.itemView.setOnClickListener { view ->
            // Only the first choice is accepted
            if (order.isEmpty()){
                order = item.order
                ItemClick(if(holder.bindingAdapterPosition+1 > ConstUtils.options.size) item.order else ConstUtils.options[holder.bindingAdapterPosition], item.isAnswer)
                // Every row is redrawn because each row's colour depends on order.
                notifyDataSetChanged()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
