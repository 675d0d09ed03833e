/*
 * Draws one cell of an answer card grid: a numbered 39dp square with a small marker icon over its
 * top-right corner. convertView builds the views in code, and convert fills them for each
 * AnswerQuestion by finding them through the two ids that convertView assigns, so those ids must
 * match. A tap passes the item's qPosition and mPosition to onclick.
 */
package britetec.com.xinghuo_daying2.ui.exercise.detail

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.AnswerQuestion

import org.jetbrains.anko.alignParentRight
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.centerHorizontally
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView

import britetec.com.xinghuo_daying2.R

class AnswerCardItemAdapter(var onclick: (Int, Int) -> Unit) : BaseAdapter<AnswerQuestion>() {
    override fun convert(holder: ViewHolder,item: AnswerQuestion) {
        // Both branches set the background and text colour on every bind, so a reused view never
        // keeps the previous item's done state. The icon is shown only when labelFlag is true.
        holder.setText(R.id.tv_sort, item.sort)

                .setBackgroundResource(R.id.tv_sort, if (item.haveDone) R.drawable.shape_tiku_answer_done else R.drawable.shape_tiku_answer_normal)
                .setTextColor(R.id.tv_sort, Color.parseColor(if (item.haveDone) "#ffffff" else "#008aff"))
                .setVisible(R.id.iv_icon, if (item.labelFlag)  View.VISIBLE else View.GONE)
        // A new listener replaces the old one on each bind, so the cell always reports the
        // positions of the item bound last.
        holder.itemView.setOnClickListener {
            onclick(item.qPosition,item.mPosition)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return context.relativeLayout {

            // This layout is exactly as wide as the text, so the icon aligned to its right edge
            // sits over the square's top-right corner.
            relativeLayout {
                textView {
                    id = R.id.tv_sort
                    width = dip(39)
                    height = dip(39)
                    backgroundResource = R.drawable.shape_tiku_answer_normal
                    textColor = Color.parseColor("#1482ff")
                    textSize = 14F
                    gravity = Gravity.CENTER
                }.lparams {
                    centerHorizontally()
                }

                imageView {
                    id = R.id.iv_icon
                    imageResource = R.mipmap.ic_tiku_label_check
                }.lparams(width = dip(16), height = dip(16)) {
                    alignParentRight()
                }

            }.lparams(width = dip(39)) {
                centerHorizontally()
                // applies to the outer layout, not to these layout params
                bottomPadding = dip(18)
            }


        }
    }
}
