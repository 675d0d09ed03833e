/*
 * Binds PkMyAwardListBean entries into layout_item_my_prize rows. Each row gets prize and result
 * texts, a formatted address or 无, an edit-address button, and a cover image loaded through Glide.
 * The edit button reports the row's adapter position and its item to onItemClick, and loadMore
 * forwards to more. The base adapter is built with true and is given a blank 10dp header view.
 */
package com.example.appdancipk1.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.example.appdancipk1.R
import com.example.appdancipk1.R.id.edit_address
import com.example.appdancipk1.R.id.img_cover
import com.example.appdancipk1.R.id.tv_address
import com.example.appdancipk1.R.id.tv_cj
import com.example.appdancipk1.R.id.tv_prize_detail
import com.example.appdancipk1.R.id.tv_prize_name
import com.example.appdancipk1.R.id.tv_time
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.PkMyAwardListBean
import com.example.libxhutils.utils.DeviceUtil

/**
 * onItemClick receives the adapter position and the bound item of the row whose edit button was
 * tapped.
 */
class MyPrizeAdapter(var onItemClick:(Int,PkMyAwardListBean)->Unit,val more: () -> Unit) :
    BaseAdapter<PkMyAwardListBean>(true) {


    override fun convert(holder: ViewHolder, item: PkMyAwardListBean) {
        // Only a field9 equal to "1" shows the button and sets its listener; any other value,
        // including null, hides it.
        if (item.field9 == "1") {
            holder.setOnClickListener(edit_address){
                // The position is read at click time, so it reflects items inserted or removed
                // after binding.
                onItemClick.invoke(holder.bindingAdapterPosition,item)
            }
            holder.setVisible(edit_address, View.VISIBLE)
        } else {
            holder.setVisible(edit_address, View.GONE)
        }
        // A null or empty field7 shows 无. Otherwise the text joins field3 and field4 with a space,
        // then breaks the line before field5 and field6.
        if (item.field7.isNullOrEmpty()){
            holder.setText(tv_address,"无")
        }else{
            holder.setText(tv_address, Html.fromHtml("${item.field3} ${item.field4}<br>${item.field5}${item.field6}"))
        }
        holder.setText(tv_time, item.field1)
        holder.setText(tv_cj, item.field2)
        holder.setText(tv_cj, item.field2)
        holder.setText(tv_prize_name, item.name)
        holder.setText(tv_prize_detail, item.content)
        // DiskCacheStrategy.RESOURCE stores the decoded and transformed image on disk, not the
        // original download.
        Glide.with(holder.itemView.context).load(item.img)
            .apply(
                RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transform(RoundedCorners(10))
                    .centerCrop()
                    .placeholder(R.color.placeholder_color)
                    .error(R.color.placeholder_color)
            )
            .into(holder.getView(img_cover) as ImageView)
    }

    override fun loadMore(holder: ViewHolder) {
        more.invoke()
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_item_my_prize, parent, false)
    }

    /**
     * A blank, full-width View 10dp tall with no content gives spacing above the first row.
     */
    override fun headerView(context: Context, parent: ViewGroup): View? {
        return View(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context,10f).toInt())
        }
    }
}
