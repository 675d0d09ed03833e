/*
 * Shows evaluation levels as selectable rows and highlights one at a time in blue. convert
 * compares each row's adapter position with lastClickPos to choose the blue or grey backgrounds
 * and the text colour. A tap reports the item, records the row's position and rebinds every row,
 * so the old highlight clears and only the tapped row stays blue.
 */
package com.example.appocranswer1.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.appocranswer1.R
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.PaperEvalLevelList

class AnswerAdapter(
    val OnItemClick: ((PaperEvalLevelList) -> Unit),
) : BaseAdapter<PaperEvalLevelList>() {

    /**
     * Adapter position of the highlighted row; -1 matches no position, so nothing is highlighted
     * before the first tap.
     */
    private var lastClickPos = -1

    override fun convert(holder: ViewHolder, item: PaperEvalLevelList) {

        holder.setBackgroundResource(
            R.id.ctl_item,
            if (lastClickPos == holder.adapterPosition) R.drawable.shape_3_1482ff_1 else R.drawable.shape_3_f7f7f7_1
        )

        holder.setBackgroundResource(
            R.id.tv_answer_pre,
            if (lastClickPos == holder.adapterPosition) R.drawable.shape_3_1482ff else R.drawable.shape_3_f7f7f7
        )
        holder.setTextColor(
            R.id.tv_answer_pre,
            Color.parseColor(if (lastClickPos == holder.adapterPosition) "#ffffff" else "#1482ff")
        )
        holder.setText(R.id.tv_answer_pre, item.levelName)
            .setText(R.id.tv_answer_c, item.levelComment)
        holder.itemView.setOnClickListener {
            OnItemClick.invoke(item)
            lastClickPos = holder.adapterPosition
            notifyDataSetChanged()
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_score_item, parent, false)
    }
}
