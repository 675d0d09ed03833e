/*
 * Binds each question entry of a group into a row. The row shows the entry's sort value followed
 * by 题, a background, arrow and name color chosen by themeType, and a correction-state label taken
 * from evalMode. Tapping a row calls the constructor callback with the entry's qPosition and
 * mPosition. themeType is read only while binding, so it must be set before rows are shown.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.pigai.provider

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.AnswerQuestion
import britetec.com.xinghuo_daying2.R

class CorrectCardItemAdapter(var onclick: (Int, Int) -> Unit) :
    BaseAdapter<AnswerQuestion>() {

    override fun convert(holder: ViewHolder, item: AnswerQuestion) {
        // Rows for themeType values other than 1 to 3 keep whatever background, arrow image and
        // name color the recycled view had before.
        holder.setText(R.id.tv_name, item.sort + "题")
        (holder.getView(R.id.layout) as ConstraintLayout).apply {
            when (themeType) {
                1 -> {
                    setBackgroundResource(R.drawable.shape_12_ff)
                    holder.setImageResource(R.id.iv_right, R.mipmap.iv_tiku_to_right)
                    holder.setTextColor(
                        R.id.tv_name,
                        ContextCompat.getColor(holder.itemView.context, R.color.color_222)
                    )
                }
                2 -> {
                    setBackgroundResource(R.drawable.shape_12_c5)
                    holder.setImageResource(R.id.iv_right, R.mipmap.iv_tiku_to_right)
                    holder.setTextColor(
                        R.id.tv_name,
                        ContextCompat.getColor(holder.itemView.context, R.color.color_222)
                    )
                }
                3 -> {
                    setBackgroundResource(R.drawable.shape_12_16171a)
                    holder.setImageResource(R.id.iv_right, R.mipmap.iv_tiku_to_right_1)
                    holder.setTextColor(
                        R.id.tv_name,
                        ContextCompat.getColor(holder.itemView.context, R.color.color_6d6e71)
                    )
                }
            }
        }

        //evalMode 0自我批改  1、2人工批改  其他未批改
        if (item.evalMode == "0") {
            // evalMode is compared as a string. A null or any unlisted value falls to the grey 未批改
            // label.
            holder.setText(R.id.tv_state, "自我批改")
            holder.setTextColor(R.id.tv_state, Color.parseColor("#008aff"))
        } else if (item.evalMode == "1" || item.evalMode == "2") {
            holder.setText(R.id.tv_state, "人工批改")
            holder.setTextColor(R.id.tv_state, Color.parseColor("#008aff"))
        } else {
            holder.setText(R.id.tv_state, "未批改")
            holder.setTextColor(R.id.tv_state, Color.parseColor("#8d95a1"))
        }

        // The listener is set again on every bind, so a recycled row reports the positions of the
        // entry it now shows.
        holder.itemView.setOnClickListener {
            onclick(item.qPosition, item.mPosition)
        }
    }


    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(
            R.layout.layout_correct_card_item,
            parent, false
        )
    }

    /**
     * This is a plain field with no redraw on change, so setting it after rows are bound has no
     * effect until they are bound again. CorrectCardAdapter sets it right after creating this
     * adapter.
     */
    var themeType = 1
}
