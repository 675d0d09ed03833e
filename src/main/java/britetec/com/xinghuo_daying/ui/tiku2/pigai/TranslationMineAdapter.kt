/*
 * Binds each QuestionInfo into an inflated row that shows the stem and the answer with its
 * analysis as HTML, plus either an image grid or a text answer. Which of the two appears depends
 * on the adapter-wide stateFlag and the item's answerType.
 */
package britetec.com.xinghuo_daying.ui.tiku2.pigai

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhnet.oldapi.bean.QuestionInfo

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder
import britetec.com.xinghuo_daying.ui.tiku1.ImageShowAdapter

class TranslationMineAdapter() : BaseAdapter<QuestionInfo>() {
    /**
     * Read on every bind, so set it before rows are bound; changing it affects only rows bound
     * afterwards.
     */
    var stateFlag: String = ""
    override fun convertView(context: Context, parent: ViewGroup): View {
        var view = LayoutInflater.from(context).inflate(R.layout.layout_translation_mine, parent, false)

        return view
    }

    override fun convert(holder: ViewHolder, item: QuestionInfo) {

        holder.setText(com.ads.demo.R.id.tv_content, Html.fromHtml("<b><font>原文划线部分:</font></b>" + item.stem))
        holder.setText(R.id.tv_cankao_daan_text, Html.fromHtml(item.answer + "<p><font color='#008AFF'>解析</font></p>" + item.analyze))


        // A new image adapter and three-column grid are attached on every bind, so a recycled row
        // never keeps the previous item's images.
        var mAdapter = ImageShowAdapter()
        var recyclerView = holder.getView<RecyclerView>(R.id.imageListRV)
        recyclerView.layoutManager = GridLayoutManager(mContext, 3)
        recyclerView.adapter = mAdapter




        // Only here does answerType decide: "1" shows imgList in the grid, anything else hides the
        // grid and shows answerText.
        if (stateFlag == "3") {
            if (item.answerType=="1") {
                recyclerView.visibility = View.VISIBLE
                holder.setVisible(R.id.tv_mine_text, View.GONE)
                mAdapter.setData(item.imgList)
            } else {
                recyclerView.visibility = View.GONE
                holder.setVisible(R.id.tv_mine_text, View.VISIBLE)
                holder.setText(R.id.tv_mine_text, Html.fromHtml(item.answerText))
            }
        } else {
            // Any other stateFlag, including the default empty string, shows localImgList whatever
            // the answerType.
            recyclerView.visibility = View.VISIBLE
            holder.setVisible(R.id.tv_mine_text, View.GONE)
            mAdapter.setData(item.localImgList)

        }

    }
}
