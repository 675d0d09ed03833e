/*
 * Renders one question cell of a grading card: its sort number, a status label chosen from
 * evalMode, and a tap handler. The handler reports the question's qPosition and mPosition to the
 * callback that CorrectCardAdapter passes down.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.pigai

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.AnswerQuestion

import britetec.com.xinghuo_daying2.R

class CorrectCardItemAdapter(var onclick: (Int, Int) -> Unit) :
    BaseAdapter<AnswerQuestion>() {
    override fun convert(holder: ViewHolder, item: AnswerQuestion) {
        holder.setText(R.id.tv_name, item.sort + "题")
        // evalMode "0" gets the self-grading label and "1" or "2" the manual-grading label, both
        // in the same colour. Any other value, null included, falls through to the ungraded label
        // in a different colour.
        when {
            item.evalMode == "0" -> {
                holder.setText(R.id.tv_state, "自我批改")
                    .setTextColor(R.id.tv_state, Color.parseColor("#008aff"))
            }
            item.evalMode == "1" || item.evalMode == "2" -> {
                holder.setText(R.id.tv_state, "人工批改")
                    .setTextColor(R.id.tv_state, Color.parseColor("#008aff"))
            }
            else -> {
                holder.setText(R.id.tv_state, "未批改")
                    .setTextColor(R.id.tv_state, Color.parseColor("#8d95a1"))
            }
        }
        holder.itemView.setOnClickListener {
            onclick.invoke(item.qPosition, item.mPosition)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_correct_card_item, parent, false)
    }
}
