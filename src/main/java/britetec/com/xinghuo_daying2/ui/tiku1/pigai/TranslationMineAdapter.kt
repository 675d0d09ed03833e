/*
 * Shows each translation sub-question's underlined source text, its reference answer with
 * analysis, and the learner's answer. When stateFlag is "3", the answer comes from the item
 * itself: an image grid when answerType is "1", or HTML text otherwise. In any other state, the
 * locally held image list is shown.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.pigai

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.QuestionInfo

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.tiku1.ImageShowAdapter

class TranslationMineAdapter() : BaseAdapter<QuestionInfo>() {
    var stateFlag = ""
    override fun convert(holder: ViewHolder, item: QuestionInfo) {
        holder.setText(
            R.id.tv_content,
            Html.fromHtml("<b><font>原文划线部分:</font></b>${item.stem}")
        )
        holder.setText(
            R.id.tv_cankao_daan_text,
            Html.fromHtml("${item.answer}<p><font color='#008AFF'>解析</font></p>${item.analyze}")
        )
        // A new image adapter is built and attached on every bind, so each row's grid holds only
        // the bound item's images.
        val imageShowAdapter = ImageShowAdapter()
        val tvImg = (holder.getView(R.id.rlv_img) as RecyclerView).apply {
            // Three images per grid row.
            val gridLayoutManager = GridLayoutManager(mContext, 3)
            layoutManager = gridLayoutManager
            adapter = imageShowAdapter
        }
        if (stateFlag == "3") {
            if (item.answerType == "1") {
                tvImg.visibility = View.VISIBLE
                holder.setVisible(R.id.tv_mine_text, View.GONE)
                imageShowAdapter.setData(item.imgList)
            } else {
                tvImg.visibility = View.GONE
                holder.setVisible(R.id.tv_mine_text, View.VISIBLE)
                holder.setText(R.id.tv_mine_text, Html.fromHtml(item.answerText))
            }
        } else {
            // Every state other than "3" uses the image grid and never shows the text view.
            tvImg.visibility = View.VISIBLE
            holder.setVisible(R.id.tv_mine_text, View.GONE)
            imageShowAdapter.setData(item.localImgList)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.layout_translation_mine, parent, false)
    }
}
