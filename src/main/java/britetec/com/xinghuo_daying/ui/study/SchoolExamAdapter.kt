/*
 * Binds each CData item to a school exam card. Card colours alternate between two schemes by row,
 * and the action button's label depends on the item's state. Taps on that button are reported
 * through the adapter's child-click listener.
 */
package britetec.com.xinghuo_daying.ui.study

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.libxhnet.oldapi.bean.CData

import britetec.com.xinghuo_daying.R

class SchoolExamAdapter : BaseQuickAdapter<CData, BaseViewHolder>(R.layout.layout_school_exam) {
    override fun convert(helper: BaseViewHolder, item: CData) {
        when {
            // Rows 0, 2, 4 and so on get the first scheme, and rows 1, 3 and so on get the second.
            helper.layoutPosition % 2 == 0 -> {
                helper.setBackgroundRes(R.id.ctl1, R.drawable.shape_10_school_exam1)
                helper.setBackgroundRes(R.id.imgr1, R.mipmap.school_r11)
                helper.setTextColor(R.id.title, ContextCompat.getColor(helper.itemView.context,R.color.color_286762))
            }
            else -> {
                helper.setBackgroundRes(R.id.ctl1, R.drawable.shape_10_school_exam2)
                helper.setBackgroundRes(R.id.imgr1, R.mipmap.school_r1)
                helper.setTextColor(R.id.title, ContextCompat.getColor(helper.itemView.context,R.color.color_9d5719))
            }
        }
        helper.setText(R.id.title, item.title)
        // State "2" and state "1" each get their own label; any other value, null included, gets
        // the start-exam label.
        helper.setText(R.id.next, when {
            item.state == "2" -> "查看测评报告"
            item.state == "1" -> "继续考试"
            else -> "立即考试"
        })
        // Registers the button so that taps reach the adapter's item-child click listener instead
        // of the whole-item click.
        helper.addOnClickListener(R.id.next)
    }
}
