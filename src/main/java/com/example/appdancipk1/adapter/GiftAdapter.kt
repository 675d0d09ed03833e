/*
 * Binds PkAwardListBean items into layout_item_gift rows for BaseAdapter. Each row gets its label,
 * title and content text and an image with rounded corners. loadMore forwards to the more callback
 * so the owner can fetch further items.
 */
package com.example.appdancipk1.adapter

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.example.appdancipk1.R
import com.example.appdancipk1.R.id.iv
import com.example.appdancipk1.R.id.tv_content
import com.example.appdancipk1.R.id.tv_label
import com.example.appdancipk1.R.id.tv_title
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.PkAwardListBean
import com.example.libxhutils.utils.XHUtils

class GiftAdapter(val more: () -> Unit) :
    BaseAdapter<PkAwardListBean>() {
    /**
     * Glide shows the placeholder colour while loading and on failure. The custom target replaces
     * plain bitmap display with a drawable rounded to 10dp.
     */
    override fun convert(holder: ViewHolder, item: PkAwardListBean) {
    holder.setText(tv_label, item.field1)
    holder.setText(tv_title, item.name)
    holder.setText(tv_content, item.content)

    Glide.with(holder.itemView.context).asBitmap().load(item.img).placeholder(R.color.placeholder_color).error(R.color.placeholder_color)
        .centerCrop().into(object : BitmapImageViewTarget(holder.getView(iv) as ImageView) {
            override fun setResource(resource: Bitmap?) {
                var circularBitmapDrawable =
                    RoundedBitmapDrawableFactory.create(view.context.resources, resource)
                //设置图片圆角角度
                circularBitmapDrawable.cornerRadius =
                    XHUtils.dip2px(holder.itemView.context, 10f).toFloat()
                view.setImageDrawable(circularBitmapDrawable)
                Log.e("devlog", "setResource: 22222222222222222222222222")
            }
        })
    }

    /**
     * Only forwards to more and does not use the holder argument.
     */
    override fun loadMore(holder: ViewHolder) {
        more.invoke()
    }

    /**
     * attachToRoot is false so the list adds the row itself, while parent still supplies the
     * layout params.
     */
    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_item_gift, parent, false)
    }
}
