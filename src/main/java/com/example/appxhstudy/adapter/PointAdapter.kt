/*
 * Lists text points in an optional color, each with a line below it except the last row.
 */
package com.example.appxhstudy.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.example.appxhindex2.R
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder

class PointAdapter(val color: String) : BaseAdapter<String>() {

    override fun convert(holder: ViewHolder, item: String) {
        // Both branches set v_p because rows are recycled. The last row is getDateCount() - 1.
        if (holder.layoutPosition == getDateCount() - 1) {
            // 最后一个点 去掉 下面的线
            holder.setVisible(R.id.v_p, View.GONE)
        } else {
            holder.setVisible(R.id.v_p, View.VISIBLE)
        }

        // Color.parseColor throws IllegalArgumentException on strings it can't parse.
        if (color.isNotBlank()) {
            holder.setTextColor(R.id.tv_point, Color.parseColor(color))
        }
        holder.setText(R.id.tv_point, item)
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.layout_point, parent, false)
    }
}
