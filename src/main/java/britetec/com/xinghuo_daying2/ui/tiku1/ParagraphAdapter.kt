/*
 * Binds QuestionInfo rows into layout_paragraph. A row whose sort is "提示" is a hint row: it has no
 * number or arrow and shows rightanswer. Other rows show their sort as a number. When stateFlag is
 * "3" they show useranswer colored by isright; otherwise they show selectOrder in blue. The caller
 * must set count to the row total so the last row hides its arrow.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.QuestionInfo

import britetec.com.xinghuo_daying2.R

class ParagraphAdapter: BaseAdapter<QuestionInfo>() {
    var stateFlag = ""// "3": show the user's answers, colored by correctness
    /**
     * Compared with bindingAdapterPosition+1; if it is left at 0, no row hides its arrow.
     */
    var count = 0

    override fun convert(holder: ViewHolder, item: QuestionInfo) {
        if (item.sort == "提示"){
            holder.setVisible(R.id.tv_num,View.GONE)
            holder.setVisible(R.id.iv_right,View.GONE)
            holder.setTextColor(R.id.tv_option,Color.parseColor("#222222"))
            holder.setBackgrounColor(R.id.view,Color.parseColor("#e6e6e6"))
            holder.setText(R.id.tv_option,item.rightanswer)
        }else{
            holder.setText(R.id.tv_num,"${item.sort}.")
            holder.setVisible(R.id.tv_num,View.VISIBLE)
            holder.setVisible(R.id.iv_right,View.VISIBLE)
            if (stateFlag == "3"){
                // If isright is neither "1" nor "0", the plain text color is set.
                when {
                    item.isright == "1" ->{
                        holder.setTextColor(R.id.tv_option,Color.parseColor("#FF00CA0D"))
                    }
                    item.isright  == "0"->{
                        holder.setTextColor(R.id.tv_option,Color.parseColor("#FFFF5D32"))
                    }
                    else ->{
                        holder.setTextColor(R.id.tv_option,Color.parseColor("#222222"))
                    }
                }
            }else{
                holder.setTextColor(R.id.tv_option,Color.parseColor("#008AFF"))
            }
            holder.setBackgrounColor(R.id.view,Color.parseColor("#222222"))
            // The text source follows the same stateFlag test as the color above, so answers and
            // colors always switch together.
            holder.setText(R.id.tv_option,if (stateFlag == "3")item.useranswer else item.selectOrder)

        }
        // This runs for hint rows too. For example, with count 5, the row at position 4 gives 4+1
        // == 5, so its arrow is hidden.
        if (holder.bindingAdapterPosition+1 == count){
            holder.setVisible(R.id.iv_right,View.GONE)
        }

    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_paragraph,parent,false)
    }

}
