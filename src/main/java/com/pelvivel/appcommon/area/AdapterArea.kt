/*
 * Binds GradeMenu entries into small area tiles. Each tile gets its title, an image loaded through
 * Glide, a click handler and an exposure record for Sensors analytics. A click forwards the item
 * and its current position to onItemClick, then reports the click. Two View-keyed maps hold
 * Broccoli placeholders and pending Runnables, and cleardata cancels and empties both.
 */
package com.pelvivel.appcommon.area

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.pelvivel.appcommon.R
import com.pelvivel.appcommon.shence.SensorExposure
import com.pelvivel.libbroccoli1.broccoli.Broccoli
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import java.util.HashMap

import org.json.JSONObject

class AdapterArea(val onItemClick: (item: GradeMenu, pos: Int) -> Unit) :
    BaseAdapter<GradeMenu>() {

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_item_area_small, parent, false)
    }

    override fun convert(holder: ViewHolder, item: GradeMenu) {
        val title = holder.getView(R.id.tv_title) as TextView
        val img = holder.getView(R.id.img_menu) as ImageView
        title.setText(item.name)
        // The listener is replaced on every bind so it holds the current item, and the position is
        // read at click time through adapterPosition, so it reflects moves made after binding.
        holder.itemView.setOnClickListener {
            onItemClick(item, holder.adapterPosition)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Copying the property into a local val lets Kotlin smart-cast it to non-null after the
        // check.
        val mContext = mContext
        if (mContext != null) {
            val activity = mContext as Activity
            // The image load is skipped once the Activity is finishing or destroyed, because
            // Glide.with refuses a destroyed Activity.
            if (!activity.isFinishing && !activity.isDestroyed) {
                Glide.with(activity)
                    .load(item.imgUrl)
                    .into(img)
            }
        }
        val put = JSONObject()
        //事件属性
        put.put("element_name", item.name)
        // The layout position is offset by 4, so the first tile (position 0) reports "4" and the
        // third reports "6".
        put.put("element_number", (holder.layoutPosition + 4).toString())
        put.put("element_property", "金刚区")
        put.put("property_id", item.key)
        SensorExposure.saExposeViewList(holder.itemView, put,holder.layoutPosition)

    }
    private val mViewPlaceholderManager = HashMap<View, Broccoli>()
    private val mTaskManager = HashMap<View, Runnable>()
    fun cleardata(){
        // Each pending Runnable is removed from the view it was keyed by, and each Broccoli drops
        // its placeholders, before both maps are emptied; nothing queued earlier then runs against
        // a reused view.
        for (key in mTaskManager.keys) {
            key.removeCallbacks(mTaskManager.get(key))
        }
        for (value in mViewPlaceholderManager.values) {
            value.removeAllPlaceholders()
        }
        mViewPlaceholderManager.clear()
        mTaskManager.clear()
    }
}
