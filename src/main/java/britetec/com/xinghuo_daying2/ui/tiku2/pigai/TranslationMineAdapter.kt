/*
 * Binds each QuestionInfo into a card that shows the marked passage, the reference answer with its
 * analysis, and the user's own answer. The user's answer appears either as an image grid or as
 * HTML text, chosen by stateFlag and answerType.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.pigai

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

class TranslationMineAdapter : BaseAdapter<QuestionInfo>() {


    /**
     * Set before binding. Only "3" shows the item's saved answer; any other value shows the
     * localImgList images.
     */
    var stateFlag = ""
    override fun convert(holder: ViewHolder, item: QuestionInfo) {

        holder.setText(R.id.tv_content, Html.fromHtml("<b><font>原文划线部分:</font></b>${item.stem}"))
        holder.setText(R.id.tv_cankao_daan_text, Html.fromHtml("${item.answer}<p><font color='#008AFF'>解析</font></p>${item.analyze}"))

        // A new image adapter and layout manager are made on every bind, so a recycled row never
        // keeps images from an earlier item.
        val mImageAdapter = ImageShowAdapter()
        val rlvImg = holder.getView(R.id.rlv_img) as RecyclerView
        rlvImg.apply {
            this.layoutManager = GridLayoutManager(mContext, 3)
            adapter = mImageAdapter
        }
        if (stateFlag == "3") {

            // answerType "1" shows the imgList images; any other value shows answerText as HTML.
            if (item.answerType == "1") {
                rlvImg.visibility = View.VISIBLE
                holder.setVisible(R.id.tv_mine_text, View.GONE)
                mImageAdapter.setData(item.imgList)
            } else {
                rlvImg.visibility = View.GONE
                holder.setVisible(R.id.tv_mine_text, View.VISIBLE)
                holder.setText(R.id.tv_mine_text, Html.fromHtml(item.answerText))
            }


        } else {
            rlvImg.visibility = View.VISIBLE
            holder.setVisible(R.id.tv_mine_text, View.GONE)
            mImageAdapter.setData(item.localImgList)
        }

    }


    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_translation_mine, parent, false)
    }

}
