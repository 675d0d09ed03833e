/*
 * Shows paper cards with a title and name. Each row switches between a take-photo prompt when the
 * item has no image and the loaded image with a bottom bar when it has one. Both states send the
 * item to the same onClick, so the caller decides from the item what to do.
 */
package com.example.appocranswer1.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.example.appocranswer1.R
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.PaperEvalHome2

class OcrPicAdapter(
    val onClick: (PaperEvalHome2) -> Unit
) : BaseAdapter<PaperEvalHome2>() {
    override fun convert(holder: ViewHolder, item: PaperEvalHome2) {
        holder.setText(R.id.tv_title_1, item.title)
        holder.setText(R.id.tv_title_2, item.name)
        // True for a null img (null != false) or an empty string, and false only when img has
        // text; for example, img = "" gives true and shows the prompt.
        if (item.img?.isNullOrEmpty() != false) {
            holder.setVisible(R.id.iv_img, View.GONE)
            holder.setVisible(R.id.ll_paizhao, View.VISIBLE)
            holder.setVisible(R.id.ll_bottom, View.GONE)
            holder.setOnClickListener(R.id.ll_paizhao) {
                onClick.invoke(item)
            }
        } else {
            holder.setVisible(R.id.iv_img, View.VISIBLE)
            holder.setVisible(R.id.ll_paizhao, View.GONE)
            holder.setVisible(R.id.ll_bottom, View.VISIBLE)
            // Caches the decoded resource on disk and shows the placeholder colour while loading
            // and on failure.
            val options = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.color.placeholder_color)
                .error(R.color.placeholder_color)

            Glide.with(holder.itemView.context)
                .load(item.img)
                .apply(options)
                .into(holder.getView(R.id.iv_img) as ImageView)
            holder.setOnClickListener(R.id.ll_bottom) {
                onClick.invoke(item)
            }

        }
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_orc_pic, parent, false)
    }
}
