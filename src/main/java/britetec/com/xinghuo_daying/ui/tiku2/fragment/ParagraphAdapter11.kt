/*
 * Binds QuestionInfo rows into the paragraph layout like ParagraphAdapter, with an added theme
 * setting. Hint rows take their background from themeType: 1 uses a fixed color and 2 uses a color
 * resource. Answer rows always show useranswer, whatever stateFlag is. Assigning themeTypeSize or
 * themeType rebinds the whole list at once.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.example.libxhnet.oldapi.bean.QuestionInfo

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

class ParagraphAdapter11 : BaseAdapter<QuestionInfo>() {
    //总数，用于判断是否是最后一个
    var count: Int = 0
    var stateFlag = ""
    //字号档位
    var themeTypeSize: Int = 1
        set(value) {
            // Every assignment, even of the same value, calls notifyDataSetChanged so visible rows
            // pick up the new font step.
            field = value;
            notifyDataSetChanged()
        }
    //主题类型
    var themeType: Int = 1
        set(value) {
            field = value;
            notifyDataSetChanged()
        }

    /**
     * Steps 1 to 3 map to 12, 14 and 16 sp through themeTypeSize - 1. Any other step throws in
     * convert.
     */
    private val textSize = mutableListOf(
        12f,
        14f, 16f
    )

    override fun convert(holder: ViewHolder, item: QuestionInfo) {
        val mTvOptionNumber = holder.getView<TextView>(R.id.tv_option_number)
        val tsTvOption = holder.getView<TextView>(R.id.tv_option)
        mTvOptionNumber.textSize = textSize[themeTypeSize - 1]
        tsTvOption.textSize = textSize[themeTypeSize - 1]
        if (item.sort == "提示") {

            holder.setVisible(R.id.tv_option_number, View.GONE)
            holder.setVisible(R.id.iv_right, View.GONE)

            holder.setTextColor(R.id.tv_option, Color.parseColor("#222222"))
            //绑定背景
            when (themeType) {
                1 -> holder.setBackgrounColor(
                    R.id.tv_content,
                    Color.parseColor("#e6e6e6")
                )
                2 -> holder.setBackgrounColor(
                    R.id.tv_content,
                    ContextCompat.getColor(holder.itemView.context, R.color.color_bdd6bb)
                )
            }

            holder.setText(R.id.tv_option, item.rightanswer)
        } else {
            holder.setText(R.id.tv_option_number, item.sort + ".")
            holder.setVisible(R.id.tv_option_number, View.VISIBLE)
            holder.setVisible(R.id.iv_right, View.VISIBLE)
            // Here stateFlag "3" only changes the text color. The text set below is useranswer
            // either way.
            if (stateFlag == "3") {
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
            holder.setText(R.id.tv_option, item.useranswer)
        }

        // This check runs last so it overrides the VISIBLE set for answer rows. The caller must
        // set count; for example, count 3 hides iv_right on position 2.
        if (holder.bindingAdapterPosition + 1 == count) {
            holder.setVisible(R.id.iv_right, View.GONE)
        }

    }

    override fun convertView(context: Context, parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(R.layout.layout_paragraph, parent, false)
}
