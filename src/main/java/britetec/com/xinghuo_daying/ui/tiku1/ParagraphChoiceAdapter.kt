/*
 * Draws each QuestionInfoItem as a row whose border, order-badge background and badge text colour
 * depend on stateFlag, jiexi and the adapter-wide order. The selected order is state shared by all
 * rows: a click stores item.order, redraws every row, then passes item.order and item.isAnswer to
 * ItemClick. Callers set stateFlag, and order if a choice is already known, before binding, and
 * call setJiexi to switch the answer-revealing colours on or off.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ads.demo.R
import com.example.libxhnet.oldapi.bean.QuestionInfoItem

import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

//选择题答案--段落排序
class ParagraphChoiceAdapter(
    val sort: String = "",
    val ItemClick: (String, String) -> Unit

) : BaseAdapter<QuestionInfoItem>() {
    /**
     * Order string of the chosen row; each row is highlighted by string equality with item.order,
     * so two items sharing an order value would both show as selected.
     */
    var order = ""
    var stateFlag:String = ""      //做题状态："0"-未做题，"1"-已做题，"3"-查看正确答案，"4"-单题解析, "5"-全卷解析
    /**
     * When true in states "0", "4" and "5", rows are coloured by correctness and taps do nothing.
     */
    private var jiexi = false


    /**
     * Rebinds every row so the new flag takes effect at once, not only on rows bound later.
     */
    fun setJiexi(flag:Boolean){
        jiexi = flag
        notifyDataSetChanged()
    }

    //填充内容
    override fun convert(holder: ViewHolder, item: QuestionInfoItem) {
        holder.setText(R.id.tv_order, item.order)
            .setText(R.id.tv_content, item.order)
       // State "3" colours only by isAnswer: "0" grey, "1" green, "2" red. Any other value sets no
       // style here. The return skips all click handling below.
       if (stateFlag == "3"){
           if (item.isAnswer == "0"){
               holder.setBackgroundResource(R.id.clItem,britetec.com.xinghuo_daying.R.drawable.shape_4_e6e6e6_stroke)
               holder.setBackgroundResource(R.id.tv_order,britetec.com.xinghuo_daying.R.drawable.shape_4_e6e6e6_stroke)
               holder.setTextColor(R.id.tv_order,Color.parseColor("#5A81F6"))
           }else if (item.isAnswer == "1"){
               holder.setBackgroundResource(R.id.clItem,britetec.com.xinghuo_daying.R.drawable.shape_4_00ca0d_stroke)
               holder.setBackgroundResource(R.id.tv_order,britetec.com.xinghuo_daying.R.drawable.shape_4_00ca0d)
               holder.setTextColor(R.id.tv_order,Color.parseColor("#ffffff"))
           }else if (item.isAnswer == "2"){
               holder.setBackgroundResource(R.id.clItem,britetec.com.xinghuo_daying.R.drawable.shape_4_ff5d32_stroke)
               holder.setBackgroundResource(R.id.tv_order,britetec.com.xinghuo_daying.R.drawable.shape_4_ff5d32)
               holder.setTextColor(R.id.tv_order,Color.parseColor("#ffffff"))
           }
            return
       }

        // States "0", "4" and "5" share this path; "1" and any other value fall through to the
        // plain selection code after it.
        if(stateFlag == "0"  || stateFlag=="4" || stateFlag=="5" ){
            if (jiexi){
                if (item.isAnswer == "0"){
                    holder.setBackgroundResource(R.id.clItem,britetec.com.xinghuo_daying.R.drawable.shape_4_e6e6e6_stroke)
                    holder.setBackgroundResource(R.id.tv_order,britetec.com.xinghuo_daying.R.drawable.shape_4_e6e6e6_stroke)
                    holder.setTextColor(R.id.tv_order,Color.parseColor("#5A81F6"))
                }else if (item.isAnswer == "1"){
                    holder.setBackgroundResource(R.id.clItem,britetec.com.xinghuo_daying.R.drawable.shape_4_00ca0d_stroke)
                    holder.setBackgroundResource(R.id.tv_order,britetec.com.xinghuo_daying.R.drawable.shape_4_00ca0d)
                    holder.setTextColor(R.id.tv_order,Color.parseColor("#ffffff"))
                }
                // Runs after the isAnswer colouring, so a wrong choice is repainted red. For
                // example, with order "B", item B with isAnswer "0" turns red, while with isAnswer
                // "1" it stays green.
                if (order == item.order){
                    if (item.isAnswer != "1"){
                        holder.setBackgroundResource(R.id.clItem, britetec.com.xinghuo_daying.R.drawable.shape_4_ff5d32_stroke)
                        holder.setBackgroundResource(R.id.tv_order, britetec.com.xinghuo_daying.R.drawable.shape_4_ff5d32)
                        holder.setTextColor(R.id.tv_order, Color.parseColor("#ffffff"))
                    }
                }
            }else{
                if (order == item.order){
                    holder.setBackgroundResource(R.id.clItem, britetec.com.xinghuo_daying.R.drawable.shape_4c84ff)
                    holder.setBackgroundResource(R.id.tv_order,britetec.com.xinghuo_daying.R.drawable.shape_choice_order_4c84ff)
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#ffffff"))
                }else{
                    holder.setBackgroundResource(R.id.clItem, britetec.com.xinghuo_daying.R.drawable.shape_4_e6e6e6_stroke)
                    holder.setBackgroundResource(R.id.tv_order,britetec.com.xinghuo_daying.R.drawable.shape_4_e6e6e6_stroke)
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#5A81F6"))
                }

                // The listener is attached only in selection mode, but jiexi is read again when
                // the tap happens, so a row bound before setJiexi(true) ignores taps.
                holder.itemView.setOnClickListener {
                    if (!jiexi){
                        order = item.order
                        // A full rebind is needed because the previously chosen row must drop its
                        // blue highlight.
                        notifyDataSetChanged()
                        ItemClick.invoke(item.order,item.isAnswer)
                    }

                }
            }


            return
        }
        // Plain selection mode used by every remaining state: blue for the chosen order, grey
        // otherwise. Taps here are accepted whatever jiexi is.
        if (order == item.order){
            holder.setBackgroundResource(R.id.clItem, britetec.com.xinghuo_daying.R.drawable.shape_4c84ff)
            holder.setBackgroundResource(R.id.tv_order,britetec.com.xinghuo_daying.R.drawable.shape_choice_order_4c84ff)
            holder.setTextColor(R.id.tv_order, Color.parseColor("#ffffff"))
        }else{
            holder.setBackgroundResource(R.id.clItem, britetec.com.xinghuo_daying.R.drawable.shape_4_e6e6e6_stroke)
            holder.setBackgroundResource(R.id.tv_order,britetec.com.xinghuo_daying.R.drawable.shape_4_e6e6e6_stroke)
            holder.setTextColor(R.id.tv_order, Color.parseColor("#5A81F6"))
        }

        holder.itemView.setOnClickListener {
            order = item.order
            notifyDataSetChanged()
            ItemClick.invoke(item.order,item.isAnswer)
        }

    }


    /**
     * Inflated with attachToRoot false, so the RecyclerView attaches the row itself and the layout
     * params from the parent are kept.
     */
    override fun convertView(context: Context,parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(britetec.com.xinghuo_daying.R.layout.layout_choice_tiku, parent, false)
    }


}
