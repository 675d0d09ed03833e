/*
 * Shows the options of one question as selectable rows under a title header, colouring each row by
 * the current selection and, in some states, by isAnswer. The host sets the mutable fields order,
 * stateFlag and jiexi, which decide how convert paints each row and whether a tap is accepted. A
 * tap updates order and calls notifyDataSetChanged so every row recolours against the new
 * selection. It then passes the selection and the tapped option's isAnswer to ItemClick.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.example.libxhutils.utils.DeviceUtil
import britetec.com.xinghuo_daying2.R

class ChoiceAdapter(
    val sort: String = "",
    val questionType: String = "",
    val ItemClick: (String, String) -> Unit
) : BaseAdapter<QuestionInfoItem>(true) {
    /**
     * Holds the selected option's order value. For questionType "2" in the default branch, it
     * holds several orders joined together.
     */
    var order: String = ""
    /**
     * Chooses one of three rendering branches: "3", then "0"/"4"/"5", then any other value,
     * including the default empty string.
     */
    var stateFlag = ""
    override fun convert(holder: ViewHolder, item: QuestionInfoItem) {
        holder.setText(R.id.tv_order, item.order).setText(R.id.tv_content, item.content)
        // This branch colours rows only by isAnswer and sets no click listener.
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
        } else if (stateFlag == "0" || stateFlag == "4" || stateFlag == "5") {
            // Correct options ("1") turn green. Afterwards the selected order, if it is not
            // correct, is repainted red. For example, with order "B" and correct option "C", B is
            // red, C is green and the rest are grey.
            if (jiexi) {
                if (item.isAnswer == "0") {
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#5A81F6"))
                } else if (item.isAnswer == "1") {
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_00ca0d_stroke)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_00ca0d)
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#ffffff"))
                }
                if (order == item.order && item.isAnswer != "1") {
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_ff5d32_stroke)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_ff5d32)
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#ffffff"))
                }
            } else {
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
                    // jiexi is checked again at tap time because setJiexi can change it after this
                    // row was bound.
                    if (!jiexi) {
                        order = item.order
                        notifyDataSetChanged()// 通知数据源已经改变了，你快点刷新，不然数据对不上
                        /*回调*/ItemClick.invoke(order, item.isAnswer)
                    }
                }
            }
        } else {
            if (questionType == "2") {
                // Selection here is a substring test on the combined order string.
                if (order.contains(item.order)) {
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4c84ff)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_choice_order_4c84ff)
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#ffffff"))
                } else {
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#5A81F6"))
                }
                holder.itemView.setOnClickListener {
                    // A tap toggles the option: with order "AC", tapping B gives "ACB", then
                    // tapping A gives "CB". The string follows tap order, not option order, and
                    // replace drops every occurrence.
                    if (order.contains(item.order)) {
                        order = order.replace(item.order, "")
                    } else {
                        order += item.order
                    }
                    notifyDataSetChanged()// 通知数据源已经改变了，你快点刷新，不然数据对不上
                    /*回调*/ItemClick.invoke(order, item.isAnswer)
                }
            } else {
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
                    // order is set before the redraw so that every row compares against the new
                    // single selection.
                    order = item.order
                    notifyDataSetChanged()// 通知数据源已经改变了，你快点刷新，不然数据对不上
                    /*回调*/ItemClick.invoke(item.order, item.isAnswer)
                }
            }
        }
    }

    /**
     * Changed only through setJiexi, which also redraws every row.
     */
    private var jiexi: Boolean = false
    fun setJiexi(flag: Boolean) {
        jiexi = flag
        notifyDataSetChanged()
    }

    override fun header(holder: ViewHolder) {
        // Types "1" and "2" show an empty header; every other type shows sort.
        if (questionType == "1" || questionType == "2")
            holder.setText(
                R.id.tv_title,
                ""
            )
        else
            holder.setText(R.id.tv_title, sort)
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_choice_kaoyan, parent, false)
    }

    override fun headerView(context: Context, parent: ViewGroup): View {
        return with(context) {
            TextView(this).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    // Adds a 15dp bottom margin, converted to pixels, between the title and the
                    // first option row.
                    setMargins(0, 0, 0, DeviceUtil.dp2px(this@with, 15f).toInt())
                }
                id = R.id.tv_title
                setTextColor(ContextCompat.getColor(context, R.color.color_222))
                textSize = 12f
            }
        }
    }
}
