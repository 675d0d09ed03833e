/*
 * Binds each month-study row: a title, a "beat X% of classmates" line, and two label-value-unit
 * lines (the learner's own figure and the average), each paired with either a progress bar or a
 * dot. convert fills a reused holder from one MonthList1 and wires a click on the row container to
 * the constructor's onItemClick. The other overrides supply the row layout, the empty-state layout
 * with its text and background, and a blank 60dp footer.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.MonthList1
import com.example.libxhutils.utils.DeviceUtil
import britetec.com.xinghuo_daying2.R

class MonthStudy1Adapter(var onItemClick: (item: MonthList1, position: Int) -> Unit) : BaseAdapter<MonthList1>(false, false, true) {

    override fun convert(holder: ViewHolder, item: MonthList1) {


        val ctl_background = holder.getView(R.id.csl1) as ConstraintLayout
        val tv_LessonTitle = holder.getView(R.id.tv2) as TextView
        val tv_proformat = holder.getView(R.id.tv_pro) as TextView
        val tv_time = holder.getView(R.id.tv_me_time) as TextView
        val tv_time_more2 = holder.getView(R.id.tv_class_time) as TextView
        val tv_time_more1 = holder.getView(R.id.tv_time_rate) as TextView
        val pb_me_time = holder.getView(R.id.pb_me_time) as ProgressBar
        val point_me_time = holder.getView(R.id.point_me_time) as View
        val pb_class_time = holder.getView(R.id.pb_class_time) as ProgressBar
        val point_class_time = holder.getView(R.id.point_class_time) as View


        tv_LessonTitle.text = item.title
        tv_proformat.text = item.titleSuffix
        tv_time_more1.text = "超越了 ${item.beat}% 的同学"

        // Only the value is wrapped in the colored font tag. A null mine, or a null field inside
        // it, is interpolated as the literal text "null".
        tv_time.text = Html.fromHtml("${item.mine?.label}<font color='#008AFF'> ${item.mine?.value} </font>${item.mine?.unit}")
        tv_time_more2.text = Html.fromHtml("${item.average?.label}<font color='#008AFF'> ${item.average?.value} </font>${item.average?.unit}")


        // A missing percent counts as 0, so zero, negative or absent shows the dot instead of the
        // bar. Both branches set both views so a reused holder never keeps the previous row's
        // state.
        if ((item.mine?.percent?.toFloat() ?: 0F) > 0F) {
            point_me_time.visibility = View.INVISIBLE
            pb_me_time.visibility = View.VISIBLE
            // The guard above ensures the !! sees a value here. A percent of 42.7 becomes progress
            // 42 because toInt truncates.
            pb_me_time.progress = item.mine?.percent!!.toFloat().toInt()

        } else {
            pb_me_time.visibility = View.INVISIBLE
            point_me_time.visibility = View.VISIBLE
        }

        // Same rule as the personal bar, applied to the average figure.
        if ((item.average?.percent?.toFloat() ?: 0F) > 0F) {
            point_class_time.visibility = View.INVISIBLE
            pb_class_time.visibility = View.VISIBLE
            pb_class_time.progress = item.average?.percent!!.toFloat().toInt()
        } else {
            pb_class_time.visibility = View.INVISIBLE
            point_class_time.visibility = View.VISIBLE
        }



        holder.getView<View>(R.id.csl1).setOnClickListener {
            // layoutPosition is read at click time, not at bind time, so the reported position
            // follows later inserts or removals.
            onItemClick(item, holder.layoutPosition)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View =
            LayoutInflater.from(context).inflate(R.layout.activity_moth_data_item1, parent, false)

    override fun emptyView(context: Context, parent: ViewGroup): View =
            LayoutInflater.from(context).inflate(R.layout.layout_empty_work, parent, false)

    override fun empty(holder: ViewHolder) {
        val context = holder.itemView.context
        holder.setText(R.id.tv_empty, "现在还没有数据~")
        (holder.getView(R.id.ll_empty) as LinearLayout).background = ContextCompat.getDrawable(context, R.drawable.shape_12_ff)
    }


    /**
     * A plain full-width view 60dp high that leaves blank space after the last row.
     */
    override fun footerView(context: Context, parent: ViewGroup): View = View(context).also {
        it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 60F).toInt())
    }


}
