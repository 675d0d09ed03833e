package com.talviria.appxhshouye.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.appxhindex1.R
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.Lesson2

/**
 * The home page's lesson list (GradeFragment4): one row per lesson with its name; a tap on the row
 * reports the lesson, its position and indexType 0.
 */
class GradeAdapter4(var onItemClick: (obj: Lesson2, index: Int, indexType: Int) -> Unit) :
    BaseAdapter<Lesson2>(false, true, false) {

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_home_class_item2, parent, false)
    }

    override fun convert(holder: ViewHolder, item: Lesson2) {
        holder.setText(R.id.tv_title, item.name)
        holder.itemView.setOnClickListener {
            onItemClick.invoke(item, holder.layoutPosition, 0)
        }
    }
}
