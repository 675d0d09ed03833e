/*
 * Binds each GradeMenu into a teacher cell with a name and an image and passes taps to imgCallback
 * when one is set. View type O_H has its own layout and is created and bound here, skipping
 * BaseAdapter's handling for that type, while every other type goes to the superclass. The footer
 * is a blank spacer 30dp wide and 10dp high.
 */
package com.talviria.appxhshouye.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.example.appxhindex1.R
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhutils.utils.DeviceUtil

class TeacherAdapter2 : BaseAdapter<GradeMenu>(false, true, false) {
    companion object {
        const val O_H = 11
    }

    override fun convert(holder: ViewHolder, item: GradeMenu) {
        holder
            .setText(R.id.tv_teacher, item.name)
            .setImageUrl(R.id.img_teacher, item.imgUrl, 0, 0)
        holder.itemView.setOnClickListener {
            imgCallback?.onGet(item, holder.adapterPosition)
        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_teacher1, parent, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Only O_H gets layout_teacher_h, and every other view type is built by BaseAdapter.
        if (viewType == O_H) {
            return ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_teacher_h, parent, false)
            )
        } else {
            return super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder.itemViewType == O_H) {
            // Indexes data directly with the adapter position, so an O_H row at position n binds
            // data[n] with no offset for headers.
            convert(holder, data[position])
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    /**
     * While this is null, taps on cells do nothing.
     */
    var imgCallback: ImgCallback? = null

    override fun footerView(context: Context, parent: ViewGroup): View {
        return View(context).apply {
            // The dp sizes are turned into pixels for the current screen density before being
            // truncated to Int.
            layoutParams = RecyclerView.LayoutParams(
                DeviceUtil.dp2px(context, 30f).toInt(),
                DeviceUtil.dp2px(context, 10f).toInt()
            )
        }
    }
}
