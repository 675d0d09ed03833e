/*
 * Lists practice types as rows, each with a name and an icon loaded through Glide, and passes
 * (true, false, true) to BaseAdapter. headerView supplies a 10dp blank view and emptyView supplies
 * an inflated empty layout. convert binds each PracticeTypeListBean and wires the row click to
 * onItemClick with the row's position at tap time.
 */
package britetec.com.xinghuo_daying2.ui.listen.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.PracticeTypeListBean
import com.example.libxhutils.utils.DeviceUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import britetec.com.xinghuo_daying2.R

class ListenFenTiAdapter(val onItemClick: (pos: Int, item: PracticeTypeListBean) -> Unit) :
    BaseAdapter<PracticeTypeListBean>(true, false, true) {
    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.item_listen_fenti, parent, false)
    }

    override fun headerView(context: Context, parent: ViewGroup): View {
        val view = View(context)
        // A bare View has no layout params, so RecyclerView.LayoutParams give it full width and a
        // height of 10dp converted to pixels for the current density, making it a spacer.
        view.layoutParams =
            RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 10f).toInt())
        return view
    }

    override fun emptyView(context: Context, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_empty_1, parent, false)
        view.findViewById<TextView>(R.id.tv).text = "暂无内容"
        return view
    }

    override fun convert(holder: ViewHolder, item: PracticeTypeListBean) {
        holder.setText(R.id.tv_label_1, item.name)
        // Options are rebuilt on every bind. RESOURCE caches the decoded, center-cropped result on
        // disk, and the placeholder color shows both while loading and when the load fails.
        val options: RequestOptions =
            RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop()
                .placeholder(R.color.placeholder_color)
                .error(R.color.placeholder_color)
        Glide.with(holder.itemView.context).load(item.iconUrl).apply(options)
            .into(holder.getView(R.id.iv_label_1))
        holder.itemView.setOnClickListener {
            // bindingAdapterPosition is read on tap, so it reflects the row's current place even
            // if items shifted after binding. Analytics tracking runs after the callback.
            onItemClick.invoke(holder.bindingAdapterPosition, item)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
