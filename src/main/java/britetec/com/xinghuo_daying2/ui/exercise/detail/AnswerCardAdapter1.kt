/*
 * Lists the question groups the same way as AnswerCardAdapter, and also tints each group's name by
 * themeType. Each bound row builds a fresh AnswerCardItemAdapter1 over the group's qList and
 * passes onClick through, so taps in an inner grid go straight to the owner. setThemeType redraws
 * all rows, so the new colour reaches every group name on screen.
 */
package britetec.com.xinghuo_daying2.ui.exercise.detail

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.Answer
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import britetec.com.xinghuo_daying2.R

/**
 * 作用：答题卡（题目页在 Fragment 中的试卷用）。每行是一道大题：题名与其小题格子（每行 5 个）；点格子时把小题的页位置与题内位置交给 onClick。
 */
class AnswerCardAdapter1(var onClick: (Int, Int) -> Unit) : BaseAdapter<Answer>() {

    override fun convert(holder: ViewHolder, item: Answer) {
        // A fresh inner adapter per bind holds only this group's questions.
        val adapter = AnswerCardItemAdapter1(onClick)
        adapter.data = item.qList
        holder.setText(R.id.tv_q_name, item.qName)
                .setTextColor(R.id.tv_q_name, Color.parseColor(when (themeType) {
                    2 -> "#323232"
                    3 -> "#8D95A1"
                    else -> "#222831"
                }))
                .setAdapter(R.id.rv_answers, adapter)
    }

    /** 主题：1 常规，2 护眼，3 夜间；题名颜色随之变化 */
    private var themeType = 1

    /**
     * Because convert builds new inner adapters, this redraw also rebuilds every visible group's
     * grid.
     */
    fun setThemeType(type: Int) {
        themeType = type
        notifyDataSetChanged()
    }

    override fun convertView(context: Context, parent: ViewGroup): View =
            with(context) {
                verticalLayout {
                    lparams(matchParent, wrapContent)
                    textView {
                        id = R.id.tv_q_name
                        // The colour of the default theme. convert replaces it on every bind.
                        textColor = Color.parseColor("#222831")
                        textSize = 12f
                    }.lparams(wrapContent, wrapContent) {
                        leftMargin = dip(15)
                        topMargin = dip(15)
                    }
                    recyclerView {
                        id = R.id.rv_answers
                        layoutManager = GridLayoutManager(context, 5)
                    }.lparams(matchParent, wrapContent) {
                        topMargin = dip(18)
                    }
                }
            }
}
