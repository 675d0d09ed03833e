/*
 * Fills a grid of answer-card cells, one per AnswerQuestion. Each cell shows the question's sort
 * label and passes taps to the caller's onClick before logging the click for analytics.
 */
package britetec.com.xinghuo_daying2.ui.ebook.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.AnswerQuestion
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import britetec.com.xinghuo_daying2.R

class AnswerCardAdapter(val onClick: (AnswerQuestion) -> Unit) : BaseAdapter<AnswerQuestion>() {
    override fun convert(holder: ViewHolder, item: AnswerQuestion) {
        val tvSort = holder.getView<TextView>(R.id.tv_sort)
        tvSort.text = item.sort
        // The cell's selected state follows haveDone, so its styling depends on whether the
        // question was answered.
        tvSort.isSelected = item.haveDone
        holder.itemView.setOnClickListener {
            onClick(item)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_answer_card_item, parent, false)
    }

}
