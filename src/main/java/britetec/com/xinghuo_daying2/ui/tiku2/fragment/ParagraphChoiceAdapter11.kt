/*
 * Binds each QuestionInfoItem to a choice row that shows its order, with text size taken from
 * themeTypeSize and colours and stroke shapes taken from themeType. When stateFlag is "3", each
 * row's look follows the item's isAnswer value and convert sets no click listener. Otherwise the
 * row whose order equals the shared order field gets the 4c84ff shapes. Tapping a row stores its
 * order, redraws every row and then reports the order and isAnswer to ItemClick. setTheme and
 * setThemeSize change the shared fields and redraw the list, because convert reads them on every
 * bind.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.QuestionInfoItem

import britetec.com.xinghuo_daying2.R

class ParagraphChoiceAdapter11(val sort: String = "", val  ItemClick: (String, String) -> Unit) :
    BaseAdapter<QuestionInfoItem>() {
    var themeType = 1                       //主题模式 1 默认 2 护眼模式 3 夜间模式
    var themeTypeSize = 1                       //字体大小  1 小 2 中 3 大
    /**
     * Order of the highlighted row outside review mode; it is set by a row tap or from outside,
     * and every row whose order equals it is highlighted.
     */
    var order: String = ""
    /**
     * "3" switches convert to answer-review styling with no tap handling; any other value allows
     * selection.
     */
    var stateFlag: String = ""

    /**
     * Text sizes indexed by themeTypeSize - 1, so themeTypeSize must be 1 to 3 or convert throws;
     * for example, 2 picks 16f.
     */
    private val textSize = mutableListOf<Float>(14f, 16f, 18f)

    fun setTheme(type: Int) {
        themeType = type
        notifyDataSetChanged()
    }

    fun setThemeSize(type: Int) {
        themeTypeSize = type
        notifyDataSetChanged()
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_choice_tiku, parent, false)
    }

    @SuppressLint("WrongConstant", "ResourceAsColor")
    override fun convert(holder: ViewHolder, item: QuestionInfoItem) {
        holder.setText(R.id.tv_order, item.order)
            .setText(R.id.tv_content, item.order)

        (holder.getView(R.id.tv_order) as TextView).apply {
            // Kotlin's textSize setter calls setTextSize(float), so the value is in sp.
            textSize = this@ParagraphChoiceAdapter11.textSize[themeTypeSize - 1]
        }
        (holder.getView(R.id.tv_content) as TextView).apply {
            textSize = this@ParagraphChoiceAdapter11.textSize[themeTypeSize - 1]
        }
        // Only night mode (3) changes the content colour; every other themeType uses the dark
        // default.
        if (themeType == 3) {
            holder.setTextColor(R.id.tv_content, Color.parseColor("#FF6D6E71"))
        } else {
            holder.setTextColor(R.id.tv_content, Color.parseColor("#222222"))
        }
        if (stateFlag == "3") {
            when {
                // The branches are checked in order: isAnswer "0" is styled by theme, while "1"
                // and "2" ignore the theme. Any other isAnswer, or "0" with a themeType outside 1
                // to 3, matches nothing and leaves the reused view's earlier backgrounds.
                item.isAnswer == "0" && themeType == 2 -> {
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_b0cbae_stroke)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_b0cbae_stroke)
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#ff008aff"))
                }
                item.isAnswer == "0" && themeType == 1 -> {
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#ff008aff"))
                }
                item.isAnswer == "0" && themeType == 3 -> {
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_6d6e71_stroke)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_6d6e71_stroke)
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#ff008aff"))
                }
                item.isAnswer == "1" -> {
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_00ca0d_stroke)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_00ca0d)
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#ffffff"))
                }
                item.isAnswer == "2" -> {
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_ff5d32_stroke)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_ff5d32)
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#ffffff"))
                }
            }
        } else {
            // Compares strings, so several items with the same order would all be highlighted.
            if (order == item.order) {
                holder.setBackgroundResource(R.id.cl, R.drawable.shape_4c84ff)
                holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_choice_order_4c84ff)
                holder.setTextColor(R.id.tv_order, Color.parseColor("#ffffff"))
            } else {
                // Unselected rows take the theme's stroke shape; a themeType outside 1 to 3
                // changes nothing here.
                if (themeType == 2) {
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_b0cbae_stroke)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_b0cbae_stroke)
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#ff008aff"))
                } else if (themeType == 1) {
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_e6e6e6_stroke)
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#ff008aff"))
                } else if (themeType == 3) {
                    holder.setBackgroundResource(R.id.cl, R.drawable.shape_4_6d6e71_stroke)
                    holder.setBackgroundResource(R.id.tv_order, R.drawable.shape_4_6d6e71_stroke)
                    holder.setTextColor(R.id.tv_order, Color.parseColor("#ff008aff"))
                }
            }
            // The listener is attached only outside review mode.
            holder.itemView.setOnClickListener {
                // order is updated before the redraw so the next bind moves the highlight; tapping
                // a row with order "B" sets order to "B", and only rows with order "B" render
                // highlighted.
                order = item.order

                notifyDataSetChanged()
                // The callback runs after the redraw is requested and passes the item's order and
                // isAnswer.
                ItemClick(item.order, item.isAnswer)
            }
        }
    }
}
