/*
 * Lists translation sub-questions, each with five score options, and stores a selection as an
 * index from 0 to 4 into ids and scores. When stateFlag is "3", a row shows the saved userScore
 * and ignores taps. Otherwise it shows localScore, and a tap reselects the option and reports the
 * row position and option index to ItemClick.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.pigai

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.QuestionInfo

import britetec.com.xinghuo_daying2.R

class PigaiTranslationAdapter(val ItemClick: (Int, Int) -> Unit) :
    BaseAdapter<QuestionInfo>() {
    private var ids: ArrayList<Int> = arrayListOf(
        R.id.tv_1,
        R.id.tv_2,
        R.id.tv_3,
        R.id.tv_4,
        R.id.tv_5
    )
    /**
     * Matched to ids by index, so tv_1 maps to 2 and tv_5 maps to 0.
     */
    private var scores = arrayListOf(2f, 1.5f, 1f, 0.5f, 0f)
    var stateFlag = ""
    override fun convert(holder: ViewHolder, item: QuestionInfo) {
        holder.setText(R.id.tv_num, "第${holder.bindingAdapterPosition + 1}小题")
        // Clears every option first, because a recycled holder still carries the selection of the
        // row it showed before.
        ids.forEach { holder.setSelected(it, false) }
        if (stateFlag == "3") {
            item.userScore?.apply {
                val key = ids[scoreIndex(this)]
                holder.setSelected(key, true)
            }
        } else {
            item.localScore?.apply {
                // localScore is used directly as an index here, so it must lie from 0 to 4.
                val key = ids[this]
                holder.setSelected(key, true)
            }
        }
        ids.forEach {
            holder.setOnClickListener(it) {
                if (stateFlag != "3") {
                    ids.forEach { id ->
                        holder.setSelected(id, false)
                    }
                    holder.setSelected(it.id, true)

                    ItemClick.invoke(
                        holder.bindingAdapterPosition,
                        score(it.id)
                    )
                }
            }
        }
    }

    /**
     * Returns the index of the entry in scores equal to userScore read as a float, so "1.5" gives
     * 1. A value not found in scores gives 0, and a value that isn't numeric makes toFloat throw.
     */
    fun scoreIndex(userScore: String): Int {
        return 0.apply {
            scores.forEachIndexed { i, k ->
                if (k == userScore.toFloat()) {
                    return i
                }
            }
        }
    }

    fun score(id: Int): Int {
        return id.let {
            ids.forEachIndexed { i, k ->
                if (k == id) {
                    return i
                }
            }
            0
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.layout_pigai_translation, parent, false)
    }
}
