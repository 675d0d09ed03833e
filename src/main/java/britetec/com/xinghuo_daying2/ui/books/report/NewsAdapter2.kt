package britetec.com.xinghuo_daying2.ui.books.report

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.BookRes
import britetec.com.xinghuo_daying2.R

/**
 * The news of a book's news tab (RecommedNewsFragment2): each row shows the news title and its date; a tap hands the
 * item to onItemClick.
 */
class NewsAdapter2(var onItemClick: (BookRes) -> Unit) : BaseAdapter<BookRes>(false, false, true) {

    override fun convertView(context: Context, parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(R.layout.item_book_news2, parent, false)

    override fun emptyText() = "暂无内容"

    override fun convert(holder: ViewHolder, item: BookRes) {
        holder.setText(R.id.tv_title, item.name)
            .setText(R.id.tv_time, item.createDate)
        holder.itemView.setOnClickListener {
            onItemClick(item)
        }
    }
}
