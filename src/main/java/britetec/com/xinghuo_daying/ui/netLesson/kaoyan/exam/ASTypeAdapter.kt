/*
 * Draws one group of the answer sheet as a group name above a five-column grid of question cells.
 * convert flattens the group's nested questionlist into a fresh list and hands it to a new
 * ASItemAdapter that shares this adapter's onClick callback. That adapter is then attached to the
 * row's RecyclerView. Groups whose isSubtitle is "1" show an empty name.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.ASItemAdapter
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.example.libxhnet.oldapi.bean.AnswerSheet

import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

/**
 * desc: answer sheet type adapter
 */
class ASTypeAdapter(var onClick: (String) -> Unit) : BaseAdapter<AnswerSheet>() {

    override fun convert(holder: ViewHolder, item: AnswerSheet) {
        // A new list and child adapter are built on every bind, so a recycled row never keeps the
        // previous group's questions.
        val list = ArrayList<AnswerSheet>()
        initGroupData(list, item.questionlist)
        val adapter = ASItemAdapter(onClick)
        adapter.setData(list)
        holder
            .setText(R.id.tv_q_name, if ("1" == item.isSubtitle) "" else item.groupName)
            .setAdapter(R.id.rv_answers, adapter)
    }

    // Flattens nested question lists into dataList, skipping hint entries
    fun initGroupData(dataList: ArrayList<AnswerSheet>, itemList: List<AnswerSheet>) {
        // Flattening is depth-first and in order, and only leaves are added, never the parents.
        // For example, [A(children B, C), D] yields B, C, D. A null or empty questionlist makes
        // the entry a leaf.
        itemList.forEach {
            if (it.questionlist != null && it.questionlist.isNotEmpty()) {
                initGroupData(dataList, it.questionlist)
            } else {
                // The match is exact against that literal, so entries with any other questionSort
                // are kept.
                if (it.questionSort != "提示")
                    dataList.add(it)
            }
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View =
        with(context) {
            verticalLayout {
                // Matching the parent width lets the grid below span the whole row.
                layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
                textView {
                    id = R.id.tv_q_name
                    textColor = Color.parseColor("#222831")
                    textSize = 12f
                }.lparams{
                    leftMargin = dip(15)
                }
                recyclerView {
                    id = R.id.rv_answers
                    // The grid has five cells per row, so the row count follows from the list
                    // size; for example, 12 questions fill three rows, with two cells in the last.
                    this@recyclerView.layoutManager = GridLayoutManager(context, 5)
                }.lparams(matchParent, wrapContent) {
                    topMargin = dip(18)
                }
            }
        }

}
