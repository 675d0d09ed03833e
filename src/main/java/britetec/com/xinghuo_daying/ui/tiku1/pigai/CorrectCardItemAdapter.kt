/*
 * Renders one question cell in the answer card: its sort number, a marking-state label chosen from
 * evalMode, and a tap handler. Tapping reports the item's qPosition and mPosition to onclick,
 * which is how the card sends the caller to that question.
 */
package britetec.com.xinghuo_daying.ui.tiku1.pigai

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.example.libxhnet.oldapi.bean.AnswerQuestion
import com.galdarix.cellarette.baselibrary.R

import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

class CorrectCardItemAdapter(var onclick: (Int, Int) -> Unit) : BaseAdapter<AnswerQuestion>() {
    override fun convert(holder: ViewHolder, item: AnswerQuestion) {

        // Shows the sort number followed by the character for "question", e.g. sort 3 gives "3题".
        holder.setText(R.id.tv_name, "${item.sort}题")
        // evalMode "0" is labelled self-marked, "1" or "2" manually marked, and any other value,
        // null included, not marked, in grey.
        if (item.evalMode == "0") {
            holder.setText(britetec.com.xinghuo_daying.R.id.tv_state, "自我批改")
            holder.setTextColor(britetec.com.xinghuo_daying.R.id.tv_state , Color.parseColor("#008aff"))
        } else if (item.evalMode == "1" || item.evalMode == "2") {
            holder.setText(britetec.com.xinghuo_daying.R.id.tv_state, "人工批改")
            holder.setTextColor(britetec.com.xinghuo_daying.R.id.tv_state , Color.parseColor("#008aff"))
        } else {
            holder.setText(britetec.com.xinghuo_daying.R.id.tv_state, "未批改")
            holder.setTextColor(britetec.com.xinghuo_daying.R.id.tv_state , Color.parseColor("#8d95a1"))
        }
        // The listener is set again on every bind, so a recycled view reports the positions of the
        // item now bound to it.
        holder.itemView.setOnClickListener {
            onclick(item.qPosition, item.mPosition)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View =
            LayoutInflater.from(context).inflate(britetec.com.xinghuo_daying.R.layout.layout_correct_card_item, parent, false)

}
