/*
 * Binds QuestionInfo rows into the paragraph layout, either as a hint row or as a numbered answer
 * row. Callers set count, stateFlag and the font step before binding, and setThemeSize changes the
 * step and rebinds every row. With stateFlag "3", answer rows show the user's answer colored by
 * isright; otherwise they show selectOrder in one fixed color.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.libxhnet.oldapi.bean.QuestionInfo

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

class ParagraphAdapter : BaseAdapter<QuestionInfo>() {
    //总数，用于判断是否是最后一个
    var count: Int = 0
    /**
     * Only the value "3" is checked. It switches answer rows to showing useranswer with coloring
     * by isright.
     */
    var stateFlag = ""
    //字号档位
    var themeTypeSize: Int = 1

    /**
     * The list is indexed by themeTypeSize - 1, so steps 1, 2 and 3 give 12, 14 and 16 sp. Any
     * other step throws an index error in convert.
     */
    private val textSize = mutableListOf(
        12f,
        14f, 16f
    )

    fun setThemeSize(themeTypeSize: Int) {
        this.themeTypeSize = themeTypeSize
        notifyDataSetChanged()
    }

    override fun convert(holder: ViewHolder, item: QuestionInfo) {
        val mTvOptionNumber = holder.getView<TextView>(R.id.tv_option_number)
        val tsTvOption = holder.getView<TextView>(R.id.tv_option)
        mTvOptionNumber.textSize = textSize[themeTypeSize - 1]
        tsTvOption.textSize = textSize[themeTypeSize - 1]
        // Rows whose sort is the literal "提示" hide the number and iv_right, and show rightanswer
        // on the lighter background.
        if (item.sort == "提示") {

            holder.setVisible(R.id.tv_option_number, View.GONE)
            holder.setVisible(R.id.iv_right, View.GONE)

            holder.setTextColor(R.id.tv_option, Color.parseColor("#222222"))
            //绑定背景
            holder.setBackgrounColor(
                R.id.tv_content,
                Color.parseColor("#e6e6e6")
            )

            holder.setText(R.id.tv_option, item.rightanswer)
        } else {

            holder.setText(R.id.tv_option_number, item.sort + ".")
            holder.setVisible(R.id.tv_option_number, View.VISIBLE)
            holder.setVisible(R.id.iv_right, View.VISIBLE)
            if (stateFlag == "3") {
                // When isright is neither "1" nor "0", no text color is set here, so the view
                // keeps the color from its last binding.
                if (item.isright == "1") {
                    holder.setTextColor(R.id.tv_option, Color.parseColor("#FF00CA0D"))
                } else if (item.isright == "0") {
                    holder.setTextColor(R.id.tv_option, Color.parseColor("#FFFF5D32"))
                }
            } else {
                holder.setTextColor(R.id.tv_option, Color.parseColor("#008AFF"))
            }

            //绑定背景
            holder.setBackgrounColor(
                R.id.tv_content,
                Color.parseColor("#222222")
            )
            holder.setText(
                R.id.tv_option,
                if (stateFlag == "3") {
                    item.useranswer
                } else {
                    item.selectOrder
                }
            )
        }

        // This runs after both branches so it overrides the VISIBLE set above. For example, with
        // count 5 the row at position 4 hides iv_right. If count is left at 0, no row matches.
        if (holder.bindingAdapterPosition + 1 == count) {
            holder.setVisible(R.id.iv_right, View.GONE)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(R.layout.layout_paragraph, parent, false)
}
