/*
 * Binds the answer options of one question, labels each row, and shows which choices are right and
 * wrong once the user picks one. The first tap stores the pick in order, reports it through
 * ItemClick and rebinds every row.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.video

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.example.libxhutils.utils.ConstUtils

import britetec.com.xinghuo_daying2.R

class ChoiceAdapter(val ItemClick: (String,String) -> Unit) : BaseAdapter<QuestionInfoItem>(false) {

    /**
     * Empty until the first tap. Once it is set, later taps are ignored and the colours are shown.
     */
    var order:String ="" //已选择的选项

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_choice_knowledge, parent, false)
    }

    override fun convert(holder: ViewHolder, item: QuestionInfoItem) {
        // Rows whose position falls within ConstUtils.options take their label by position. If
        // there were four labels, the fifth row (position 4) would fall back to item.order.
        holder.setText(R.id.tv_order,if(holder.bindingAdapterPosition + 1 > ConstUtils.options.size) item.order else ConstUtils.options[holder.bindingAdapterPosition])
        holder.setText(R.id.tv_content,item.content)
        //如果为选项 设置默认样式
        if(item.isAnswer ==  "0"){
            holder.setBackgroundResource(R.id.cl,R.drawable.shape_6_fff_edeff0)
            holder.setTextColor(R.id.tv_order,Color.parseColor("#222222"))
            holder.setTextColor(R.id.tv_content,Color.parseColor("#222222"))
        }else if(order.isNotEmpty() && item.isAnswer == "1"){ //点击后如果正确展示正确的样式
            holder.setBackgroundResource(R.id.cl,R.drawable.shape_6_fff_62ca00)
            holder.setTextColor(R.id.tv_content,Color.parseColor("#62ca00"))
            holder.setTextColor(R.id.tv_order,Color.parseColor("#62ca00"))
        }
        // This runs after the branch above, so the picked row gets red styling when it is not the
        // answer.
        if(order.isNotEmpty() && order == item.order && item.isAnswer != "1"){ //点击后如果错误 展示错误的样式
            holder.setBackgroundResource(R.id.cl,R.drawable.shape_6_fff_ff2e00)
            holder.setTextColor(R.id.tv_content,Color.parseColor("#ff2e00"))
            holder.setTextColor(R.id.tv_order,Color.parseColor("#ff2e00"))
        }

        holder.itemView.setOnClickListener {
            if(order.isEmpty()){
                order = item.order
                // Sends the same label shown on the row, plus item.isAnswer. notifyDataSetChanged
                // then redraws all rows so the correct answer turns green.
                ItemClick(if(holder.bindingAdapterPosition + 1 > ConstUtils.options.size) item.order else ConstUtils.options[holder.bindingAdapterPosition],item.isAnswer)
                notifyDataSetChanged()
            }
        }


    }
}
