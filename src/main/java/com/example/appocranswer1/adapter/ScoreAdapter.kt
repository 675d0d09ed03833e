/*
 * Lists scoring sections, each with a title and a nested vertical list of evaluation levels drawn
 * by AnswerAdapter. A level tap inside a section reaches OnItemClick with that section's key, so
 * the caller knows which section the level belongs to. A blank 60 dp footer follows the rows.
 */
package com.example.appocranswer1.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.appocranswer1.R
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.PaperEvalLevelList
import com.example.libxhnet.oldapi.bean.PaperEvalSubiList
import com.example.libxhutils.utils.DeviceUtil

class ScoreAdapter(
    val OnItemClick: ((PaperEvalLevelList, String) -> Unit),
) : BaseAdapter<PaperEvalSubiList>(false, true) {

    override fun convert(holder: ViewHolder, item: PaperEvalSubiList) {

        val context = holder.itemView.context

        holder.setText(R.id.tv_title, item.name)
        // Each bind builds a new layout manager and AnswerAdapter, so a recycled row starts with
        // no level highlighted.
        val rlv = holder.getView(R.id.rlv_answer) as RecyclerView
        rlv.layoutManager = LinearLayoutManager(context)
        // Nested scrolling is off so the inner list does not scroll on its own inside the outer
        // one.
        rlv.isNestedScrollingEnabled=false
        val answerAdapter = AnswerAdapter {
            OnItemClick.invoke(it, item.key)
        }
        rlv.adapter = answerAdapter
        answerAdapter.setData(item.levelList)
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_translate_writing_score, parent, false)
    }

    override fun footerView(context: Context, parent: ViewGroup): View {
        return View(context).apply {
            layoutParams =
                RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    DeviceUtil.dp2px(context, 60f).toInt()
                )
        }
    }
}
