package britetec.com.xinghuo_daying2.ui.ebook.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.libxhnet.oldapi.bean.Book

import britetec.com.xinghuo_daying2.R

/**
 * Recommended books under the vocabulary report
 * (VocabularyReportActivity): each row shows the book's cover and name.
 */
class RecBookAdapter : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_rec_book) {

    override fun convert(helper: BaseViewHolder, item: Book) {
        helper.setText(R.id.tv_name, item.name)
        Glide.with(helper.itemView).load(item.coverImg).into(helper.getView<ImageView>(R.id.img_cover))
    }
}
