/*
 * Adapter for the vertical item list. Each row shows a title, a count and a cover image loaded by
 * Glide from `imgUrl`, and a tap hands the whole item back to the fragment. It reuses
 * `BeiKaoLabelBean` but reads its `title`, `count` and `imgUrl` fields rather than `name`. It
 * defines an empty-state view with a fixed text message and a 100dp-tall blank footer.
 */
package britetec.com.xinghuo_daying2.beikao.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.newapi.ibean.BeiKaoLabelBean
import com.example.libxhutils.utils.DeviceUtil

import britetec.com.xinghuo_daying2.R

class BeiKaoListAdapter(var onItemClick: (BeiKaoLabelBean) -> Unit) :
    BaseAdapter<BeiKaoLabelBean>(false, true, true) {
    override fun convert(holder: ViewHolder, item: BeiKaoLabelBean) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_num, item.count)
        // Glide ties the load to the row view's context, and binding the same view again starts a
        // new load into it.
        Glide.with(holder.itemView.context).load(item.imgUrl).into(holder.getView(R.id.img_cover) as ImageView)
        holder.itemView.setOnClickListener {
            onItemClick.invoke(item)
        }

    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.layout_item_beikao_list, parent, false)
    }

    /**
     * The empty-state layout must contain a `TextView` with id `tv`. Otherwise `findViewById`
     * returns null and the cast throws.
     */
    override fun emptyView(context: Context, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_empty_1, parent, false)
        (view.findViewById(R.id.tv) as TextView).text = "暂无内容"
        return view
    }

    /**
     * The footer is a full-width 100dp blank view, giving space under the last row.
     */
    override fun footerView(context: Context, parent: ViewGroup): View {
        return View(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DeviceUtil.dp2px(context, 100f).toInt()
            )
        }
    }
}
