/*
 * Binds each PracticeTypeListBean into a row showing its name and a Glide-loaded icon, and passes
 * row taps to the onItemClick lambda along with the row's adapter position. The overrides supply
 * the row layout, a "nothing here" view for an empty list and a 10dp spacer header for
 * BaseAdapter.
 */
package britetec.com.xinghuo_daying.ui.listen.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.example.libxhnet.oldapi.bean.PracticeTypeListBean
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder
import britetec.com.xinghuo_daying.utlis.DeviceUtil

class ListenFenTiAdapter(val onItemClick: (Int, PracticeTypeListBean) -> Unit) :
    BaseAdapter<PracticeTypeListBean>(true, false, true) {
    override fun convert(holder: ViewHolder, item: PracticeTypeListBean) {
        holder.setText(R.id.tv, item.name)

        // RESOURCE caches only the decoded, cropped image on disk, not the source file; the
        // placeholder colour shows while loading and again if the load fails.
        val requestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .centerCrop()
            .placeholder(R.color.placeholder_color)
            .error(R.color.placeholder_color)
        Glide.with(holder.itemView.context)
            .load(item.iconUrl)
            .apply(requestOptions)
            .into(holder.getView(R.id.iv_label_1) as ImageView)

        // The listener is set again on every bind, replacing the old one, so a recycled row
        // reports its current item.
        holder.itemView.setOnClickListener {
            // The position is read at click time, so it reflects any moves since binding.
            onItemClick(holder.bindingAdapterPosition, item)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun emptyView(context: Context, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_empty_1, parent, false)
        view.findViewById<TextView>(R.id.tv).setText("暂无内容")
        return view
    }

    override fun headerView(context: Context, parent: ViewGroup): View {
        val view = View(context)
        // A blank full-width view whose height is 10dp in pixels, e.g. 30px at density 3,
        // truncated to an Int.
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 10f).toInt())
        return view
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_listen_fenti, parent, false)
        return view
    }

}
