/*
 * Binds VideoBean items into rows of item_listen_look: convertView inflates each row, and convert
 * loads the cover into img_cover with Glide, sets the title and wires a click listener that passes
 * the row's position and bean to the constructor's lambda.
 */
package britetec.com.xinghuo_daying2.ui.listen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.newapi.ibean.VideoBean
import britetec.com.xinghuo_daying2.R

class ListenLookAdapter(val onItemClick: (position: Int, bean:VideoBean) -> Unit): BaseAdapter<VideoBean>(false, false, false){

    override fun convertView(context: Context, parent: ViewGroup): View {
        // Passing false for attachToRoot leaves adding the row to the list itself.
        return LayoutInflater.from(context).inflate(R.layout.item_listen_look, parent, false)
    }

    override fun convert(holder: ViewHolder, item: VideoBean) {
        // Until the cover loads, and if it fails, the image shows the placeholder colour.
        val options = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .transform(RoundedCorners(10))
            .centerCrop()
            .placeholder(R.color.placeholder_color)
            .error(R.color.placeholder_color)
        Glide.with(holder.itemView.context).load(item.coverImg).apply(options).into(holder.getView(R.id.img_cover) as ImageView)
        holder.setText(R.id.tv_title,item.title)
        holder.itemView.setOnClickListener {
            // The position is read when the click happens, not at bind, so it follows later moves,
            // while item stays the bean bound here.
            onItemClick(holder.bindingAdapterPosition,item)
        }
    }
}
