/*
 * Shows the options of one exam question as a list of rows under a text header and colours each
 * row from the current mode and the user's pick. convert chooses one of four paths: stateFlag "3"
 * shows stored results, stateFlag "0", "4" or "5" allows one pick until setJiexi(true) reveals the
 * answers, questionType "2" toggles picks into a joined string, and any other case is single
 * choice. The shared state is order: each click rewrites it, calls notifyDataSetChanged so every
 * row redraws against it, then hands it to ItemClick.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ads.demo.R as AdsR
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import org.jetbrains.anko.textColor
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder
import britetec.com.xinghuo_daying.utlis.DeviceUtil

/**
 * ItemClick receives the selection (one option's order, or the joined string for questionType "2")
 * and the isAnswer value of the clicked option.
 */
class ChoiceAdapter(val sort: String = "", val questionType: String = "", val ItemClick: ((String, String) -> Unit)) : BaseAdapter<QuestionInfoItem>(true) {

    /**
     * Only the stateFlag "0", "4" and "5" path reads this flag; changing it redraws every row.
     */
    private var jiexi = false
    /**
     * Holds the picked option's order, or for questionType "2" the picks joined in click order,
     * such as "AC".
     */
    var order = ""
    /**
     * Checked before questionType, so stateFlag "3", "0", "4" or "5" takes precedence over
     * multiple-choice handling.
     */
    var stateFlag = ""
    fun setJiexi(flag: Boolean) {
        jiexi = flag
        notifyDataSetChanged()
    }

    override fun convert(holder: ViewHolder, item: QuestionInfoItem) {
        holder.setText(R.id.tv_choice, item.order)
                .setText(AdsR.id.tv_content, item.content)
        // This path sets no click listener, so it only displays each option's stored isAnswer
        // value as grey, green or red.
        if (stateFlag == "3") {
            if (item.isAnswer() == "0") {
                holder.setBackgroundResource(R.id.ll_root, R.drawable.shape_4_e6e6e6_stroke)
                holder.setBackgroundResource(R.id.tv_choice, R.drawable.shape_4_e6e6e6_stroke)
                holder.setTextColor(R.id.tv_choice, Color.parseColor("#5A81F6"))
            } else if (item.isAnswer() == "1") {
                holder.setBackgroundResource(R.id.ll_root, R.drawable.shape_4_00ca0d_stroke)
                holder.setBackgroundResource(R.id.tv_choice, R.drawable.shape_4_00ca0d)
                holder.setTextColor(R.id.tv_choice, Color.parseColor("#ffffff"))
            } else if (item.isAnswer() == "2") {
                holder.setBackgroundResource(R.id.ll_root, R.drawable.shape_4_ff5d32_stroke)
                holder.setBackgroundResource(R.id.tv_choice, R.drawable.shape_4_ff5d32)
                holder.setTextColor(R.id.tv_choice, Color.parseColor("#ffffff"))
            }
        } else if (stateFlag == "0" || stateFlag == "4" || stateFlag == "5") {
            // In reveal mode each row is first coloured from isAnswer, then the user's own pick is
            // recoloured if it was not correct.
            if (jiexi) {
                if (item.isAnswer() == "0") {
                    holder.setBackgroundResource(R.id.ll_root, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setBackgroundResource(R.id.tv_choice, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setTextColor(R.id.tv_choice, Color.parseColor("#5A81F6"))
                } else if (item.isAnswer() == "1") {
                    holder.setBackgroundResource(R.id.ll_root, R.drawable.shape_4_00ca0d_stroke)
                    holder.setBackgroundResource(R.id.tv_choice, R.drawable.shape_4_00ca0d)
                    holder.setTextColor(R.id.tv_choice, Color.parseColor("#ffffff"))
                }
                // If the user picked "B" and B has isAnswer "0", the row is first set grey, then
                // overwritten red. A correct pick stays green.
                if (order == item.order && item.isAnswer() != "1") {
                    holder.setBackgroundResource(R.id.ll_root, R.drawable.shape_4_ff5d32_stroke)
                    holder.setBackgroundResource(R.id.tv_choice, R.drawable.shape_4_ff5d32)
                    holder.setTextColor(R.id.tv_choice, Color.parseColor("#ffffff"))
                }
            } else {
                if (order == item.order) {
                    holder.setBackgroundResource(R.id.ll_root, R.drawable.shape_4c84ff)
                    holder.setBackgroundResource(R.id.tv_choice, R.drawable.shape_choice_order_4c84ff)
                    holder.setTextColor(R.id.tv_choice, Color.parseColor("#ffffff"))
                } else {
                    holder.setBackgroundResource(R.id.ll_root, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setBackgroundResource(R.id.tv_choice, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setTextColor(R.id.tv_choice, Color.parseColor("#5A81F6"))
                }
                // The listener checks jiexi again at click time, so a click that lands after
                // setJiexi(true) but before the redraw changes nothing.
                holder.itemView.setOnClickListener {
                    if (!jiexi) {
                        order = item.order
                        notifyDataSetChanged()
                        ItemClick.invoke(item.order, item.isAnswer())
                    }
                }
            }
        } else if (questionType == "2") {
            // Multiple choice: order collects every selected option
            if (order.contains(item.order)) {
                holder.setBackgroundResource(R.id.ll_root, R.drawable.shape_4c84ff)
                holder.setBackgroundResource(R.id.tv_choice, R.drawable.shape_choice_order_4c84ff)
                holder.setTextColor(R.id.tv_choice, Color.parseColor("#ffffff"))
            } else {
                holder.setBackgroundResource(R.id.ll_root, R.drawable.shape_4_e6e6e6_stroke)
                holder.setBackgroundResource(R.id.tv_choice, R.drawable.shape_4_e6e6e6_stroke)
                holder.setTextColor(R.id.tv_choice, Color.parseColor("#5A81F6"))
            }
            holder.itemView.setOnClickListener {
                // Toggling works on the whole string: with order "AC", a tap on A gives "C" and a
                // tap on B gives "CB".
                if (order.contains(item.order)) order = order.replace(item.order, "") else order += item.order
                notifyDataSetChanged()
                // This path passes the whole joined selection, while the single-choice paths pass
                // only the tapped option's order.
                ItemClick.invoke(order, item.isAnswer())
            }
        } else {
            // Plain single choice: only the row whose order equals the stored pick is highlighted.
            if (order == item.order) {
                holder.setBackgroundResource(R.id.ll_root, R.drawable.shape_4c84ff)
                holder.setBackgroundResource(R.id.tv_choice, R.drawable.shape_choice_order_4c84ff)
                holder.setTextColor(R.id.tv_choice, Color.parseColor("#ffffff"))
            } else {
                holder.setBackgroundResource(R.id.ll_root, R.drawable.shape_4_e6e6e6_stroke)
                holder.setBackgroundResource(R.id.tv_choice, R.drawable.shape_4_e6e6e6_stroke)
                holder.setTextColor(R.id.tv_choice, Color.parseColor("#5A81F6"))
            }
            holder.itemView.setOnClickListener {
                order = item.order
                notifyDataSetChanged()
                ItemClick.invoke(item.order, item.isAnswer())
            }
        }
    }


    override fun convertView(context: Context, parent: ViewGroup): View {
        // attachToRoot is false because the RecyclerView attaches each row itself.
        return LayoutInflater.from(context)
                .inflate(R.layout.layout_choice_kaoyan, parent, false)
    }

    override fun header(holder: ViewHolder) {
        // Question types "1" and "2" get an empty header title, while other types show sort.
        if (questionType == "1" || questionType == "2") {
            holder.setText(AdsR.id.tv_title, "")
        } else {
            holder.setText(AdsR.id.tv_title, sort)
        }
    }

    override fun headerView(context: Context, parent: ViewGroup): View {
        val textView = TextView(context)
        val params = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The 15dp bottom margin is converted to pixels before it is applied.
        params.setMargins(0, 0, 0, DeviceUtil.dp2px(context, 15f).toInt())
        textView.layoutParams = params
        // This id lets header() set the title through the same AdsR.id.tv_title that the holder
        // looks up.
        textView.id = AdsR.id.tv_title
        textView.textColor = ContextCompat.getColor(context, R.color.color_222)
        textView.textSize = 12f
        return textView
    }

}
