/*
 * Keeps a single choice by adapter position. convert marks iv_level selected only on the row whose
 * position equals lastClickPos, and a tap stores its own position before redrawing every row.
 */
package britetec.com.xinghuo_daying2.ui.exercise.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.LevelListBean

import britetec.com.xinghuo_daying2.R

/**
 * 作用：一个评分项下的各个等级，单选；点中的等级交给 onItemClick。
 */
class AnswerAdapter(val onItemClick: (LevelListBean) -> Unit) : BaseAdapter<LevelListBean>() {

    /**
     * -1 matches no row, so nothing is selected at first. Nothing in this class resets it, so a
     * new list keeps the mark at the same index.
     */
    private var lastClickPos = -1

    override fun convert(holder: ViewHolder, item: LevelListBean) {
        holder.setText(R.id.tv_level_text, item.levelComment)
        // For example, tapping the third row stores 2, and after the redraw only that row's
        // iv_level is selected.
        holder.setSelected(R.id.iv_level, lastClickPos == holder.bindingAdapterPosition)
        holder.itemView.setOnClickListener {
            lastClickPos = holder.bindingAdapterPosition
            onItemClick(item)
            // The previously chosen row must lose its selected state too.
            notifyDataSetChanged()
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_tiku_translate_writing_score_21, parent, false)
    }
}
