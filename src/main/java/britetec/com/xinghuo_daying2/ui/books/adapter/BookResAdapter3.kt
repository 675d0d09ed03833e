/*
 * Binds each BookRes to a row with two texts, the name and field1, and sends row taps to onClick
 * tagged "banner". It reuses the empty placeholder and the footer layout of BookResAdapter,
 * unchanged. Unlike that adapter, it has no download icon, progress ring or state handling.
 */
package britetec.com.xinghuo_daying2.ui.books.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.BookRes
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import britetec.com.xinghuo_daying2.R

/**
 * The BaseAdapter flags are passed by position here, while BookResAdapter names only footer.
 */
class BookResAdapter3(var  onClick: (BookRes, Int, String)->Unit, var downloadClick: (Int, BookRes)->Unit) : BaseAdapter<BookRes>(false, true, false, true){

    var isOwn = false

    override fun convertView(context: Context, parent: ViewGroup): View {
        val mLayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // item_book_res3 must contain the tv1 and tv2 ids used in convert.
        return mLayoutInflater.inflate(R.layout.item_book_res3,parent,false)
    }

    override fun convert(holder: ViewHolder, item: BookRes) {
        holder.setText(R.id.tv1,item.name)
        holder.setText(R.id.tv2,item.field1)

        // The listener is replaced on every bind, so it always refers to the item now in this row.
        // layoutPosition is read when the tap happens, not when the row is bound.
        holder.itemView.setOnClickListener {
            onClick.invoke(item,holder.layoutPosition,"banner")
        }
    }

    /**
     * This view is built exactly like the one in BookResAdapter, so any change to it must be made
     * in both adapters.
     */
    override fun emptyView(context: Context, parent: ViewGroup): View {
        return context.linearLayout {
            layoutParams = LinearLayout.LayoutParams(matchParent, matchParent)
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            imageView {
                imageResource = R.drawable.ic_no_content
            }.lparams {
                topMargin = dip(20)
            }
            textView {
                text = "暂无数据"
                textSize = 15f
                textColor = Color.parseColor("#666666")
            }.lparams {
                topMargin = dip(10)
            }
        }
    }

    /**
     * The footer inflates the same footer_item123 layout as BookResAdapter.
     */
    override fun footerView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.footer_item123,parent,false)
    }
}
