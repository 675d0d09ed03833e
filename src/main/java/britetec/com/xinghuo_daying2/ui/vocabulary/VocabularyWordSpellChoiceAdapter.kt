/*
 * Binds spelling options to grid cells: each cell shows the item's content and is selected when
 * isAnswer is "2". A click reaches onClick only when type is "3" and the cell is not already
 * selected, so a used option cannot be chosen twice. Cells are inflated from
 * layout_ebook_word_spell.
 */
package britetec.com.xinghuo_daying2.ui.vocabulary

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import britetec.com.xinghuo_daying2.R

class VocabularyWordSpellChoiceAdapter(
    var type: String = "3",
    val onClick: (QuestionInfoItem) -> Unit
) :
    BaseAdapter<QuestionInfoItem>() {

    override fun convert(holder: ViewHolder, item: QuestionInfoItem) {
        holder.setText(R.id.tv_content, item.content)
            .setSelected(R.id.tv_content, item.isAnswer == "2")
            .itemView
            .setOnClickListener {
                if ("3" == type) {
                    if (!holder.isSelect(R.id.tv_content)) {
                        onClick(item)
                    }
                }
            }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_ebook_word_spell, parent, false)
    }
}
