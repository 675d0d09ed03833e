/*
 * Binds CData items to school exam rows. Rows alternate between two color themes by position, and
 * the action button's label is chosen from the item's state. tv2 is registered as a child click
 * target, so the host reacts through the adapter's item-child click listener.
 */
package com.example.appxhstudy

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.appxhindex2.R
import com.example.libxhnet.oldapi.bean.CData

class SchoolExamAdapter : BaseQuickAdapter<CData, BaseViewHolder>(R.layout.layout_school_exam) {


    override fun convert(helper: BaseViewHolder, item: CData) {
        when {
            // layoutPosition includes any header rows, so adding a header flips which items get
            // the first theme. Positions 0, 2 and 4 use the first theme; 1 and 3 use the second.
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
        // "2" shows the view-report label, "1" shows continue-exam, and any other state, including
        // unknown values, shows take-exam-now.
        when {
            item.state == "2" -> {
                helper.setText(R.id.tv2, "查看测评报告")
            }
            item.state == "1" -> {
                helper.setText(R.id.tv2, "继续考试")
            }
            else -> {
                helper.setText(R.id.tv2, "立即考试")
            }
        }
        // Must be called on every bind so that taps on tv2 reach the item-child click listener
        // with this row's position.
        helper.addOnClickListener(R.id.tv2)
    }
}
