/*
 * Binds each VideoBean into a row inflated from item_listen_look. convertView builds the view, and
 * convert fills in its cover image and title and wires the tap. The constructor's onItemClick
 * callback gets the row's adapter position and the bound item, and each tap is also reported to
 * Sensors analytics. Load-more and empty-state rows are switched off in the base adapter.
 */
package britetec.com.xinghuo_daying.ui.listen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.example.libxhnet.newapi.ibean.VideoBean
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

class ListenLookAdapter(val onItemClick:(Int,VideoBean)->Unit): BaseAdapter<VideoBean>(isMore = false, isEmpty = false) {
    override fun convert(holder: ViewHolder, item: VideoBean) {
        // Glide is tied to the row's context. DiskCacheStrategy.RESOURCE caches the decoded,
        // transformed image rather than the source, and the placeholder color shows both while
        // loading and when the load fails.
        Glide.with(holder.itemView.context)
                .load(item.coverImg)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .transform(RoundedCorners(10))
                        .centerCrop()
                        .placeholder(R.color.placeholder_color)
                        .error(R.color.placeholder_color))
                .into(holder.getView(R.id.iv_img) as ImageView)
        holder.setText(com.ads.demo.R.id.tv_title, item.title)
        // The position is read when the tap happens, not when the row is bound, so it follows
        // later inserts or removals. It can be RecyclerView.NO_POSITION (-1) if the row is being
        // removed.
        holder.itemView.setOnClickListener { view ->
            onItemClick(holder.bindingAdapterPosition, item)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_listen_look, parent, false)
        return inflate
    }
}
