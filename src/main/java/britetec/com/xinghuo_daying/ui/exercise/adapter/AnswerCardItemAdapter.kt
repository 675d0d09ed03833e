/*
 * Draws each sub-question of a grading section as a centered number whose style marks whether it
 * has been done. convertView builds the cell with the not-done styling. convert overrides the
 * text, background and text color per item, and a tap sends the item's stored qPosition and
 * mPosition to the callback.
 */
package britetec.com.xinghuo_daying.ui.exercise.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.example.libxhnet.oldapi.bean.AnswerQuestion

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.dip
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

/**
 * des：阅卷小题item答案
 */
class AnswerCardItemAdapter(var onclick : (qPosition:Int,mPosition:Int)->Unit) : BaseAdapter<AnswerQuestion>() {

    override fun convert(holder: ViewHolder, item: AnswerQuestion) {
        // Background and text color are both reset on each bind. Done items get the done drawable
        // with "#ffffff" text, and others get the normal drawable with "#1482ff" text, so recycled
        // cells lose stale styling.
        holder.setText(R.id.tv_normal,item.sort)
            .setBackgroundResource(R.id.tv_normal,
                if(item.haveDone) R.drawable.shape_answer_done else R.drawable.shape_answer_normal
            )
            .setTextColor(R.id.tv_normal,
                Color.parseColor(if(item.haveDone) "#ffffff" else "#1482ff"))
        holder.itemView.setOnClickListener {
            // Positions come from the item rather than the holder, so they do not depend on the
            // cell's place in this grid.
            onclick.invoke(item.qPosition,item.mPosition)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return context.relativeLayout {
            bottomPadding = dip(18)
            textView {
                id = R.id.tv_normal
                backgroundResource = R.drawable.shape_answer_normal
                textColor = Color.parseColor("#1482ff")
                gravity = Gravity.CENTER
                textSize = 14f
            }.lparams {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                addRule(RelativeLayout.CENTER_HORIZONTAL)
            }
        }
    }
}
