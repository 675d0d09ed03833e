/*
 * Lets the user score each translation sub-question by selecting one of five option views, each
 * tied to a score of 2.0 down to 0.0 in steps of 0.5. Selection state lives in the views and is
 * rebuilt on every bind. When stateFlag is "3", the saved userScore is shown read-only. Otherwise
 * localScore picks the option and taps report the tapped option's index through ItemClick.
 */
package britetec.com.xinghuo_daying.ui.tiku1.pigai

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.example.libxhnet.oldapi.bean.QuestionInfo

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

class PigaiTranslationAdapter(val ItemClick: (Int, Int) -> Unit) : BaseAdapter<QuestionInfo>() {
    // "3": shows the saved user score and disables scoring
    var stateFlag = ""
    /**
     * ids and scores are parallel: position i in ids is the option for scores[i], so index 0 is
     * 2.0 and index 4 is 0.0.
     */
    private var ids = arrayListOf(R.id.tv_xiao_wu, R.id.tv_xiao_si, R.id.tv_xiao_san, R.id.tv_xiao_er, R.id.tv_xiao_yi)
    private var scores = arrayListOf(2.0f, 1.5f, 1.0f, 0.5f, 0.0f)
    override fun convert(holder: ViewHolder, item: QuestionInfo) {
        holder.setText(R.id.tv_title, "第${holder.bindingAdapterPosition + 1}小题")
        ids.forEach { holder.setSelected(it, false) }
        if (stateFlag == "3") {
            item.userScore?.let { holder.setSelected(ids[scoreIndex(it)], true) }
        } else {
            // localScore is used as an index into ids, not as a score; a value outside 0..4
            // throws.
            holder.setSelected(ids[item.localScore], true)
        }

        ids.forEach { id ->
            holder.setOnClickListener(id) {
                if (stateFlag != "3") {
                    ids.forEach { idV ->
                        holder.setSelected(idV, false)
                    }
                    holder.setSelected(it.id, true)
                    // The option index, not the score value, is reported, e.g. the third option
                    // sends 2 (meaning 1.0).
                    ItemClick(holder.bindingAdapterPosition, score(it.id))
                }
            }
        }
    }

    /**
     * For "1.5" this returns 1. A value with no match returns 0, which selects the 2.0 option, and
     * text that is not a number makes toFloat throw.
     */
    fun scoreIndex(userScore: String): Int {
        for (i in scores.indices) {
            if (scores[i] == userScore.toFloat()) {
                return i
            }
        }
        return 0
    }

    fun score(id: Int): Int {
        for (i in ids.indices) {
            if (ids[i] == id) {
                return i
            }
        }
        return 0
    }

    override fun convertView(context: Context, parent: ViewGroup): View =
            LayoutInflater.from(context).inflate(R.layout.layout_pigai_translation, parent, false)

}
