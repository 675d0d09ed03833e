/*
 * Binds each GradeMenu into a menu cell by setting its title, loading its image with Glide and
 * sending taps to the constructor's onItemClick lambda. On every bind it also reports an exposure
 * event for the cell through SensorExposure, keyed by the cell's layout position. Two maps pair
 * views with Broccoli placeholders and with Runnable tasks, and cleardata cancels and empties them
 * both.
 */
package com.talviria.appxhshouye.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.example.appxhindex1.R
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.pelvivel.appcommon.shence.SensorExposure
import com.pelvivel.libbroccoli1.broccoli.Broccoli
import com.pelvivel.libutils.data.MmkvUtils

import org.json.JSONObject

/**
 * @desc: 年级入口adapter
 */
class GradeMenuAdapter(
    val onItemClick: (bean: GradeMenu, position: Int) -> Unit
) : BaseAdapter<GradeMenu>() {

    override fun convert(holder: ViewHolder, item: GradeMenu) {
        val tv_title = holder.getView<TextView>(R.id.tv_title)
        val img = holder.getView<ImageView>(R.id.img_menu)
        tv_title.text = item.name
        val options = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .placeholder(R.color.color_FFD8D8D8)
        holder.itemView.setOnClickListener {
            // adapterPosition is read when the tap happens, not when the cell is bound, so the
            // reported position follows any later moves in the list.
            onItemClick(item, holder.adapterPosition)
        }
        mContext?.let {
            // mContext must be an Activity here, because the cast fails for any other Context.
            val activity = it as Activity
            // Glide refuses to load into a finishing or destroyed Activity, so only the image load
            // is skipped and the exposure report below still runs.
            if (activity.isFinishing || activity.isDestroyed) return@let
            Glide.with(activity).load(item.imgUrl).apply(options).into(img)
        }
        SensorExposure.saExposeViewList(
            holder.itemView, JSONObject().apply {
                put("element_name", item.name)
                // The number is offset by 4, so layoutPosition 0 is reported as "4" and position 2
                // as "6".
                put("element_number", (holder.layoutPosition + 4).toString())
                put("element_property", "金刚区")
                put("property_id", item.key)
            },
            holder.layoutPosition
        )
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_grade_menu_item1, parent, false)
    }

    /**
     * The value is read from MMKV only once, when the adapter is built.
     */
    private var imgcount: Int = MmkvUtils.getInstance().get_xiancheng_int("imgcount")

    private val mViewPlaceholderManager: HashMap<View, Broccoli> =
        HashMap<View, Broccoli>()
    private val mTaskManager: HashMap<View, Runnable> = HashMap<View, Runnable>()
    /**
     * Removes each stored Runnable from the view it was posted to and strips every placeholder
     * before emptying both maps, so no task or placeholder outlives the call.
     */
    fun cleardata() {
        for (requestView in mTaskManager.keys) {
            val task: Runnable? = mTaskManager[requestView]
            if (task != null) {
                requestView.removeCallbacks(task)
            }
        }
        for (broccoli in mViewPlaceholderManager.values) {
            broccoli.removeAllPlaceholders()
        }
        mViewPlaceholderManager.clear()
        mTaskManager.clear()
    }
}
