/*
 * Shows Book items in a grid: entries whose type is "banner" get view type 101, fill a whole row
 * and show an advert image, while the others show a cover, a title, a delete icon and an expiry
 * overlay. Every tap goes to the one onclick callback as an action code ("1", "2", "3" or
 * "banner"), the book and a position, and the host decides what to do. setDel switches the delete
 * icons on or off for all rows and rebinds them.
 */
package britetec.com.xinghuo_daying2.ui.books.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.Book
import britetec.com.xinghuo_daying2.R

/**
 * 书架
 */
class BooksItemAdapter(type: String = "1", onclick: (String, Book, Int) -> Unit) : BaseAdapter<Book>() {

    private var isDel = false
    var type = type
    var onclick = onclick


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        super.onAttachedToRecyclerView(recyclerView)
        // The cast throws if the RecyclerView uses any other layout manager, so this adapter needs
        // a GridLayoutManager.
        val layoutManager: GridLayoutManager = recyclerView.layoutManager as GridLayoutManager
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewType: Int = this@BooksItemAdapter.getItemViewType(position)
                // With a spanCount of 3, a banner row takes all 3 columns and each book takes 1.
                if (viewType == 101) {
                    return layoutManager.spanCount
                }
                return 1
            }
        })
    }

    fun isDel(): Boolean = isDel

    fun setDel(del: Boolean) {
        isDel = del
        notifyDataSetChanged()
    }

    override fun convert(holder: ViewHolder, item: Book) {
        holder.setText(R.id.tv_title, item.name)
                .setImageUrl(R.id.img_cover, item.coverImg, 0, 0)
        holder.setVisible(R.id.img_del, if (isDel) View.VISIBLE else View.GONE)
                .setVisible(R.id.ctl_time_out, if ("1" == item.isEffect()) View.VISIBLE else View.GONE)
        holder.itemView.setOnClickListener {
            // Only in type "0" does tapping a book whose isEffect() is "1" act like the delete
            // icon, sending "2" with its position; otherwise the host gets "1" with position 0.
            if (type == "0" && "1" == item.isEffect()) {
                onclick("2", item, holder.layoutPosition)
            } else {
                onclick("1", item, 0)
            }
        }
        holder.setOnClickListener(R.id.img_del)
        {
            onclick("2", item, holder.layoutPosition)
        }

    }

    override fun convertView(context: Context, parent: ViewGroup): View? {
        return LayoutInflater.from(context).inflate(R.layout.layout_book, parent, false)
    }

    override fun footer(holder: ViewHolder) {
        super.footer(holder)
        holder.itemView.setOnClickListener {
            // The add-book footer sends "3" with an empty Book, since no data item backs it.
            onclick("3", Book(), 0)
        }
    }

    override fun footerView(context: Context, parent: ViewGroup): View? {
        return LayoutInflater.from(context).inflate(R.layout.layout_book_add, null)
    }

    override fun getItemViewType(position: Int): Int {
        // The footer test runs first, so the footer position never reaches the data lookup below.
        if (footer && position >= itemCount - 1) {
            return super.getItemViewType(position)
        }
        if ("banner" == data[position].type) {
            return 101
        }
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Banner rows are bound here and never reach super.onBindViewHolder; the click captures
        // the position at bind time.
        if (101 == holder.itemViewType) {
            val book: Book = data[position]
            holder.setImageUrl(R.id.banner1, book.advert.img)
            holder.itemView.setOnClickListener {
                onclick("banner", book, position)
            }
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder: ViewHolder
        // Type 101 has its own layout, and every other type is built by BaseAdapter.
        if (viewType == 101) {
            holder = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_banner, parent, false))
        } else {
            holder = super.onCreateViewHolder(parent, viewType)
        }

        return holder
    }


}
