/*
 * Shows each GradeMenu as a tile with its name and an image loaded by Glide, and passes clicks to
 * the constructor callback together with the item's position. Image load failures add to a stored
 * "imgcount" counter. Each bound tile is also registered for exposure tracking. cleardata cancels
 * the runnables and placeholders kept per view in the two maps, then empties both maps.
 */
package britetec.com.xinghuo_daying2.ui.main.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.pelvivel.appcommon.shence.SensorExposure
import com.pelvivel.libutils.data.MmkvUtils

import org.json.JSONObject

import britetec.com.xinghuo_daying2.R

class GradeMenuAdapter(val onItemClick: (GradeMenu, Int) -> Unit) : BaseAdapter<GradeMenu>() {
    //  骨架屏相关
    private val mViewPlaceholderManager =
        HashMap<View, com.pelvivel.libbroccoli1.broccoli.Broccoli>()
    private val mTaskManager = HashMap<View, Runnable>()
    /**
     * Read once, when the adapter is built. onLoadFailed reads the stored value again before
     * adding to it, so this field is not the source of the count.
     */
    private var imgcount = MmkvUtils.getInstance().get_xiancheng_int("imgcount")

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.layout_bn11, parent, false)
    }

    override fun convert(holder: ViewHolder, item: GradeMenu) {
        val tv = holder.getView<TextView>(R.id.tv_title)
        val img = holder.getView<ImageView>(R.id.img_menu)
        tv.text = item.name
        val options =
            RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.mipmap.icon_def)
        holder.itemView.setOnClickListener {
            // The position is read when the click happens, not when the row is bound, so a row
            // that has since moved reports where it is now.
            onItemClick.invoke(item, holder.adapterPosition)
        }

        // 加载失败时累计失败次数并保存
        Glide.with(mContext!!).load(item.imgUrl).apply(options)
            .listener(object : RequestListener<Drawable> {
                // Adds one to the stored count, not to the field, so failures recorded elsewhere
                // are kept. For example, a stored 3 becomes 4 and is written back. Returning false
                // leaves failure handling to Glide as normal.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    imgcount = MmkvUtils.getInstance().get_xiancheng_int("imgcount") + 1
                    MmkvUtils.getInstance().set_xiancheng("imgcount", imgcount)

                    return false
                }

                // Returning false lets Glide put the drawable into the image view as usual.
                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

            }).into(img)

        //sa
        val properties = JSONObject()
        properties.put("element_name", item.name)
        // Reported numbers are the layout position plus four. For example, the tile at position 0
        // is sent as "4".
        properties.put("element_number", (holder.layoutPosition + 4).toString())
        properties.put("element_property", "金刚区")
        properties.put("property_id", item.key)
        // Exposure is registered on the item view itself, tagged with the layout position.
        SensorExposure.saExposeViewList(holder.itemView, properties, holder.layoutPosition)
    }

    /**
     * 清除骨架屏任务和占位符
     */
    fun cleardata() {
        for (key in mTaskManager.keys) {
            // Each view's pending runnable is removed before the maps are cleared, so no task
            // outlives the reset. After this, both maps are empty.
            key!!.removeCallbacks(mTaskManager[key])
        }
        for (key in mViewPlaceholderManager.values) {
            key!!.removeAllPlaceholders()
        }
        mViewPlaceholderManager.clear()
        mTaskManager.clear()
    }
}
