/*
 * Shows one answer-sheet group as a title above a five-column grid of question badges. convert
 * uses initGroupData to flatten the group's nested questionlist into leaf entries. It then binds a
 * new ASItemAdapter holding those entries to the nested RecyclerView. The same onClick is passed
 * along, so a tap in any group reaches one callback.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup

import com.example.libxhnet.oldapi.bean.AnswerSheet

import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.recyclerview.v7.recyclerView

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

class ASTypeAdapter(var onClick: (questionKey: String?) -> Unit) : BaseAdapter<AnswerSheet>() {

    override fun convert(holder: ViewHolder, item: AnswerSheet) {
        val answers = ArrayList<AnswerSheet>()
        initGroupData(answers, item.questionlist)
        val asItemAdapter = ASItemAdapter(onClick)
        asItemAdapter.setData(answers)
        item.run {
            // The title is left blank when isSubtitle is "1"; any other value, including null,
            // shows groupName.
            holder.setText(R.id.tv_q_name, if ("1" != isSubtitle) groupName else "")
                .setAdapter(R.id.rv_answers, asItemAdapter)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return context.verticalLayout {
            lparams(width = matchParent, height = wrapContent)
            textView {
                id = R.id.tv_q_name
                textColor = Color.parseColor("#222831")
                textSize = 12f

            }.lparams(wrapContent, wrapContent) {
                leftMargin = dip(15)
            }
            recyclerView {
                id = R.id.rv_answers
                // There are five columns per row, so a group of 12 questions lays out as rows of
                // 5, 5 and 2.
                layoutManager =
                    androidx.recyclerview.widget.GridLayoutManager(context, 5)
            }.lparams(width = matchParent, height = wrapContent) {
                topMargin = dip(18)
            }
        }
    }


    /**
     * Walks the tree depth-first and appends only leaves, in order. An entry with a non-empty
     * questionlist is replaced by its descendants, and a leaf whose questionSort is "提示" is
     * dropped. For A, B[C, "提示"], D the result is A, C, D.
     */
    fun initGroupData(dataList: ArrayList<AnswerSheet>, itemList: List<AnswerSheet>) {
        for (item in itemList) {
            if (item.questionlist == null || item.questionlist.isEmpty()) {
                if (item.questionSort == "提示") {
                } else {
                    dataList.add(item)
                }
            } else {
                initGroupData(dataList, item.questionlist)
            }
        }
    }

}
