/*
 * Draws one block per answer sheet group: a title line above a five-column grid of question
 * badges. convert flattens the group's nested questionlist with initGroupData and hands the flat
 * list to a new ASItemAdapter. That adapter shares this adapter's onClick, so taps anywhere in any
 * grid reach the same callback.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.AnswerSheet
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import britetec.com.xinghuo_daying2.R

class ASTypeKyAdapter(var onClick: (questionKey: String) -> Unit) : BaseAdapter<AnswerSheet>() {
    override fun convert(holder: ViewHolder, item: AnswerSheet) {
        // A new list and child adapter are built on every bind, so a recycled row keeps no items
        // from its earlier group.
        val dataList = ArrayList<AnswerSheet>()
        initGroupData(dataList, item.questionlist)

        val adapter = ASItemAdapter(onClick)
        adapter.setData(dataList)

        // A group flagged with isSubtitle "1" gets an empty title, but its grid is still shown.
        holder.setText(R.id.tv_q_name, if ("1" == item.isSubtitle) "" else item.groupName)
            .setAdapter(R.id.rv_answers, adapter)
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return context.verticalLayout {
            layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
            textView {
                id = R.id.tv_q_name
                textColor = Color.parseColor("#222831")
                textSize = 12f
            }.lparams {
                width = wrapContent
                height = wrapContent
                leftMargin = dip(15)
            }
            recyclerView {
                id = R.id.rv_answers
                // Five badges per row; for example, 12 questions fill two full rows and put 2 on a
                // third.
                layoutManager = GridLayoutManager(context, 5)
            }.lparams {
                width = matchParent
                height = wrapContent
                topMargin = dip(18)
            }
        }
    }

    // Flattens nested groups into dataList, skipping "提示" entries
    fun initGroupData(dataList: ArrayList<AnswerSheet>, itemList: MutableList<AnswerSheet>) {
        // The walk is depth first and keeps the source order: [1, B[2, 3], 4] yields 1, 2, 3, 4. A
        // child with a null or empty questionlist is a leaf, and only leaves are added.
        for (item in itemList) {
            if (item.questionlist != null && !item.questionlist.isEmpty()) {
                initGroupData(dataList, item.questionlist)
            } else {
                if (item.questionSort != "提示")
                    dataList.add(item)
            }
        }
    }
}
