/*
 * Builds and binds answer-grid cells for AnswerQuestion items, using the same 39dp numbered square
 * and marker icon as AnswerCardItemAdapter. convertView creates the views under the ids
 * R.id.item_answer_number and R.id.iv_icon, and convert finds them again by those ids to fill in
 * one item. The only difference is the marker condition, which here reads the string field isMark.
 * A tap passes the item's qPosition and mPosition to onclick.
 */
package britetec.com.xinghuo_daying.ui.exercise.detail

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
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

class AnswerCardItemAdapter1(var onclick: (Int, Int) -> Unit) : BaseAdapter<AnswerQuestion>() {
    override fun convert(holder: ViewHolder, item: AnswerQuestion) {
        // Done state picks both background and text colour together. The marker is visible only
        // when isMark equals the string "1"; null, "0" or any other text hides it with GONE.
        holder.setText(R.id.item_answer_number, item.sort)
                .setBackgroundResource(R.id.item_answer_number, if (item.haveDone) R.drawable.shape_tiku_answer_done else R.drawable.shape_tiku_answer_normal)
                .setTextColor(R.id.item_answer_number, if (item.haveDone) Color.parseColor("#ffffff") else Color.parseColor("#008aff"))
                .setVisible(R.id.iv_icon, if (item.isMark == "1") View.VISIBLE else View.GONE)
        // The listener is set again on every bind, so it always reports the positions of the item
        // currently shown.
        holder.itemView.setOnClickListener {
            onclick.invoke(item.qPosition, item.mPosition)
        }
    }

    /**
     * Outer layout gives 18dp bottom spacing. The inner layout matches the 39dp square width and
     * is centred, and the 16dp marker aligns to its right edge, sitting over the square's
     * top-right corner.
     */
    override fun convertView(context: Context, parent: ViewGroup): View = context.relativeLayout {
        bottomPadding = dip(18)
        relativeLayout {
            textView {
                id = R.id.item_answer_number
                width = dip(39)
                height = dip(39)
                backgroundResource = R.drawable.shape_tiku_answer_normal
                textColor = Color.parseColor("#1482ff")
                textSize = 14F
                gravity = Gravity.CENTER
            }.lparams {
                addRule(RelativeLayout.CENTER_HORIZONTAL)
            }
            imageView {
                id = R.id.iv_icon
                imageResource = R.mipmap.ic_tiku_label_check
            }.lparams(dip(16), dip(16)) {
                addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            }
        }.lparams(dip(39), ViewGroup.LayoutParams.WRAP_CONTENT) {
            addRule(RelativeLayout.CENTER_HORIZONTAL)
        }
    }
}
