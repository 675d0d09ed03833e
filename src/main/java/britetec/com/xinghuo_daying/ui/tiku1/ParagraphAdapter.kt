/*
 * Binds paragraph-question options from QuestionInfo rows into layout_paragraph views. A row whose
 * sort is 提示 is drawn as a plain hint showing rightanswer, with no sort label or iv_right. Other
 * rows show the sort label and, when stateFlag is "3", the user's answer colored by isright;
 * otherwise they show selectOrder in blue. count, set by the caller, marks which row is last so
 * that its iv_right is hidden.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.example.libxhnet.oldapi.bean.QuestionInfo

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

/**
 * desc   : 段落题选项展示
 */
class ParagraphAdapter() : BaseAdapter<QuestionInfo>() {
    /**
     * Only the value "3" changes rendering; any other value uses the blue selectOrder display.
     */
    var stateFlag = ""
    var count = 0
    override fun convert(holder: ViewHolder, item: QuestionInfo) {
        if (item.sort == "提示") {
            holder.setVisible(R.id.tv_sort, View.GONE)
            holder.setVisible(R.id.iv_right, View.GONE)
            holder.setTextColor(R.id.tv_option, Color.parseColor("#222222"))
            holder.setBackgrounColor(R.id.view_line, Color.parseColor("#e6e6e6"))
            holder.setText(R.id.tv_option, item.rightanswer)
        } else {
            holder.setText(R.id.tv_sort, item.sort + ".")
            holder.setVisible(R.id.tv_sort, View.VISIBLE)
            holder.setVisible(R.id.iv_right, View.VISIBLE)
            if (stateFlag == "3") {
                if (item.isright == "1") {
                    holder.setTextColor(R.id.tv_option, Color.parseColor("#FF00CA0D"))
                } else if (item.isright == "0") {
                    holder.setTextColor(R.id.tv_option, Color.parseColor("#FFFF5D32"))
                }
            } else {
                holder.setTextColor(R.id.tv_option, Color.parseColor("#008AFF"))
            }
            holder.setBackgrounColor(R.id.view_line, Color.parseColor("#222222"))
            holder.setText(
                R.id.tv_option,
                if (stateFlag == "3") item.useranswer else item.selectOrder
            )
        }
        // Positions are zero-based, so with count 4 the row at position 3 hides iv_right; with
        // count 0 no row does.
        if (holder.bindingAdapterPosition + 1 == count) {
            holder.setVisible(R.id.iv_right, View.GONE)
        }


    }

    override fun convertView(context: Context, parent: ViewGroup) =
        LayoutInflater.from(context).inflate(R.layout.layout_paragraph, parent, false)
}
