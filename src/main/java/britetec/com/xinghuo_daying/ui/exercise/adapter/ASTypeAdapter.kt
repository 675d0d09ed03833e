/*
 * Shows the answer sheet grouped by question type, with each row a group title above a five-column
 * grid of question cells. convert flattens the group's nested questionlist into leaf questions
 * with initGroupData. It then hands them to a fresh ASItemAdapter that shares this adapter's
 * onClick, so taps from any group reach one callback with a position inside that group's grid.
 */
package britetec.com.xinghuo_daying.ui.exercise.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.example.libxhnet.oldapi.bean.AnswerSheet

import java.util.ArrayList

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

/**
 * des：答题卡类型列表adapter
 */
class ASTypeAdapter(var onClick: (index:Int,position:Int)->Unit) : BaseAdapter<AnswerSheet>() {

    override fun convert(holder: ViewHolder, item: AnswerSheet) {
        val list = ArrayList<AnswerSheet>()
        // A new list and inner adapter are built on every bind, so a recycled row never shows
        // another group's cells.
        initGroupData(list, item.questionlist)
        val itemAdapter = ASItemAdapter(onClick)
        itemAdapter.setData(list)
        // Rows whose isSubtitle is "1" get an empty title instead of groupName.
        holder.setText(R.id.tv_q_name, if("1"!=item.isSubtitle) item.groupName else "")
            .setAdapter(R.id.rv_answers,itemAdapter)
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return context.verticalLayout {
            lparams(matchParent, wrapContent)
            textView{
                id=R.id.tv_q_name
                textColor = Color.parseColor("#1e1e1e")
                textSize = 12f
            }.lparams(wrapContent, wrapContent){
                leftMargin = dip(15)
            }

            recyclerView {
                id = R.id.rv_answers
                layoutManager = GridLayoutManager(context,5)
            }.lparams(matchParent, wrapContent){
                topMargin = dip(18)
            }
        }
    }

    /**
     * Works depth-first. An item with a non-empty questionlist is replaced by its descendants and
     * is not added itself, while every other item is appended. So [A, B(C, D), E] yields [A, C, D,
     * E] in that order.
     */
    fun initGroupData(dataList: ArrayList<AnswerSheet>,itemList: List<AnswerSheet>){
        itemList.forEach {
            if(it.questionlist != null && it.questionlist.isNotEmpty()){
                initGroupData(dataList,it.questionlist)
            }else{
                dataList.add(it)
            }
        }
    }

}
