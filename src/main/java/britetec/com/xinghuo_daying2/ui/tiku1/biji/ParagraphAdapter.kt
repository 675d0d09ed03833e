/*
 * Binds each QuestionInfo as one row of an answer sequence, in one of two looks: a hint row when
 * sort is "提示", and a numbered answer row otherwise. stateFlag chooses whether a numbered row
 * shows the user's answer coloured by correctness or the current selection in blue. The caller
 * sets count, which marks the last row so its trailing icon can be hidden.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.biji

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.QuestionInfo

import britetec.com.xinghuo_daying2.R

class ParagraphAdapter : BaseAdapter<QuestionInfo>() {

    /**
     * Only the exact value "3" switches rows to the answer-review look; the empty default and
     * every other value use the selection look.
     */
    var stateFlag = ""//3 查看答案解析；其他则是做题或选择错题
    var count = 0

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.layout_paragraph, parent, false)
    }

    override fun convert(holder: ViewHolder, item: QuestionInfo) {

        if (item.sort == "提示") {
            holder.setVisible(R.id.tv_num, View.GONE)
            holder.setVisible(R.id.iv_right, View.GONE)
            holder.setTextColor(R.id.tv_option, Color.parseColor("#222222"))
            holder.setBackgrounColor(R.id.view, Color.parseColor("#e6e6e6"))
            // A hint row shows rightanswer in dark text on a light divider, with no number and no
            // trailing icon.
            holder.setText(R.id.tv_option, item.rightanswer)
        } else {
            holder.setText(R.id.tv_num, "${item.sort}.")
            // Both views are made visible again on every numbered row because rows are recycled,
            // and a view last used as a hint row or as the last row may still have them hidden.
            holder.setVisible(R.id.tv_num, View.VISIBLE)
            holder.setVisible(R.id.iv_right, View.VISIBLE)
            // In mode 3 the colour follows isright; a value other than "1" or "0" sets the plain
            // text colour.
            if (stateFlag == "3") {
                if (item.isright == "1") {
                    holder.setTextColor(R.id.tv_option, Color.parseColor("#FF00CA0D"))
                } else if (item.isright == "0") {
                    holder.setTextColor(R.id.tv_option, Color.parseColor("#FFFF5D32"))
                } else {
                    holder.setTextColor(R.id.tv_option, Color.parseColor("#222222"))
                }
            } else {
                holder.setTextColor(R.id.tv_option, Color.parseColor("#008AFF"))
            }
            holder.setBackgrounColor(R.id.view, Color.parseColor("#222222"))
            holder.setText(R.id.tv_option,if (stateFlag == "3") item.useranswer else item.selectOrder)
        }

        //移除 最后一个 的 右侧图标
        if (holder.bindingAdapterPosition + 1 == count) {
            holder.setVisible(R.id.iv_right, View.GONE)
        }

    }

}
