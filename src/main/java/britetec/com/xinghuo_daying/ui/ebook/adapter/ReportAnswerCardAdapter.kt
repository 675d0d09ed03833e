/*
 * Binds each AnswerSheet to a grid cell. The cell shows the item's questionSort and is marked
 * selected only when isRight equals "1". A tap on the cell passes the item back through the
 * onClick callback given to the constructor.
 */
package britetec.com.xinghuo_daying.ui.ebook.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.libxhnet.oldapi.bean.AnswerSheet

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

class ReportAnswerCardAdapter(val onClick: (position: AnswerSheet) -> Unit) : BaseAdapter<AnswerSheet>() {
    override fun convert(holder: ViewHolder, item: AnswerSheet) {
        holder.getView<TextView>(R.id.tv_item_no).let {
            it.text = item.questionSort
            // Any other value, including null, leaves the cell unselected.
            it.isSelected = "1" == item.isRight
        }
        holder.itemView.setOnClickListener {
            onClick(item)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(R.layout.layout_report_answer_card_item, parent, false)
}
