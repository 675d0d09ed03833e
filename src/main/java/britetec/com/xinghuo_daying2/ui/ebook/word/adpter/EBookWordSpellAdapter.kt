package britetec.com.xinghuo_daying2.ui.ebook.word.adpter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import britetec.com.xinghuo_daying2.R

/**
 * The letter slots of a spelling question (VocabularyWordSpellFragment):
 * one slot a letter, blank until a letter is picked; tapping a filled slot hands it to onClick,
 * which takes the letter back.
 */
class EBookWordSpellAdapter(val onClick: (QuestionInfoItem) -> Unit) : BaseAdapter<QuestionInfoItem>() {

    override fun convert(holder: ViewHolder, item: QuestionInfoItem) {
        holder.setText(R.id.tv_content, item.content)
            .itemView
            .setOnClickListener {
                if (item.content.isNotBlank()) {
                    onClick(item)
                }
            }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_ebook_word_spell_slot, parent, false)
    }
}
