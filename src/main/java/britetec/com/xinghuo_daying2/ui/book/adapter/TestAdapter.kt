/*
 * Binds each BookRes to an item_exercise row showing its name. A tap on the row passes the
 * holder's adapter position and the item to onItemClick, while a rank icon, shown only when field5
 * is "1", passes the item to onRankClick.
 */
package britetec.com.xinghuo_daying2.ui.book.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.BookRes

import britetec.com.xinghuo_daying2.R

/**
 *     desc   : 书籍列表适配器
 */
class TestAdapter(var onItemClick: (Int, BookRes) -> Unit, var onRankClick: (BookRes) -> Unit) : BaseAdapter<BookRes>() {

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.item_exercise, parent, false)
    }

    override fun convert(holder: ViewHolder, item: BookRes) {
        holder.setText(R.id.tv_title, item.name)
        holder.itemView.setOnClickListener {
            // The position is read when the tap happens, not when the row is bound, so it follows
            // later moves of the row.
            onItemClick(holder.adapterPosition, item)
        }
        if (item.field5 == "1") {              // 是否显示排行图标
            holder.setVisible(R.id.img_rank_icon, View.VISIBLE)
        } else {
            // Any other field5 value, null included, hides the icon with GONE so it takes no
            // space.
            holder.setVisible(R.id.img_rank_icon, View.GONE)
        }
        holder.setOnClickListener(R.id.img_rank_icon) {
            onRankClick(item)
        }
    }
}
