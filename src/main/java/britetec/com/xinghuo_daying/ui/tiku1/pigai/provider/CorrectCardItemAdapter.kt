/*
 * Binds one question tile inside a correction card. Each tile shows the question number, a
 * background that depends on the theme and a status label read from evalMode. A tap reports the
 * question's qPosition and mPosition to the callback that CorrectCardAdapter passes down.
 */
package britetec.com.xinghuo_daying.ui.tiku1.pigai.provider

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.libxhnet.oldapi.bean.AnswerQuestion
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

class CorrectCardItemAdapter(
    var onclick: (Int, Int) -> Unit
) :
    BaseAdapter<AnswerQuestion>() {
    /**
     * Has no setter, so a change only shows on the next bind. The parent sets it before calling
     * setData.
     */
    var themeType = 1//1白天，2护眼

    override fun convert(holder: ViewHolder, item: AnswerQuestion) {

        holder.setText(com.galdarix.cellarette.baselibrary.R.id.tv_name, "${item.sort}题")
        val view=holder.getView<ConstraintLayout>(R.id.layout)
        // Theme values other than 1 or 2 set no background, so the tile keeps whatever the layout
        // or a recycled view already had.
        when(themeType){
            1->{
                view.setBackgroundResource(R.drawable.shape_12_ff)
            }
            2->
            {
                view.setBackgroundResource(R.drawable.shape_12_c5)
            }
        }
        // Strings are compared by value: "0" is self-correction, "1" or "2" is manual correction,
        // and null or any other value falls through to the grey "未批改".
        if (item.evalMode == "0") {
            holder.setText(R.id.tv_state, "自我批改")
            holder.setTextColor(R.id.tv_state, Color.parseColor("#008aff"))
        } else if (item.evalMode == "1" || item.evalMode == "2") {
            holder.setText(R.id.tv_state, "人工批改")
            holder.setTextColor(R.id.tv_state, Color.parseColor("#008aff"))
        } else {
            holder.setText(R.id.tv_state, "未批改")
            holder.setTextColor(R.id.tv_state, Color.parseColor("#8d95a1"))
        }

        // Each bind sets a new listener that holds this item's positions, so recycled views never
        // report stale ones.
        holder.itemView.setOnClickListener {
            onclick.invoke(item.qPosition, item.mPosition)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_correct_card_item, parent, false);
    }
}
