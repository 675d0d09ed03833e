/*
 * Draws one answer-sheet question as a centered numbered badge whose background shows its judging
 * state, and passes the question's key to onClick when the row is tapped. convertView builds the
 * view tree once with Anko and gives the badge the tv_sort id. convert then finds that id on every
 * bind to set the number and the background.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.AnswerSheet

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.dip
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView

import britetec.com.xinghuo_daying2.R

class ASItemAdapter(var onClick: (String) -> Unit) : BaseAdapter<AnswerSheet>() {

    override fun convert(holder: ViewHolder, item: AnswerSheet) {
        // The background is recomputed on every bind, so a recycled view never keeps the previous
        // question's color.
        holder.setText(R.id.tv_sort, item.questionSort)
                .setBackgroundResource(R.id.tv_sort, getBackground(item))
        // The listener is replaced on each bind and captures the current item's key, not the key
        // of the item first bound to this view.
        holder.itemView.setOnClickListener {
            onClick(item.questionKey)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View =
            with(context) {
                relativeLayout {
                    // The bottom padding sets the vertical gap between badges in the parent grid.
                    bottomPadding = dip(18)
                    textView {
                        id = R.id.tv_sort
                        backgroundResource = R.drawable.shape_as_normal_tiku
                        textColor = Color.parseColor("#ffffff")
                        textSize = 14f
                        gravity = Gravity.CENTER
                    }.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
                        addRule(RelativeLayout.CENTER_HORIZONTAL)
                    }
                }
            }

    // Question types "55" and "6" that are judged but have no user answer yet are shown as waiting
    private fun getBackground(answer: AnswerSheet) =
            when {
                (answer.questionType == "55" || answer.questionType == "6") && answer.isRight != null &&
                        answer.userAnswer?.isEmpty() != false -> R.drawable.shape_as_waiting_tiku
                // A null isRight means the question is not judged. Only "0" and "1" get their own
                // drawables, and any other value falls back to normal. For example, type "6" with
                // isRight "1" and an empty userAnswer shows as waiting, because the first branch
                // matches before this one.
                answer.isRight == null -> R.drawable.shape_as_normal_tiku
                answer.isRight == "0" -> R.drawable.shape_as_wrong_tiku
                answer.isRight == "1" -> R.drawable.shape_as_right_tiku
                else -> R.drawable.shape_as_normal_tiku
            }

}
