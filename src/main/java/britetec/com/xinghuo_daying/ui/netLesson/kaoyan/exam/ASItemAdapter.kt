/*
 * Draws one answer-sheet cell per AnswerSheet. convertView builds a centred text cell in code, and
 * convert fills it with the question's sort label and a background chosen from its answer state. A
 * click on the whole item passes the question's questionKey to the onClick callback supplied by
 * the caller.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import com.example.libxhnet.oldapi.bean.AnswerSheet

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.centerHorizontally
import org.jetbrains.anko.dip
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

/**
 * desc: answer sheet item adapter
 */
class ASItemAdapter(var onClick: (String) -> Unit) : BaseAdapter<AnswerSheet>() {

    override fun convert(holder: ViewHolder, item: AnswerSheet) {
        holder
            .setText(R.id.tv_q_sort, item.questionSort)
            .setBackgroundResource(R.id.tv_q_sort, getBackground(item))
        // setOnClickListener replaces any earlier listener, so a recycled view always reports the
        // key of the item it was last bound to.
        holder.itemView.setOnClickListener {
            onClick.invoke(item.questionKey)
        }
    }

    /**
     * Branch order matters. For question types "55" and "6", a non-null isRight() with a null or
     * empty userAnswer shows the waiting shape before the right/wrong tests run. For example, type
     * "6" with isRight() "1" and userAnswer "" gives waiting, not right. Unknown isRight() values
     * fall back to normal.
     */
    private fun getBackground(item: AnswerSheet) = when {
        ((item.questionType == "55" || item.questionType == "6") && (item.isRight() != null && item.userAnswer.isNullOrEmpty())) -> R.drawable.shape_as_waiting_tiku
        item.isRight() == null -> R.drawable.shape_as_normal_tiku
        item.isRight() == "0" -> R.drawable.shape_as_wrong_tiku
        item.isRight() == "1" -> R.drawable.shape_as_right_tiku
        else -> R.drawable.shape_as_normal_tiku
    }

    override fun convertView(context: Context, parent: ViewGroup): View = with(context) {
        relativeLayout {
            bottomPadding = dip(18)
            textView {
                id = R.id.tv_q_sort
                // This is the same shape as the null-state case, so the cell looks normal until
                // convert sets its real background.
                backgroundResource = R.drawable.shape_as_normal_tiku
                textColor = Color.parseColor("#ffffff")
                textSize = 14f
                gravity = Gravity.CENTER
            }.lparams {
                centerHorizontally()
            }
        }
    }

}
