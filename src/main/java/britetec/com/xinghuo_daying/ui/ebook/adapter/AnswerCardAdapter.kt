/*
 * Fills answer-card cells from AnswerQuestion items: BaseAdapter inflates each cell through
 * convertView and binds it through convert, and a tap on a cell hands its question to the onClick
 * callback.
 */
package britetec.com.xinghuo_daying.ui.ebook.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.libxhnet.oldapi.bean.AnswerQuestion

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

class AnswerCardAdapter(val onClick: (AnswerQuestion) -> Unit) : BaseAdapter<AnswerQuestion>() {

    override fun convert(holder: ViewHolder, item: AnswerQuestion) {
        (holder.getView(R.id.tv_index) as TextView).apply {
            text = item.sort
            isSelected = item.haveDone
        }

        // The listener is reset on each bind, so a recycled cell reports the item it now shows.
        holder.itemView.setOnClickListener {
            onClick(item)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_answer_card_item, parent, false)
    }
}
