/*
 * Draws the option rows of a choice question and tracks which option the user picks. stateFlag
 * selects one of three modes. "3" shows the stored result from isAnswer and sets no click
 * handling. Any value other than "0", "4" or "5" lets the user pick freely. "0", "4" and "5" allow
 * picking until setJiexi(true) switches to the reveal look, after which taps no longer change the
 * pick. Each pick stores the option label in order, redraws all rows, and passes that label and
 * its isAnswer to ItemClick.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.biji

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import britetec.com.xinghuo_daying2.R

class ParagraphChoiceAdapter(val sort: String = "", val ItemClick:(order:String,right:String) -> Unit): BaseAdapter<QuestionInfoItem>() {

    /**
     * Holds the picked option label; a row is highlighted when its own label equals it, so setting
     * it before the rows bind preselects that row, and the empty default highlights none.
     */
    var order = ""
    var stateFlag = ""
    private var jiexi = false

    /**
     * Redraws every row because in modes "0", "4" and "5" the flag decides which branch convert
     * takes.
     */
    fun setJiexi(boolean: Boolean){
        jiexi = boolean
        notifyDataSetChanged()
    }


    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_choice_tiku,parent,false)
    }

    override fun convert(holder: ViewHolder, item: QuestionInfoItem) {
        holder.setText(R.id.tv_order,item.order)
            .setText(R.id.tv_content,item.order)

        //查看解析
        if (stateFlag == "3") {
            if (item.isAnswer == "0") {
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_e6e6e6_stroke)
                holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_e6e6e6_stroke)
                holder.setTextColor(R.id.tv_order,Color.parseColor("#5A81F6"))
            } else if (item.isAnswer == "1") {
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_00ca0d_stroke)
                holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_00ca0d)
                holder.setTextColor(R.id.tv_order,Color.parseColor("#ffffff"))
            } else if (item.isAnswer == "2") {
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_ff5d32_stroke)
                holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_ff5d32)
                holder.setTextColor(R.id.tv_order,Color.parseColor("#ffffff"))
            }
            return
        }

        //做题中 或选择错题 模式
        if (stateFlag != "0" && stateFlag != "4" && stateFlag != "5") {

            //点选项 ABCD
            if (order == item.order) {
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_4c84ff)
                holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_choice_order_4c84ff)
                holder.setTextColor(R.id.tv_order,Color.parseColor("#ffffff"))
            } else {
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_e6e6e6_stroke)
                holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_e6e6e6_stroke)
                holder.setTextColor(R.id.tv_order,Color.parseColor("#5A81F6"))
            }

            // The listener captures this row's item, so a tap stores its label, redraws the list
            // to move the highlight, reports the pick with the item's isAnswer, and then reports
            // the click to the tracking helper.
            holder.itemView.setOnClickListener {
                order = item.order
                notifyDataSetChanged()
                ItemClick.invoke(item.order, item.isAnswer)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

        } else {

            //点解析 当前做对的
            if (jiexi) {

                if (item.isAnswer == "0") {
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setTextColor(R.id.tv_order,Color.parseColor("#5A81F6"))
                } else if (item.isAnswer == "1") {
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_00ca0d_stroke)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_00ca0d)
                    holder.setTextColor(R.id.tv_order,Color.parseColor("#ffffff"))
                }
                // Runs after the isAnswer colouring so that it overrides the plain look for a
                // wrongly picked option.
                if(order == item.order && item.isAnswer != "1"){//当前选的 不是正确答案
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_ff5d32_stroke)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_ff5d32)
                    holder.setTextColor(R.id.tv_order,Color.parseColor("#ffffff"))
                }

            } else { //点选项 ABCD

                if (order == item.order) {
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4c84ff)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_choice_order_4c84ff)
                    holder.setTextColor(R.id.tv_order,Color.parseColor("#ffffff"))
                } else{
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setTextColor(R.id.tv_order,Color.parseColor("#5A81F6"))
                }

                holder.itemView.setOnClickListener {
                    // No listener is set while jiexi is true, so a recycled view can keep one from
                    // earlier; reading the flag again at tap time stops that listener from
                    // changing the pick.
                    if(!jiexi) {
                        order = item.order
                        notifyDataSetChanged()
                        ItemClick.invoke(item.order,item.isAnswer)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }

            }

        }


    }
}
