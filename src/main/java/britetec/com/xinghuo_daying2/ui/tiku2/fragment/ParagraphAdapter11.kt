/*
 * Binds one row per QuestionInfo in a paragraph answer list. A row whose sort is "提示" is a hint:
 * it shows rightanswer with its number and arrow hidden. Any other row shows its number and the
 * user's answer, coloured by stateFlag. themeType and themeTypeSize choose the colours and text
 * size, and setting either one redraws every row. Setting count or stateFlag does not trigger a
 * redraw.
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

class ParagraphAdapter11: BaseAdapter<QuestionInfo>() {
    /**
     * Expected row total, compared with the row position to hide the arrow on the last row; if it
     * doesn't match the list size, no row or the wrong row loses its arrow.
     */
    var count: Int =0
    var stateFlag:String=""
    /**
     * 1-based index into textSize. Any value outside 1..3 throws at bind time.
     */
    var themeTypeSize:Int=1
    set(value) {
        field = value
        notifyDataSetChanged()
    }
    /**
     * Theme 1, 2 or 3; any other value skips both when blocks, so the recycled view keeps whatever
     * colours it had before.
     */
    var themeType:Int=1
    set(value) {
        field = value
        notifyDataSetChanged()
    }
    /**
     * Indexed by themeTypeSize-1, so size 2 gives 14f. TextView.textSize takes sp units.
     */
    private val textSize = mutableListOf(12f,14f,16f)
    override fun convert(holder: ViewHolder, item: QuestionInfo) {
        val tvNum = holder.getView(R.id.tv_num) as TextView
        val tvOption = holder.getView(R.id.tv_option) as TextView
        tvNum.textSize = textSize[themeTypeSize-1]
        tvOption.textSize = textSize[themeTypeSize-1]
        // Hint row: only the option text is shown, and it holds rightanswer instead of useranswer.
        if (item.sort=="提示") {
            holder.setVisible(R.id.tv_num, View.GONE)
            holder.setVisible(R.id.iv_right, View.GONE)
            when (themeType) {
                1 -> {
                    holder.setBackgrounColor(R.id.view, Color.parseColor("#e6e6e6"))
                    holder.setTextColor(R.id.tv_option,Color.parseColor("#222222"))
                }
                2 -> {
                    holder.setBackgrounColor(
                        R.id.view,
                        ContextCompat.getColor(holder.itemView.context, R.color.color_bdd6bb)
                    )
                    holder.setTextColor(R.id.tv_option,Color.parseColor("#222222"))
                }
                3 -> {
                    holder.setBackgrounColor(
                        R.id.view,
                        ContextCompat.getColor(holder.itemView.context, R.color.color_6d6e71)
                    )
                    holder.setTextColor(R.id.tv_option,Color.parseColor("#6d6e71"))
                }
            }
            holder.setText(R.id.tv_option, item.rightanswer)
        }
        else{
            // The sort value becomes the number label, for example "3" gives "3.".
            holder.setText(R.id.tv_num, "${item.sort}.")
            // Both views are set visible again because a recycled view may have been hidden by an
            // earlier hint row.
            holder.setVisible(R.id.tv_num, View.VISIBLE)
            holder.setVisible(R.id.iv_right, View.VISIBLE)
            // Only stateFlag "3" colours by correctness. An isright value other than "1" or "0"
            // sets the plain text colour.
            if(stateFlag=="3"){
                if(item.isright=="1")
                    holder.setTextColor(R.id.tv_option,Color.parseColor("#FF00CA0D"))
                else if(item.isright=="0")
                    holder.setTextColor(R.id.tv_option,Color.parseColor("#FFFF5D32"))
                else
                    holder.setTextColor(R.id.tv_option,Color.parseColor("#222222"))
            }else{
                holder.setTextColor(R.id.tv_option,Color.parseColor("#008AFF"))
            }
            holder.setText(R.id.tv_option, item.useranswer)
            // Themes 1 and 2 set identical values here; only theme 3 changes the divider, the
            // number colour and the arrow icon.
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
                    holder.setBackgrounColor(
                        R.id.view,
                        ContextCompat.getColor(holder.itemView.context, R.color.color_6d6e71)
                    )
                    holder.setTextColor(R.id.tv_num, Color.parseColor("#6d6e71"))
                    holder.setImageResource(R.id.iv_right, R.mipmap.ic_tiku_to_right_1)
                }
            }
        }
        // bindingAdapterPosition is 0-based, so with count 5 the row at position 4 hides its
        // arrow.
        if(holder.bindingAdapterPosition+1==count){
            holder.setVisible(R.id.iv_right, View.GONE)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        // attachToRoot is false, leaving the parent to attach the row.
        return LayoutInflater.from(context).inflate(R.layout.layout_paragraph, parent, false)
    }
}
