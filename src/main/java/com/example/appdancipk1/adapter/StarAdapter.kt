package com.example.appdancipk1.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.appdancipk1.R
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder

/**
 * The star slots of the user's PK level: an item "1" is a won star, an empty item a star still to win.
 */
class StarAdapter : BaseAdapter<String>() {
    override fun convert(holder: ViewHolder, item: String) {
        holder.setImageResource(
            R.id.iv_star,
            if (item == "1") R.mipmap.icon_pk_star_on else R.mipmap.icon_pk_star_off
        )
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.layout_item_pk_star, parent, false)
    }
}
