/*
 * Binds FunctionBean items into list rows: the name and subtitle go into two labels, and the icon
 * is loaded with Glide. A row click passes its position and item to the constructor callback, and
 * the divider line is hidden on the last row.
 */
package britetec.com.xinghuo_daying2.ui.listen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.newapi.ibean.FunctionBean
import britetec.com.xinghuo_daying2.R

class ListenFunctionAdapter(val onItemClick: (Int, FunctionBean) -> Unit) :
    BaseAdapter<FunctionBean>() {

    override fun convert(holder: ViewHolder, item: FunctionBean) {
        holder.setText(R.id.tv_label_1, item.name)
        holder.setText(R.id.tv_label_2, item.subtitle)
        // Transformed images are cached on disk, and the placeholder colour shows both while
        // loading and when loading fails.
        val options = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .centerCrop()
            .placeholder(R.color.placeholder_color)
            .error(R.color.placeholder_color)
        Glide.with(holder.itemView.context)
            .load(item.iconUrl)
            .apply(options)
            .into(holder.getView(R.id.iv_label_1) as ImageView)
        holder.itemView.setOnClickListener {
            // The position is read when the click happens, not at bind time, so it reflects where
            // the row currently sits.
            onItemClick(holder.bindingAdapterPosition, item)
        }
        // With 4 items, the row at position 3 hides line_1 and the others show it. Both branches
        // are needed because holders are recycled.
        if ((holder.bindingAdapterPosition + 1) == data.size) {
            holder.setVisible(R.id.line_1, View.GONE)
        } else {
            holder.setVisible(R.id.line_1, View.VISIBLE)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.item_listen_function, parent, false)
    }
}
