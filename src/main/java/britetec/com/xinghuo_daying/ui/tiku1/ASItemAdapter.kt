/*
 * Shows each answer-sheet entry as a numbered badge whose background reflects its answer status,
 * and passes the entry's questionKey to the onClick callback when the badge is tapped. convertView
 * builds a RelativeLayout holding one centered TextView with id 2131432130. convert finds that
 * view by the same id, sets the number and applies the background that getBackground picks.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import com.example.libxhnet.oldapi.bean.AnswerSheet
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.centerHorizontally
import org.jetbrains.anko.dip
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

class ASItemAdapter(var onClick: (questionKey: String?) -> Unit) : BaseAdapter<AnswerSheet>() {

    override fun convert(holder: ViewHolder, item: AnswerSheet) {
        item.run {
            // 2131432130 is the id given to the question number view in convertView
            holder.setText(2131432130, questionSort).setBackgroundResource(
                2131432130,
                getBackground(item)
            )
            // The callback receives the questionKey, which may be null, before the click is
            // reported to tracking.
            holder.itemView.setOnClickListener {
                onClick.invoke(item.questionKey)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return context.relativeLayout {
            bottomPadding = dip(18)
            textView {
                id = 2131432130
                backgroundResource = R.drawable.shape_as_normal_tiku
                textColor = Color.parseColor("#ffffff")
                textSize = 14f
                gravity = Gravity.CENTER
            }.lparams(wrapContent, wrapContent) {
                centerHorizontally()
            }
        }
    }

    private fun getBackground(answer: AnswerSheet): Int {
        // The branches are tried in order, so the waiting case must stay first. For questionType
        // "55" or "6", a non-null isRight with a null or empty userAnswer gives the waiting shape:
        // type "6", isRight "0" and userAnswer "" shows waiting, not wrong. Otherwise a null or
        // unknown isRight gives the normal shape, "0" gives wrong and "1" gives right.
        return when {
            (answer.questionType == "55" || answer.questionType == "6") && answer.isRight != null && (answer.userAnswer == null || (answer.userAnswer ?: "").isEmpty()) -> R.drawable.shape_as_waiting_tiku
            answer.isRight == null -> R.drawable.shape_as_normal_tiku
            answer.isRight == "0" -> R.drawable.shape_as_wrong_tiku
            answer.isRight == "1" -> R.drawable.shape_as_right_tiku
            else -> R.drawable.shape_as_normal_tiku
        }
    }

}
