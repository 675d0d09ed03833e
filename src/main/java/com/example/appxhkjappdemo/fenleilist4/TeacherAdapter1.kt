/*
 * Lists grade menu entries with a name and image per row and reports taps through imgCallback.
 * getItemViewType, onCreateViewHolder and onBindViewHolder together send a lone entry to
 * layout_teacher_h and bind it by calling convert directly. Other rows follow the base adapter's
 * path with layout_teacher, and a fixed-size blank footer is supplied to the base.
 */
package com.example.appxhkjappdemo.fenleilist4

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.example.appxhkjappdemo.R
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhutils.utils.DeviceUtil

class TeacherAdapter1 : BaseAdapter<GradeMenu>(false, false, false, true) {

    /**
     * Gets the tapped item and its position. While this is null, taps do nothing.
     */
    var imgCallback: ImgCallback? = null

    override fun convert(
        holder: ViewHolder, item: GradeMenu
    ) {
        holder.setText(R.id.tv_teacher, item.name)
            .setImageUrl(R.id.img_teacher, item.imgUrl, 0, 0)
        holder.itemView.setOnClickListener {
            // adapterPosition is read when the tap happens, not when the row was bound, so it
            // reflects any later moves.
            imgCallback?.onGet(item, holder.adapterPosition)
        }
    }

    companion object {
        // view type used when the list holds a single item
        const val O_H = 11
    }

    /**
     * With exactly one item, only position 0 gets O_H. Positions past the data, such as a footer
     * at 1, keep the base adapter's type.
     */
    override fun getItemViewType(position: Int): Int {
        if (getDateCount() == 1 && position < getDateCount()) {
            return O_H
        } else {
            return super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == O_H) {
            ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.layout_teacher_h, parent, false)
            )
        } else super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // O_H rows skip the base binding, so position here is always 0 and data[0] is bound.
        if (holder.itemViewType == O_H) {
            convert(holder, data[position])
        } else super.onBindViewHolder(holder, position)
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.layout_teacher, parent, false)
    }

    override fun footerView(context: Context, parent: ViewGroup): View {
        // The footer is an empty 30dp by 10dp spacer with no content.
        val inflate = View(context)
        inflate.layoutParams = RecyclerView.LayoutParams(DeviceUtil.dp2px(context, 30f).toInt(),DeviceUtil.dp2px(context, 10f).toInt())

        return inflate
    }
}
