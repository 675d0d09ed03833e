/*
 * Shows a ranking list by binding each entry's score, name, count and avatar into a row. It also
 * supplies a custom empty view and a load-more hook that forwards to the more callback.
 */
package com.example.appdancipk1.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.example.appdancipk1.R
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.PkRankListBean

class RankAdapter(val more: () -> Unit) :
    BaseAdapter<PkRankListBean>(
        false, false, false, true
    ) {
    /**
     * Does nothing but call more; fetching and appending the next page is left to the caller's
     * lambda.
     */
    override fun loadMore(holder: ViewHolder) {
        more()
    }


    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.layout_item_rank, parent, false)
    }

    /**
     * Builds the empty-state view from layout_empty_1, replacing its text with "暂无内容" and hiding
     * its image.
     */
    override fun emptyView(context: Context, parent: ViewGroup): View {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.layout_empty_1, parent, false)
        val tv = itemView.findViewById<TextView>(R.id.tv)
        tv.text = "暂无内容"
        val iv = itemView.findViewById<ImageView>(R.id.iv)
        iv.visibility = View.GONE
        return itemView
    }

    override fun convert(holder: ViewHolder, item: PkRankListBean) {
        // tv_num receives score and tv_star_num receives count; the text views are bound as named,
        // not by field name.
        holder.setText(R.id.tv_num, item.score)
        holder.setText(R.id.tv_user_name, item.name)
        holder.setText(R.id.tv_star_num, item.count)

        val context = holder.itemView.context
        context?.let {
            // The avatar is loaded as a bitmap and center-cropped, and the default head drawable
            // is used both while loading and on failure.
            Glide.with(it).asBitmap()
                .load(item.img)
                .placeholder(R.drawable.ic_moren_head)
                .error(R.drawable.ic_moren_head)
                .centerCrop()
                .into(object :
                    BitmapImageViewTarget(holder.getView<ImageView>(R.id.iv_head)) {
                    // Overriding setResource wraps the bitmap in a circular RoundedBitmapDrawable
                    // instead of setting it directly, which gives a round avatar.
                    override fun setResource(resource: Bitmap?) {
                        val circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(view.context.resources, resource)
                        circularBitmapDrawable.isCircular = true
                        view.setImageDrawable(circularBitmapDrawable)
                    }
                })
        }

    }
}
