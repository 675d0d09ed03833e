/*
 * Lists grading sections, each a name above a five-column grid of its sub-questions. convert
 * passes the section's qList unchanged to a new AnswerCardItemAdapter that shares this adapter's
 * onclick, so a tap in any section reports through the one callback. convertView builds the row in
 * code with the ids that convert looks up.
 */
package britetec.com.xinghuo_daying.ui.exercise.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.example.libxhnet.oldapi.bean.Answer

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
 * des：阅卷小题列表adapter
 */
class AnswerCardAdapter(var onclick : (qPosition:Int,index:Int)->Unit) : BaseAdapter<Answer>(){
    override fun convert(holder: ViewHolder, item: Answer) {
        // Built anew on each bind, so a recycled row shows only the current section's qList.
        val answerCardItemAdapter = AnswerCardItemAdapter(onclick)
        answerCardItemAdapter.setData(item.qList)
        holder.setText(R.id.tv_q_name,item.qName)
            .setAdapter(R.id.rv_answers,answerCardItemAdapter)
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
                // Five cells per row, so the sixth sub-question starts a second line.
                layoutManager = GridLayoutManager(context,5)
            }.lparams(matchParent, wrapContent){
                topMargin = dip(18)
            }
        }
    }

}
