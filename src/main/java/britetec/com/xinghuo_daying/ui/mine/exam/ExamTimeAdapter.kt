/*
 * Draws exam rows, a message when the list is empty, and a blank spacer below the list. Each row's
 * days value is split into characters, one per digit view. Values under 10 get a leading zero.
 */
package britetec.com.xinghuo_daying.ui.mine.exam

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder
import britetec.com.xinghuo_daying.utlis.DeviceUtil
import com.example.libxhnet.oldapi.bean.ExamList

class ExamTimeAdapter : BaseAdapter<ExamList>(false, true, true) {
    /**
     * There are four digit slots. Characters past the fourth are not shown, and unused slots are
     * hidden.
     */
    private var nums = arrayListOf(R.id.num_0, R.id.num_1, R.id.num_2, R.id.num_3)
    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.item_exam_time, parent, false)
    }

    override fun emptyView(context: Context, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_ebook_empty, parent, false)
        view.findViewById<TextView>(R.id.tv).text = "暂无倒计时~"
        return view
    }

    override fun footerView(context: Context, parent: ViewGroup) = View(context).apply {
        // A full-width blank 60dp spacer under the list.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 60f).toInt())
    }

    override fun convert(holder: ViewHolder, item: ExamList) {
        // The values 0 and 8 are View.VISIBLE and View.GONE. The top line appears only on the row
        // at position 0.
        if (holder.bindingAdapterPosition == 0) {
            holder.setVisible(R.id.line_top, 0)
        } else {
            holder.setVisible(R.id.line_top, 8)
        }

        holder.setText(com.galdarix.cellarette.baselibrary.R.id.tv_name, item.name)
        val nums = // 取出字符，判断是否 小于10 ，否则直接显示
            (if (item.days.toInt() < 10) "0${item.days}" else item.days).toCharArray()
        if (nums.isNotEmpty()) {
            // Every slot is set each time, because recycled rows may still have old digits or
            // visibility.
            repeat(this.nums.size) {
                if (it < nums.size) {
                    holder.setText(this.nums[it], nums[it].toString())
                    holder.setVisible(this.nums[it], 0)
                } else {
                    holder.setVisible(this.nums[it], 8)
                }
            }
        }
    }
}
