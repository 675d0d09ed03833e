/*
 * Shows one row per EBook with its name, price and cover, and reports taps to onItemClick. convert
 * runs on every bind, so each recycled row has all three views and its click listener replaced for
 * the new item.
 */
package britetec.com.xinghuo_daying2.ui.ebook.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.EBook

import britetec.com.xinghuo_daying2.R

/**
 * 智能书列表（EBookListActivity）：每行显示封面、书名与价格，点击把书和行号交给 onItemClick。
 */
class EBookAdapter2(val onItemClick: (item: EBook, position: Int) -> Unit) : BaseAdapter<EBook>() {

    override fun convertView(context: Context, parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(R.layout.item_ebook2, parent, false)

    override fun convert(holder: ViewHolder, item: EBook) {
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = item.name
        // The price is joined to "¥" as its plain string form, with no number formatting applied.
        holder.itemView.findViewById<TextView>(R.id.tv_price).text = "¥" + item.price
        Glide.with(holder.itemView).load(item.coverUrl).into(holder.itemView.findViewById<ImageView>(R.id.img_cover))
        // The position is read at tap time, not at bind time, so it follows later moves in the
        // list; it is RecyclerView.NO_POSITION (-1) if the row is no longer bound.
        holder.itemView.setOnClickListener { onItemClick(item, holder.bindingAdapterPosition) }
    }
}
