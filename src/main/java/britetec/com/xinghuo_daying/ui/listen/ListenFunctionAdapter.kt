/*
 * Shows FunctionBean entries as rows with a title, subtitle and Glide-loaded icon, and passes each
 * row click to the caller's callback with its position. BaseAdapter inflates each row through
 * convertView and fills it through convert.
 */
package britetec.com.xinghuo_daying.ui.listen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.example.libxhnet.newapi.ibean.FunctionBean
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

 class ListenFunctionAdapter(val onItemClick: (position: Int, item: FunctionBean) -> Unit) : BaseAdapter<FunctionBean>(isMore = false, isEmpty = false) {
    override fun convert(holder: ViewHolder, item: FunctionBean) {
        holder.setText(R.id.tv_title_1, item.name)
        holder.setText(R.id.tv_content_1, item.subtitle)
        // Icons are cached on disk as transformed resources, and the placeholder colour shows
        // while loading or when the load fails.
        val requestOptions:RequestOptions = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .placeholder(R.color.placeholder_color)
                .error(R.color.placeholder_color)
        Glide.with(holder.itemView.context).load(item.iconUrl).apply(requestOptions).into(holder.getView<ImageView>(R.id.iv_label_1))
        // The position is read when the click happens, so it reflects the list as it is then.
        holder.itemView.setOnClickListener { view:View->
            onItemClick.invoke(holder.bindingAdapterPosition,item)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // The divider is hidden only on the final row: with 3 items, position 2 plus 1 equals size
        // 3. Because rows are recycled, the else branch must restore the divider.
        if(holder.bindingAdapterPosition + 1 == data.size){//如果是最后一项
            holder.setVisible(R.id.line_1,View.GONE)
        }else{
            holder.setVisible(R.id.line_1,View.VISIBLE)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.item_listen_function, parent, false)
    }
}
