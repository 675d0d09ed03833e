/*
 * Renders an answer card as one row per Answer, showing its qName and a nested list built from its
 * qList, and passes every nested tap's two positions unchanged to the onclick callback given to
 * the constructor.
 */
package britetec.com.xinghuo_daying.ui.tiku1.pigai

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.example.libxhnet.oldapi.bean.Answer

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

class CorrectCardAdapter(var onclick: (Int, Int) -> Unit) : BaseAdapter<Answer>() {
    override fun convert(holder: ViewHolder, item: Answer) {
        // A new item adapter is made on each bind, so a recycled row never keeps the previous
        // Answer's questions.
        val adapter = CorrectCardItemAdapter(onclick)
        adapter.setData(item.qList)
        holder.setText(R.id.tv_q_name, item.qName)
                .setAdapter(R.id.rv_answers, adapter)
    }

    override fun convertView(context: Context, parent: ViewGroup): View =
            LayoutInflater.from(context).inflate(R.layout.layout_correct_card, parent, false)

}
