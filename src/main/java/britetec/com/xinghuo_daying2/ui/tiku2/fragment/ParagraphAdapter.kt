/*
 * Lists question rows, each with a number, an answer and an arrow, and shows rows sorted as "提示"
 * as hint rows with the right answer and no number or arrow. Answer colour depends on stateFlag,
 * other colours on themeType, and text size on themeTypeSize. Changing themeType or calling
 * setThemeSize redraws every row. count marks the last row, which hides its arrow.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.QuestionInfo
import britetec.com.xinghuo_daying2.R

class ParagraphAdapter : BaseAdapter<QuestionInfo>() {


    /** 题目数量*/
    var count = 0

    /** 状态标记，为"3"时按对错显示颜色*/
    var stateFlag = ""

    /**
     * A 1-based index into textSize: 1 gives 12f, 2 gives 14f and 3 gives 16f. It must stay in
     * 1..3 or the lookup in convert throws.
     */
    var themeTypeSize = 1
    private val textSize = mutableListOf(12f, 14f, 16f)

    /**
     *主题一 :1
     *    主题二: 2
     *    夜间模式 3
     * */
    var themeType = 1
        set(value) {
            // The field is stored before notifyDataSetChanged, so the rows rebuild with the new
            // theme.
            field = value
            notifyDataSetChanged()
        }


    /**
     * Same pattern as the themeType setter: store the value, then redraw all rows.
     */
    fun setThemeSize(themeSize: Int) {
        this.themeTypeSize = themeSize
        notifyDataSetChanged()
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // adding it.
        return LayoutInflater.from(context).inflate(R.layout.layout_paragraph, parent, false)
    }

    override fun convert(holder: ViewHolder, item: QuestionInfo) {
        val tvNum = holder.getView(R.id.tv_num) as TextView
        val answer = holder.getView(R.id.tv_option) as TextView

        // A themeTypeSize of 2 reads index 1, so both texts become 14f.
        tvNum.textSize = textSize[themeTypeSize - 1]
        answer.textSize = textSize[themeTypeSize - 1]

        // Hint rows hide the number and arrow and show rightanswer in place of the user's answer.
        if (item.sort == "提示") {
            holder.setVisible(R.id.tv_num, View.GONE)
            holder.setVisible(R.id.iv_right, View.GONE)
            holder.setText(R.id.tv_option, item.rightanswer)
            // A themeType outside 1..3 sets no colour here, so the row keeps the colours it had
            // before.
            when (themeType) {
                1 -> {
                    holder.setBackgrounColor(R.id.view, Color.parseColor("#e6e6e6"))
                    holder.setTextColor(R.id.tv_option, Color.parseColor("#222222"))
                }
                2 -> {
                    holder.setBackgrounColor(R.id.view, ContextCompat.getColor(holder.itemView.context, R.color.color_bdd6bb))
                    holder.setTextColor(R.id.tv_option, Color.parseColor("#222222"))
                }
                3 -> {
                    holder.setBackgrounColor(R.id.view, ContextCompat.getColor(holder.itemView.context, R.color.color_6d6e71))
                    holder.setTextColor(R.id.tv_option, Color.parseColor("#6d6e71"))
                }
            }
        } else {

            // A sort of "5" displays as "5.".
            holder.setText(R.id.tv_num, "${item.sort}.")
            // Set back to visible because a recycled view may have been a hint row that hid them.
            holder.setVisible(R.id.tv_num, View.VISIBLE)
            holder.setVisible(R.id.iv_right, View.VISIBLE)

            // Only stateFlag "3" colours the answer by correctness: isright "1" gives green, "0"
            // gives red, and anything else gives dark grey.
            if (stateFlag == "3") {
                when {
                    item.isright == "1" -> {
                        // 正确
                        holder.setTextColor(R.id.tv_option, Color.parseColor("#FF00CA0D"))
                    }
                    item.isright == "0" -> {
                        //错误
                        holder.setTextColor(R.id.tv_option, Color.parseColor("#FFFF5D32"))
                    }
                    else -> {
                        holder.setTextColor(R.id.tv_option, Color.parseColor("#222222"))
                    }
                }

            } else {
                // 待答 已答
                holder.setTextColor(R.id.tv_option, Color.parseColor("#008AFF"))
            }
            // Themes 1 and 2 give identical number and arrow styling, and only theme 3 switches to
            // grey and the other arrow icon.
            when (themeType) {
                1 -> {
                    holder.setBackgrounColor(R.id.view, Color.parseColor("#222222"))
                    holder.setTextColor(R.id.tv_num, Color.parseColor("#222222"))
                    holder.setImageResource(R.id.iv_right, R.mipmap.ic_tiku_to_right)
                }
                2 -> {
                    holder.setBackgrounColor(R.id.view, Color.parseColor("#222222"))
                    holder.setTextColor(R.id.tv_num, Color.parseColor("#222222"))
                    holder.setImageResource(R.id.iv_right, R.mipmap.ic_tiku_to_right)
                }
                3 -> {
                    holder.setBackgrounColor(R.id.view, ContextCompat.getColor(holder.itemView.context, R.color.color_6d6e71))
                    holder.setTextColor(R.id.tv_num, Color.parseColor("#6d6e71"))
                    holder.setImageResource(R.id.iv_right, R.mipmap.ic_tiku_to_right_1)
                }
            }

            // In state "3" the row shows the user's answer, and otherwise it shows selectOrder.
            val text = if (stateFlag == "3") {
                item.useranswer
            } else {
                item.selectOrder
            }
            holder.setText(R.id.tv_option, text)
        }

        // 最后一项和 提示 隐藏'>'号
        if (holder.bindingAdapterPosition + 1 == count) {
            // bindingAdapterPosition is zero-based, so with a count of 10 the row at position 9
            // hides its arrow. This overrides the VISIBLE set above, and with count left at 0 no
            // row matches.
            holder.setVisible(R.id.iv_right, View.GONE)
        }
    }


}
