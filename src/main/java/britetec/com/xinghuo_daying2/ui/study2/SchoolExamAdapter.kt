/*
 * Binds one school exam row per CData item, alternating two colour schemes by row and choosing the
 * button label from the item's state. Rows at even positions get the first background, image and
 * title colour, and rows at odd positions get the second set. The label view tv2 is registered as
 * a child click target, so taps on it reach the host's item-child-click listener rather than the
 * whole-row click.
 */
package britetec.com.xinghuo_daying2.ui.study2

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.libxhnet.oldapi.bean.CData

import britetec.com.xinghuo_daying2.R

class SchoolExamAdapter : BaseQuickAdapter<CData, BaseViewHolder>(R.layout.layout_school_exam) {

    override fun convert(helper: BaseViewHolder, item: CData) {

        // layoutPosition is the row's position in the RecyclerView, so any header view is counted
        // in the alternation.
        if (helper.layoutPosition % 2 == 0) {
            helper.setBackgroundRes(R.id.ctl1, R.drawable.shape_10_school_exam1)
            helper.setBackgroundRes(R.id.imgr1, R.mipmap.school_r11)
            helper.setTextColor(R.id.title,
                    ContextCompat.getColor(helper.itemView.getContext(), R.color.color_286762))
        } else {
            helper.setBackgroundRes(R.id.ctl1, R.drawable.shape_10_school_exam2)
            helper.setBackgroundRes(R.id.imgr1, R.mipmap.school_r1)
            helper.setTextColor(R.id.title,
                    ContextCompat.getColor(helper.itemView.getContext(), R.color.color_9d5719))
        }
        helper.setText(R.id.title, item.title)
        // State "2" gives "查看测评报告", "1" gives "继续考试", and any other value, null included, gives
        // "立即考试".
        helper.setText(R.id.tv2, if (item.state == "2") "查看测评报告" else if (item.state == "1") "继续考试" else "立即考试")

        helper.addOnClickListener(R.id.tv2)
    }
}
