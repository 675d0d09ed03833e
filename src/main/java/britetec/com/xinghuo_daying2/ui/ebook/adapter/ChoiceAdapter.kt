package britetec.com.xinghuo_daying2.ui.ebook.adapter

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import britetec.com.xinghuo_daying2.R

/**
 * The options of a word question (EBookWordFragment, PracticeFragment,
 * ListenVocabularyFragment, VocabularyWordExerciseFragment). type "3" and "5" take a pick: the
 * picked row (order) is marked and handed to onClick. type "4" shows the result and takes no
 * more picks: the right option (isAnswer "1") green, a wrong pick (isAnswer "2") orange.
 */
class ChoiceAdapter(var type: String, val onClick: (QuestionInfoItem) -> Unit) : BaseAdapter<QuestionInfoItem>() {

    /** The order of the picked option, "" while none is picked. */
    var order = ""

    override fun convertView(context: Context, parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(R.layout.layout_ebook_choice_item, parent, false)

    override fun convert(holder: ViewHolder, item: QuestionInfoItem) {
        holder.setText(R.id.tv_order, item.order).setText(R.id.tv_content, Html.fromHtml(item.content))
        if (type == "4") {
            when (item.isAnswer) {
                "1" -> mark(holder, R.drawable.shape_4_00ca0d_stroke, R.drawable.shape_4_00ca0d, true)
                "2" -> mark(holder, R.drawable.shape_4_ff5d32_stroke, R.drawable.shape_4_ff5d32, true)
                else -> mark(holder, R.drawable.shape_4_e6e6e6_stroke, R.drawable.shape_4_e6e6e6_stroke, false)
            }
            holder.itemView.setOnClickListener(null)
        } else {
            if (order == item.order) {
                mark(holder, R.drawable.shape_4c84ff, R.drawable.shape_choice_order_4c84ff, true)
            } else {
                mark(holder, R.drawable.shape_4_e6e6e6_stroke, R.drawable.shape_4_e6e6e6_stroke, false)
            }
            holder.itemView.setOnClickListener {
                order = item.order
                notifyDataSetChanged()
                onClick(item)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    private fun mark(holder: ViewHolder, rowRes: Int, orderRes: Int, filled: Boolean) {
        holder.setBackgroundResource(R.id.cl, rowRes)
        holder.setBackgroundResource(R.id.tv_order, orderRes)
        holder.setTextColor(R.id.tv_order, Color.parseColor(if (filled) "#ffffff" else "#5A81F6"))
    }
}
