package britetec.com.xinghuo_daying.ui.ebook.adapter

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.libxhnet.oldapi.bean.QuestionInfo

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

/**
 * The words of a listening word practice with the answer given to each (ListenVocabularyListActivity's
 * list): a row shows the word, the right answer and the user's, in green
 * when they agree and in red when not; the row being played (setCurrentPos) is marked, and a tap
 * hands the row's question to onClick.
 */
class EBookWordAdapter(val onClick: (QuestionInfo) -> Unit) : BaseAdapter<QuestionInfo>() {

    /** The row being played; -1 when none. */
    private var currentPos = -1

    fun setCurrentPos(pos: Int) {
        currentPos = pos
        notifyDataSetChanged()
    }

    override fun convert(holder: ViewHolder, item: QuestionInfo) {
        holder.setText(R.id.tv_word, Html.fromHtml(item.stem))
        holder.getView<TextView>(R.id.tv_answer).let {
            it.text = "正确答案：${item.rightanswer}    你的答案：${item.useranswer}"
            it.setTextColor(Color.parseColor(if (item.rightanswer == item.useranswer) "#62CA00" else "#FF2E00"))
        }
        holder.setSelected(R.id.img_play, holder.adapterPosition == currentPos)
        holder.itemView.isSelected = holder.adapterPosition == currentPos
        holder.itemView.setOnClickListener {
            onClick(item)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(R.layout.item_ebook_word_result, parent, false)
}
