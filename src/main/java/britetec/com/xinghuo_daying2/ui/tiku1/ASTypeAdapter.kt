/*
 * Shows one answer-sheet group as a title above a five-column grid of question badges. convert
 * flattens the group's nested questionlist into leaf questions. It hands them to a fresh
 * ASItemAdapter that shares this adapter's onClick, then binds that adapter to the rv_answers
 * RecyclerView that convertView builds. Taps on any badge reach the same callback with that
 * question's key.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.AnswerSheet

import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.recyclerview.v7.recyclerView

import britetec.com.xinghuo_daying2.R

class ASTypeAdapter(var onClick: (String) -> Unit) : BaseAdapter<AnswerSheet>() {

    override fun convert(holder: ViewHolder, item: AnswerSheet) {
        // A new list and a new child adapter are created on every bind, so a recycled row never
        // shows another group's questions.
        val data = arrayListOf<AnswerSheet>()
        initGroupData(data, item.questionlist)

        val adapter = ASItemAdapter(onClick)
        adapter.data = data

        // The title is blank only when isSubtitle is exactly "1". Any other value, including null,
        // shows groupName.
        holder.setText(R.id.tv_q_name, if ("1" != item.isSubtitle) item.groupName else "")
                .setAdapter(R.id.rv_answers, adapter)
    }

    override fun convertView(context: Context, parent: ViewGroup): View =
            with(context) {
                verticalLayout {
                    lparams(matchParent, wrapContent)
                    textView {
                        id = R.id.tv_q_name
                        textColor = Color.parseColor("#222831")
                        textSize = 12f
                    }.lparams(wrapContent, wrapContent) {
                        leftMargin = dip(15)
                    }
                    recyclerView {
                        id = R.id.rv_answers
                        // The grid shows five badges per row.
                        layoutManager = GridLayoutManager(context, 5)
                    }.lparams(matchParent, wrapContent) {
                        topMargin = dip(18)
                    }
                }
            }

    // Flattens nested groups into their leaf questions, skipping hint entries
    fun initGroupData(dataList: ArrayList<AnswerSheet>, itemList: List<AnswerSheet>): Unit =
            itemList.forEach {
                // A question with a non-empty child list is replaced by its children, depth first,
                // in order. For example, [A[B,C], D] becomes [B, C, D]. A null or empty child list
                // makes the entry a leaf.
                val children = it.questionlist
                if (children != null && children.isNotEmpty()) {
                    initGroupData(dataList, children)
                } else {
                    // The label check applies only to leaves. A group node with this label is
                    // still expanded into its children.
                    if (it.questionSort != "提示") {
                        dataList.add(it)
                    }
                }
            }

}
