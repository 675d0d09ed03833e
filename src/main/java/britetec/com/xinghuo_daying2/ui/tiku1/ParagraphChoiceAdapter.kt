/*
 * Shows each QuestionInfoItem as a choice row whose look and tap behaviour depend on stateFlag,
 * jiexi and the currently chosen order. convert picks one of three modes from stateFlag: "3"
 * styles rows only from isAnswer; "0", "4" and "5" either show the answer styling (jiexi on) or
 * allow picking; any other value always allows picking. A tap stores the row's order, rebinds
 * every row so only that row is highlighted, then reports the choice through ItemClick.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.QuestionInfoItem

import britetec.com.xinghuo_daying2.R

/**
 * ItemClick receives the tapped row's order and isAnswer, in that order, after the selection has
 * been redrawn.
 */
class ParagraphChoiceAdapter(val sort: String = "",val ItemClick: (String, String) -> Unit):
    BaseAdapter<QuestionInfoItem>() {
    //order当前选中的题号，state当前试题的作答状态
    var order = ""
    /**
     * Compared only against "3", "0", "4" and "5"; any other value, including the empty default,
     * falls into the last branch of convert.
     */
    var stateFlag = ""
    /**
     * Read only in the "0"/"4"/"5" mode; setJiexi rebinds every row so the new mode shows at once.
     */
    private var jiexi = false
    fun setJiexi(flag:Boolean){
        jiexi = flag
        notifyDataSetChanged()
    }

    override fun convert(holder: ViewHolder, item: QuestionInfoItem) {
        holder.setText(R.id.tv_order, item.order)
        // Both text views get the same order value.
        holder.setText(R.id.tv_content, item.order)
        // Mode "3" sets no click listener, and an isAnswer other than "0", "1" or "2" leaves the
        // row's drawables and text colour as they were.
        if (stateFlag == "3") {
            if (item.isAnswer == "0") {
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_e6e6e6_stroke)
                holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_e6e6e6_stroke)
                holder.setTextColor(R.id.tv_order, Color.parseColor("#5A81F6"))
            } else if (item.isAnswer == "1") {
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_00ca0d_stroke)
                holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_00ca0d)
                holder.setTextColor(R.id.tv_order, Color.parseColor("#ffffff"))
            } else if (item.isAnswer == "2") {
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_ff5d32_stroke)
                holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_ff5d32)
                holder.setTextColor(R.id.tv_order, Color.parseColor("#ffffff"))
            }
        }else if (stateFlag == "0" || stateFlag == "4" || stateFlag == "5"){
            if (jiexi){
                if (item.isAnswer == "0") {
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#5A81F6"))
                } else if (item.isAnswer == "1") {
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_00ca0d_stroke)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_00ca0d)
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#ffffff"))
                }
                // Runs after the isAnswer styling and overrides it. For example, if order is "B"
                // and row B has isAnswer "0", it is first drawn plain and then redrawn with the
                // same drawables that isAnswer "2" gets in mode "3". A chosen row with isAnswer
                // "1" keeps its "1" styling.
                if (order == item.order && item.isAnswer != "1"){
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_ff5d32_stroke)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_ff5d32)
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#ffffff"))
                }
            }else{
                // The row whose order equals the stored order gets the selected drawables, and
                // every other row is reset to the plain style.
                if (order == item.order) {
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4c84ff)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_choice_order_4c84ff)
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#ffffff"))
                } else {
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#5A81F6"))
                }
                holder.itemView.setOnClickListener {
                    // jiexi is checked when the tap happens, not when the row is bound, so taps
                    // stop as soon as setJiexi(true) is called.
                    if (!jiexi){
                        // order must be updated before notifyDataSetChanged so the rebind moves
                        // the highlight to this row.
                        order = item.order
                        notifyDataSetChanged()
                        ItemClick(item.order, item.isAnswer)
                    }

                }
            }

        } else {
            // Same selection behaviour as the non-jiexi branch, but the tap is never blocked.
            if (order == item.order){
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_4c84ff)
                holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_choice_order_4c84ff)
                holder.setTextColor(R.id.tv_order, Color.parseColor("#ffffff"))
            }else {
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_e6e6e6_stroke)
                holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_e6e6e6_stroke)
                holder.setTextColor(R.id.tv_order, Color.parseColor("#5A81F6"))
            }
            holder.itemView.setOnClickListener {
                order = item.order
                notifyDataSetChanged()
                ItemClick(item.order, item.isAnswer)

            }
        }
    }

    /**
     * The parent is passed only for layout params; attachToRoot is false because the RecyclerView
     * adds the view itself.
     */
    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_choice_tiku, parent, false)
    }
}
