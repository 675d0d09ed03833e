/*
 * Lists example photos with their names, loads each image into its row through Glide and reports
 * the tapped item to onClick. A blank full-width footer 100 dp tall follows the rows.
 */
package com.example.appocranswer1.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.appocranswer1.R
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.PaperEvalExample2
import com.example.libxhutils.utils.DeviceUtil

class PhotoDescribeAdapter(
    val onClick: (PaperEvalExample2) -> Unit
) : BaseAdapter<PaperEvalExample2>(false, true) {

    override fun convert(holder: ViewHolder, item: PaperEvalExample2) {
        holder.setText(R.id.tv, item.name)
        // Loading into the same ImageView replaces the request made for the row's earlier item
        // when it is recycled.
        Glide.with(holder.itemView.context).load(item.img).into(holder.getView(R.id.iv) as ImageView)
        holder.itemView.setOnClickListener { onClick(item) }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_photo_describe,parent,false)
    }

    override fun footerView(context: Context, parent: ViewGroup): View {
        // dp2px converts to pixels so the gap keeps the same physical size on any screen density;
        // toInt drops the fraction.
        return View(context).apply {
            layoutParams =
                RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    DeviceUtil.dp2px(context, 100f).toInt()
                )
        }
    }
}
