/*
 * Renders a question's answer options as a list. Each row is labelled with a letter by its
 * position and styled from the shared displayMode and chooseOption. convert fills the label and
 * text, picks test or practice styling, and passes taps to onItemClick only while chooseOption is
 * empty. This adapter never sets chooseOption itself, so the caller must assign it and refresh the
 * list to lock further taps and show the result. Test mode only highlights the chosen row, while
 * practice mode marks correct answers and a wrong choice.
 */
package britetec.com.xinghuo_daying2.ui.ciku

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.OptionInfo
import com.example.libxhutils.utils.DeviceUtil
import britetec.com.xinghuo_daying2.R

class LevelOptionAdapter(
    val onItemClick: (OptionInfo) -> Unit
) : BaseAdapter<OptionInfo>(false, true, true) {

    /**
     * There are eleven labels, so positions 0 to 10 get a letter and later rows show item.order
     * instead. For example, position 3 gives "D", and at position 11 the check 12 > 11 picks
     * item.order.
     */
    var options: Array<String> = arrayOf("A", "B", "C", "D", "E","F","G","H","I","J","K")
    /**
     * An empty string means nothing is chosen and taps are live. In practice mode "-1" reveals the
     * correct answers with no pick. Any other value is matched against item.order.
     */
    var chooseOption: String = ""
    /**
     * 展示模式：1是练习模式，2是测试模式
     */
    var displayMode: String = MODE_PRACTICE

    companion object {
        const val MODE_PRACTICE = "1"
        const val MODE_TEST = "2"
    }

    override fun convert(holder: ViewHolder, item: OptionInfo) {
        holder.setText(
            R.id.tv_pre,
            if ((holder.bindingAdapterPosition + 1) > options.size)
                item.order
            else
                options[holder.bindingAdapterPosition]
        )
        holder.setText(R.id.tv_content, item.content)

        // Any displayMode value other than MODE_TEST falls through to practice styling.
        if (displayMode == MODE_TEST) {
            bindTestMode(holder, item)
        } else {
            bindPracticeMode(holder, item)
        }

        holder.setOnClickListener(R.id.ctl_item) {
            // Once chooseOption is non-empty, including "-1", taps are ignored, which keeps an
            // answer from being changed after it is shown.
            if(chooseOption == "") {
                onItemClick(item)
            }
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View =
        LayoutInflater.from(context)
            .inflate(R.layout.layout_level_option, parent, false)

    override fun footerView(context: Context, parent: ViewGroup): View =
        View(context).apply {
            // A zero-height footer adds no visible space.
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DeviceUtil.dp2px(context, 0f).toInt()
            )
        }

    override fun emptyView(context: Context, parent: ViewGroup): View =
        LayoutInflater.from(context)
            .inflate(R.layout.layout_empty_1, parent, false).apply {
                findViewById<TextView>(R.id.tv).text = "这里什么都没有哦~"
            }

    /**
     * 绑定测试模式的选项样式
     */
    private fun bindTestMode(holder: ViewHolder, item: OptionInfo) {
        // 重置样式
        setDefaultState(holder)

        // 如果选中，只显示选中状态
        if (chooseOption == item.order) {
            // Only the picked row changes in test mode; correct answers are never revealed here,
            // so the result stays hidden.
            holder.setSelected(R.id.ctl_item, true)
            holder.setBackgroundResource(R.id.ctl_item, R.drawable.shape_30_008aff_f5f6f9)
            holder.setTextColor(R.id.tv_pre, Color.WHITE)
            holder.setTextColor(R.id.tv_content, Color.WHITE)
        }
        // 不显示错误或正确的标记
    }

    /**
     * 绑定练习模式的选项样式
     */
    private fun bindPracticeMode(holder: ViewHolder, item: OptionInfo) {
        // 处理选项样式
        if (chooseOption == "") {
            // 未选择任何选项，所有选项保持默认状态
            setDefaultState(holder)
        } else if (chooseOption == "-1") {
            // 选择了-1，显示正确答案为正确状态
            setDefaultState(holder)
            // isAnswer is compared as the string "1", and any other value counts as a wrong
            // option.
            if (item.isAnswer == "1") { // 正确答案
                holder.setSelected(R.id.ctl_item, true)
                holder.setBackgroundResource(R.id.ctl_item, R.drawable.shape_30_dffadc_fff)
                holder.setTextColor(R.id.tv_pre, Color.parseColor("#FF62CA00"))
                holder.setTextColor(R.id.tv_content, Color.parseColor("#FF62CA00"))
            }
        } else if (chooseOption == item.order) {
            // 当前选项是用户选择的
            if (item.isAnswer == "1") { // 选择了正确答案
                // This branch skips setDefaultState because both outcomes set all four properties
                // that the reset would touch.
                holder.setSelected(R.id.ctl_item, true)
                holder.setBackgroundResource(R.id.ctl_item, R.drawable.shape_30_dffadc_fff)
                holder.setTextColor(R.id.tv_pre, Color.parseColor("#FF62CA00"))
                holder.setTextColor(R.id.tv_content, Color.parseColor("#FF62CA00"))
            } else { // 选择了错误答案
                holder.setSelected(R.id.ctl_item, true)
                holder.setBackgroundResource(R.id.ctl_item, R.drawable.shape_30_ffe6e0_fff)
                holder.setTextColor(R.id.tv_pre, Color.parseColor("#FFFF2E00"))
                holder.setTextColor(R.id.tv_content, Color.parseColor("#FFFF2E00"))
            }
        } else { // 未选择的选项
            // The reset is needed because holders are recycled and could keep an earlier row's
            // highlight.
            setDefaultState(holder)
            // 如果这个选项是正确答案，也要用绿色标出
            if (item.isAnswer == "1") {
                holder.setSelected(R.id.ctl_item, true)
                holder.setBackgroundResource(R.id.ctl_item, R.drawable.shape_30_dffadc_fff)
                holder.setTextColor(R.id.tv_pre, Color.parseColor("#FF62CA00"))
                holder.setTextColor(R.id.tv_content, Color.parseColor("#FF62CA00"))
            }
        }
    }

    /**
     * 重置item为默认状态
     */
    private fun setDefaultState(holder: ViewHolder) {
        // Resets every property that any styling branch changes, so calling this first leaves no
        // leftover state before optional highlighting.
        holder.setSelected(R.id.ctl_item, false)
        holder.setBackgroundResource(R.id.ctl_item, R.drawable.shape_30_f5f6f9)
        holder.setTextColor(R.id.tv_pre, Color.parseColor("#FFC4CBDE"))
        holder.setTextColor(R.id.tv_content, Color.parseColor("#FF222222"))
    }
}
