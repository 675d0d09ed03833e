/*
 * Shows one card per question group on the correction answer card: each row shows the group name
 * and hosts its own nested CorrectCardItemAdapter, fed from the group's qList. The row-tap
 * callback and the current theme pass through to the nested adapter. Setting themeType redraws
 * every row, which rebuilds the nested adapters with the new theme.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.pigai.provider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.Answer
import britetec.com.xinghuo_daying2.R

class CorrectCardAdapter(var onclick: (Int, Int) -> Unit) :
    BaseAdapter<Answer>() {

    override fun convert(holder: ViewHolder, item: Answer) {
        // A fresh nested adapter is built on every bind. The nested adapter's themeType has no
        // setter, so copying it here at creation is the only way a theme change reaches the inner
        // rows.
        val cardItemAdapter = CorrectCardItemAdapter(onclick).apply {
            themeType = this@CorrectCardAdapter.themeType
        }
        cardItemAdapter.setData(item.qList)


        holder.setText(R.id.tv_q_name, item.qName)
            .setAdapter(R.id.rv_answers, cardItemAdapter)

        // Themes 1 and 2 share the same title color. Any other value leaves the color a recycled
        // row already had.
        when (themeType) {
            1 -> {
                holder.setTextColor(
                    R.id.tv_q_name,
                    ContextCompat.getColor(holder.itemView.context, R.color.color_222831)
                )
            }
            2 -> {
                holder.setTextColor(
                    R.id.tv_q_name,
                    ContextCompat.getColor(holder.itemView.context, R.color.color_222831)
                )
            }
            3 -> {
                holder.setTextColor(
                    R.id.tv_q_name,
                    ContextCompat.getColor(holder.itemView.context, R.color.color_8d95a1)
                )
            }
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(
            R.layout.layout_correct_card,
            parent, false
        )
    }

    var themeType = 1
        set(value) {
            field = value
            // Rebinding all rows makes convert create new nested adapters that carry the new
            // value.
            notifyDataSetChanged()
        }
}
