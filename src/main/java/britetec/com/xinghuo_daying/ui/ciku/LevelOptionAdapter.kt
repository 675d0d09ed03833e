/*
 * Renders the answer choices of a quiz item as a list and colours each row from the shared
 * chooseOption string. While that string is empty, every row looks neutral, and tapping a row
 * passes its OptionInfo to onItemClick. Once the caller stores a value there, rebinding paints the
 * correct option green. If the stored value matches a wrong option's order, that option is painted
 * red.
 */
package britetec.com.xinghuo_daying.ui.ciku

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.libxhnet.oldapi.bean.OptionInfo

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder
import britetec.com.xinghuo_daying.utlis.DeviceUtil

class LevelOptionAdapter(val onItemClick: (item: OptionInfo) -> Unit) : BaseAdapter<OptionInfo>(false, true, true) {

    /**
     * Letter labels by row position. Only the first eleven rows get a letter; later rows fall back
     * to the option's own order.
     */
    var options =
        arrayOf("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K")
    /**
     * Empty means nothing is answered yet. "-1" means reveal the answer without any pick. Any
     * other value is compared with the OptionInfo.order of each row.
     */
    var chooseOption = ""

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_level_option, parent, false)
    }

    /**
     * Spacer footer whose height converts 0 dp, so it takes up no room.
     */
    override fun footerView(context: Context, parent: ViewGroup): View? {
        val view = View(context)
        view.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            DeviceUtil.dp2px(context, 0f).toInt()
        )
        return view
    }

    override fun emptyView(context: Context, parent: ViewGroup): View? {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_empty_1, parent, false)
        val tvEmptyText = view.findViewById<TextView>(R.id.tv)
        tvEmptyText.text = "这里什么都没有哦~"
        return view
    }

    override fun convert(holder: ViewHolder, item: OptionInfo) {
        // Example: position 2 gives pre 3 and the label "C". Position 11 gives pre 12, which is
        // above the 11 letters, so item.order is shown instead.
        val pre = holder.bindingAdapterPosition + 1
        holder.setText(
            R.id.tv_pre,
            if (pre > options.size) item.order else options[holder.bindingAdapterPosition]
        )
        holder.setText(R.id.tv_content, item.content)
        if (chooseOption == "") {
            //未选择
            holder.setSelected(R.id.cl_root, false)
            holder.setBackgroundResource(R.id.cl_root, R.drawable.shape_30_f5f6f9)
            holder.setTextColor(R.id.tv_pre, Color.parseColor("#FFC4CBDE"))
            holder.setTextColor(R.id.tv_content, Color.parseColor("#FF222222"))
        } else if (chooseOption == "-1") {
            //已选择 显示正确答案
            if (item.isAnswer() == "1") {
                holder.setSelected(R.id.cl_root, true)
                holder.setBackgroundResource(R.id.cl_root, R.drawable.shape_30_dffadc_fff)
                holder.setTextColor(R.id.tv_pre, Color.parseColor("#FF62CA00"))
                holder.setTextColor(R.id.tv_content, Color.parseColor("#FF62CA00"))
            }
        } else if (chooseOption == item.order) {
            if (item.isAnswer() == "1") {
                holder.setSelected(R.id.cl_root, true)
                holder.setBackgroundResource(R.id.cl_root, R.drawable.shape_30_dffadc_fff)
                holder.setTextColor(R.id.tv_pre, Color.parseColor("#FF62CA00"))
                holder.setTextColor(R.id.tv_content, Color.parseColor("#FF62CA00"))
            } else {
                holder.setSelected(R.id.cl_root, true)
                holder.setBackgroundResource(R.id.cl_root, R.drawable.shape_30_ffe6e0_fff)
                holder.setTextColor(R.id.tv_pre, Color.parseColor("#FFFF2E00"))
                holder.setTextColor(R.id.tv_content, Color.parseColor("#FFFF2E00"))
            }
        } else {
            // Rows that were not picked change only when they hold the answer, so the correct
            // choice shows in green beside a wrong pick.
            if (item.isAnswer() == "1") {
                holder.setSelected(R.id.cl_root, true)
                holder.setBackgroundResource(R.id.cl_root, R.drawable.shape_30_dffadc_fff)
                holder.setTextColor(R.id.tv_pre, Color.parseColor("#FF62CA00"))
                holder.setTextColor(R.id.tv_content, Color.parseColor("#FF62CA00"))
            }
        }
        // Taps count only before an answer is recorded. The adapter never sets chooseOption
        // itself, so the owner of the callback must set it to stop further taps.
        holder.setOnClickListener(R.id.cl_root) {
            if (chooseOption == "") {
                onItemClick(item)
            }
        }
    }
}
