/*
 * Shows one test-result row per word: the word itself, a subtitle made from its phonetic symbol
 * and meaning, and a dot and title colour that show whether it was answered right. Tapping the row
 * or its arrow image passes the word to `onDetailClick`.
 */
package britetec.com.xinghuo_daying2.ui.ciku

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.libxhnet.oldapi.bean.WordListBean

import britetec.com.xinghuo_daying2.R

/**
 * description ：浏览单词
 */
class ShuacicgTestResultWordAdapter(private val onDetailClick: (data: WordListBean) -> Unit) :
    BaseQuickAdapter<WordListBean, BaseViewHolder>(R.layout.layout_bc_word) {
    override fun convert(helper: BaseViewHolder, item: WordListBean) {
        helper.setText(R.id.tv_title, item.word)
        // The two spaces are added only when a symbol came first, so a word with only a meaning
        // has no leading gap.
        helper.setText(R.id.tv_title2, buildString {
            append(item.symbol)
            if (!item.paraphrase.isBlank()) {
                if (isNotEmpty()) {
                    append("  ")
                }
                append(item.paraphrase)
            }
        })
        // Only "1" counts as correct; any other flag, empty included, is shown with the incorrect
        // style.
        val isCorrect: Boolean = "1" == item.isTrueFlag
        val view = helper.getView<View>(R.id.view_dot)
        val textView = helper.getView<TextView>(R.id.tv_title)
        view.setBackgroundResource(if (isCorrect) R.drawable.shape_4_62ca00 else R.drawable.shape_4_ff2e00)
        textView.setTextColor(ContextCompat.getColor(mContext, if (isCorrect) R.color.color_222 else R.color.color_ff2e00))

        // The row and the arrow image both run the same callback with this item.
        helper.itemView.setOnClickListener {
            onDetailClick.invoke(item)
        }
        helper.getView<View>(R.id.img_right).setOnClickListener {
            onDetailClick.invoke(item)
        }
    }

}
