/*
 * Binds spelling options into item views and marks an option selected when its isAnswer is "2". A
 * tap reaches onClick only when type is "3" and the option's text view is not already selected, so
 * a chosen option cannot be picked again until it is cleared.
 */
package britetec.com.xinghuo_daying.ui.vocabulary

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ads.demo.R
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

class VocabularyWordSpellChoiceAdapter(
    var type: String = "3",
    val onClick: (QuestionInfoItem) -> Unit
) :
    BaseAdapter<QuestionInfoItem>() {
    override fun convert(holder: ViewHolder, item: QuestionInfoItem) {
        holder.setText(R.id.tv_content, item.content)
            .setSelected(R.id.tv_content, item.isAnswer == "2")
            .itemView.setOnClickListener {
                if ("3" == type) {
                    // The selected state comes from the last bind, so isAnswer changes show only
                    // after the data is refreshed.
                    if (!holder.isSelect(R.id.tv_content)) {
                        onClick(item)
                    }
                }
            }
    }

    override fun convertView(context: Context, parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(britetec.com.xinghuo_daying.R.layout.layout_ebook_word_spell, parent, false)
}
