/*
 * Binds each Answer group to a card row with its name and a nested list of its questions. Each
 * bind builds a fresh CorrectCardItemAdapter and hands it the same click callback, so a tap on any
 * question reaches this adapter's caller.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.pigai

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.Answer

import britetec.com.xinghuo_daying2.R

class CorrectCardAdapter(var onclick: (Int, Int) -> Unit) : BaseAdapter<Answer>() {
    override fun convert(holder: ViewHolder, item: Answer) {
        CorrectCardItemAdapter(onclick).apply {
            setData(item.qList)
            holder.setText(R.id.tv_q_name, item.qName)
                .setAdapter(R.id.rv_answers, this)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_correct_card, parent, false)
    }
}
