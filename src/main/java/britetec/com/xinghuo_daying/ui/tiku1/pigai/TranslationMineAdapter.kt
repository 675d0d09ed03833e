/*
 * Shows each translation sub-question's underlined source text, the reference answer with its
 * analysis, and the user's own answer. A fresh ImageShowAdapter is created in a three-column grid
 * on every bind. stateFlag "3" switches from local images to the submitted answer, which is images
 * when answerType is "1" and HTML text otherwise.
 */
package britetec.com.xinghuo_daying.ui.tiku1.pigai

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ads.demo.R
import com.example.libxhnet.oldapi.bean.QuestionInfo

import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder
import britetec.com.xinghuo_daying.ui.tiku1.ImageShowAdapter

class TranslationMineAdapter : BaseAdapter<QuestionInfo>() {
    // "3": shows the submitted answer (images or text) instead of local images
    var stateFlag = ""
    override fun convert(holder: ViewHolder, item: QuestionInfo) {
        // The stem is prefixed with a bold label for the underlined part of the source text.
        holder.setText(R.id.tv_content, Html.fromHtml("<b><font>原文划线部分:</font></b>" + item.stem))
        // The answer and analyze fields are joined with a blue heading meaning analysis between
        // them.
        holder.setText(britetec.com.xinghuo_daying.R.id.tv_cankao_daan_text, Html.fromHtml(item.answer + "<p><font color='#008AFF'>解析</font></p>" + item.analyze))

        val adapter = ImageShowAdapter()
        val rvPics: RecyclerView = holder.getView(britetec.com.xinghuo_daying.R.id.rv_pics)
        rvPics.layoutManager = GridLayoutManager(mContext, 3)
        rvPics.adapter = adapter
        // Every branch sets the visibility of both the picture grid and the text view, so a
        // recycled row never keeps the previous item's state.
        if (stateFlag == "3") {
            if (item.answerType == "1") {
                rvPics.visibility = View.VISIBLE
                holder.setVisible(britetec.com.xinghuo_daying.R.id.tv_mine_text, View.GONE)
                adapter.setData(item.imgList)
            } else {
                rvPics.visibility = View.GONE
                holder.setVisible(britetec.com.xinghuo_daying.R.id.tv_mine_text, View.VISIBLE)
                holder.setText(britetec.com.xinghuo_daying.R.id.tv_mine_text, Html.fromHtml(item.answerText))
            }
        } else {
            rvPics.visibility = View.VISIBLE
            holder.setVisible(britetec.com.xinghuo_daying.R.id.tv_mine_text, View.GONE)
            // Outside state "3" only localImgList is shown, even when answerText is set.
            adapter.setData(item.localImgList)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View =
            LayoutInflater.from(context).inflate(britetec.com.xinghuo_daying.R.layout.layout_translation_mine, parent, false)

}
