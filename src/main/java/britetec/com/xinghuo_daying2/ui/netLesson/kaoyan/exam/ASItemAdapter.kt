/*
 * Shows each answer sheet entry as a centred numbered badge whose background reflects its answer
 * state, and reports taps with the entry's question key. convertView builds the badge, and convert
 * fills it through the shared tv_sort id, choosing the drawable with getBackground.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.AnswerSheet
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.centerHorizontally
import org.jetbrains.anko.dip
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent
import britetec.com.xinghuo_daying2.R

class ASItemAdapter(var onClick: (questionKey: String) -> Unit) : BaseAdapter<AnswerSheet>() {

    override fun convert(holder: ViewHolder, item: AnswerSheet) {
        holder.setText(R.id.tv_sort, item.questionSort)
            .setBackgroundResource(R.id.tv_sort, getBackground(item))
        // The listener is reattached on every bind, so a recycled view always reports the key of
        // the item it currently shows.
        holder.itemView.setOnClickListener { onClick.invoke(item.questionKey) }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return context.relativeLayout {
            bottomPadding = dip(18)
            textView {
                id = R.id.tv_sort
                backgroundResource = R.drawable.shape_as_normal_tiku
                textColor = Color.parseColor("#ffffff")
                textSize = 14f
                gravity = Gravity.CENTER
            }.lparams {
                width = wrapContent
                height = wrapContent
                centerHorizontally()
            }
        }
    }

    /**
     * The checks run in order, so the questionType "55"/"6" case wins even when isRight is "0" or
     * "1". For example, type "6", isRight "0" and userAnswer "" give the waiting shape, not the
     * wrong one. An isRight other than null, "0" or "1" falls back to the normal shape.
     */
    private fun getBackground(answer: AnswerSheet): Int {
        return if ((answer.questionType == "55" || answer.questionType == "6") && answer.isRight != null && answer.userAnswer.isNullOrEmpty())
            R.drawable.shape_as_waiting_tiku
        else if (answer.isRight == null)
            R.drawable.shape_as_normal_tiku
        else if (answer.isRight == "0")
            R.drawable.shape_as_wrong_tiku
        else if (answer.isRight == "1")
            R.drawable.shape_as_right_tiku
        else
            R.drawable.shape_as_normal_tiku
    }
}
