/*
 * Binds answer-sheet entries to single cells of a question grid, each a centered number on a
 * status-colored drawable. convertView builds the cell in code, convert fills its text and
 * background per item, and getBackground picks the drawable from questionType, isRight and
 * userAnswer. A tap reports the item's index and the cell's adapter position to the onClick
 * callback given by the owner.
 */
package britetec.com.xinghuo_daying.ui.exercise.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.example.libxhnet.oldapi.bean.AnswerSheet

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.dip
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

/**
 * des：答题卡答案item
 */
class ASItemAdapter(var onClick: (index:Int,position:Int)->Unit) : BaseAdapter<AnswerSheet>() {
    override fun convert(holder: ViewHolder, item: AnswerSheet) {
        // The background is set on every bind, so a recycled cell never keeps the previous item's
        // status.
        holder.setText(R.id.tv_normal, item.questionSort)
            .setBackgroundResource(R.id.tv_normal, getBackground(item))
        holder.itemView.setOnClickListener {
            // adapterPosition is read at tap time, so it reflects the cell's current place in this
            // grid rather than its place when it was bound.
            onClick.invoke(item.index,holder.adapterPosition)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return context.relativeLayout {
            bottomPadding = dip(18)
            textView {
                id = R.id.tv_normal
                backgroundResource = R.drawable.shape_as_normal
                textColor = Color.parseColor("#ffffff")
                gravity = Gravity.CENTER
                textSize = 14f
            }.lparams {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                addRule(RelativeLayout.CENTER_HORIZONTAL)
            }
        }
    }
    /**
     * 设置答题卡item背景：
     * 题型为"6"且已判分但用户答案为空时返回等待状态样式，
     * 否则按 isRight 为"0"/"1"返回错误/正确样式，其余为普通样式
     */
    private fun getBackground(it: AnswerSheet): Int {
        // This check runs before the isRight checks. For example, type "6" with isRight "0" and an
        // empty userAnswer shows the waiting style, not the wrong style.
        if(it.questionType == "6" && it.isRight != null){
            if(it.userAnswer.isNullOrEmpty()){return R.drawable.shape_as_waiting}
        }
        if(it.isRight!=null){
            if(it.isRight!!.equals("0")){
               return R.drawable.shape_as_wrong
            }
            if(it.isRight!!.equals("1")){
               return R.drawable.shape_as_right
            }
        }
        return R.drawable.shape_as_normal
    }

}
