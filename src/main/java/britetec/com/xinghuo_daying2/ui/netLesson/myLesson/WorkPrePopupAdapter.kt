/*
 * Binds each preparation item to a row showing its name and a done or to-do label.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.libxhnet.oldapi.bean.BookRes
import com.pelvivel.appcommon.widgets.ExactHeightTextView
import britetec.com.xinghuo_daying2.R

/**
 * 课前预习 rows: the name of each preparation item and whether it is done (isFinish "1").
 */
class WorkPrePopupAdapter(data: List<BookRes>) :
    BaseQuickAdapter<BookRes, BaseViewHolder>(R.layout.layout_work_pre_popup_course_item, data) {

    override fun convert(holder: BaseViewHolder, item: BookRes) {
        holder.getView<ExactHeightTextView>(R.id.tvTitle1).text = item.name
        // The tag view is hidden on every row.
        holder.getView<TextView>(R.id.tvTag).visibility = View.GONE
        // Any isFinish other than exactly "1", null included, shows 去完成. Putting "1" first keeps a
        // null isFinish from failing the comparison.
        holder.getView<TextView>(R.id.tvState).text = if ("1" == item.isFinish) "已完成" else "去完成"
    }
}
