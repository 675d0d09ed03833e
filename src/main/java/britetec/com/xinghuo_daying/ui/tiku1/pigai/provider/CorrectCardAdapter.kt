/*
 * Shows one card per Answer section, with the section name and a nested list of that section's
 * questions. Each bind builds a fresh CorrectCardItemAdapter, handing it the shared click callback
 * and the current theme. Changing themeType rebinds every card.
 */
package britetec.com.xinghuo_daying.ui.tiku1.pigai.provider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.libxhnet.oldapi.bean.Answer
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

class CorrectCardAdapter(
    var onclick: (Int, Int) -> Unit
) :
    BaseAdapter<Answer>() {
    var themeType = 1//1白天，2护眼

    set(value) {
        field = value
        notifyDataSetChanged()
    }

    override fun convert(holder: ViewHolder, item: Answer) {

        // A new nested adapter on every bind means the theme set just below always matches this
        // adapter's current value.
        val adapterCItem = CorrectCardItemAdapter(onclick)
        adapterCItem.themeType=themeType
        adapterCItem.setData(item.qList)
        holder.setText(R.id.tv_q_name, item.qName)
            .setAdapter(R.id.rv_answers, adapterCItem)
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_correct_card, parent, false);
    }
}
