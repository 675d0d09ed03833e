/*
 * Lists per-item match results. Each row shows field1 as text and two icons, one taken from field2
 * and one from field3, each showing either the true or the false state.
 */
package com.example.appdancipk1.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.appdancipk1.R
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.PkMatchResultListBean

class ResultAdapter(
    var onItemClick: (position: Int) -> Unit
) : BaseAdapter<PkMatchResultListBean>() {
    override fun convert(holder: ViewHolder, item: PkMatchResultListBean) {
        // Only the exact string "1" gives the true icon; any other value, including an empty
        // string, shows the false icon.
        holder.setImageResource(
            R.id.iv_1,
            if (item.field2 == "1") R.mipmap.icon_pk_option_true else R.mipmap.icon_pk_option_false
        )
        holder.setImageResource(
            R.id.iv_2,
            if (item.field3 == "1") R.mipmap.icon_pk_option_true else R.mipmap.icon_pk_option_false
        )
        holder.setText(
            R.id.text, item.field1
        )
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.layout_item_pk_result, parent, false)
    }
}
