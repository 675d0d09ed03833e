/*
 * Binds a list of SHARE_MEDIA targets to cells inflated from item_share, each showing an icon and
 * a label and reporting a tap through onItemClick. On every bind, convert reads data.size and
 * applies one of two complete sets of cell dimensions. headerView supplies a fixed 25 dp spacer.
 * The holder, data list and mContext are inherited from BaseAdapter.
 */
package com.pelvivel.appcommon.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhutils.utils.DeviceUtil
import com.example.libxhutils.utils.XHUtils
import com.pelvivel.appcommon.R
import com.umeng.socialize.bean.SHARE_MEDIA

import org.jetbrains.anko.matchParent

/**
 * onItemClick receives the enum value of the tapped cell; the adapter itself performs no sharing.
 */
class ShareAdapter(val onItemClick: (SHARE_MEDIA) -> Unit) :
    BaseAdapter<SHARE_MEDIA>() {
    override fun convertView(context: Context, parent: ViewGroup): View {
        // attachToRoot is false so the RecyclerView adds the cell itself, while the parent still
        // lets the XML root keep layout params that convert later casts to
        // RecyclerView.LayoutParams.
        return LayoutInflater.from(context).inflate(R.layout.item_share, parent, false)
    }

    override fun convert(holder: ViewHolder, item: SHARE_MEDIA) {
        // More than five items: fixed-width, left-aligned cells; otherwise cells fill and center
        val layoutParams: ConstraintLayout.LayoutParams
        // Both branches write the same fields (cell width, icon size, label margin and both
        // horizontal constraints), so a recycled cell never keeps values from the other mode.
        // Example: six items give 6 × 77 = 462 dp of cells with 55 dp icons; four items give
        // full-width cells with 51 dp icons.
        if (data.size > 5) {
            val cl = holder.getView(R.id.cl) as ConstraintLayout
            val params = cl.layoutParams as RecyclerView.LayoutParams
            params.width = XHUtils.dip2px(mContext, 77f)
            cl.layoutParams = params
            val imageView = holder.getView(R.id.iv) as ImageView
            val params2 = imageView.layoutParams as LinearLayout.LayoutParams
            params2.width = XHUtils.dip2px(mContext, 55f)
            params2.height = XHUtils.dip2px(mContext, 55f)
            imageView.layoutParams = params2
            val tv = holder.getView(R.id.tv) as TextView
            val params3 = tv.layoutParams as LinearLayout.LayoutParams
            params3.topMargin = XHUtils.dip2px(mContext, 6f)
            tv.layoutParams = params3
            val ll = holder.getView(R.id.ll_item) as LinearLayout
            layoutParams = ll.layoutParams as ConstraintLayout.LayoutParams
            // Anchoring only the left edge and clearing the right pins the content to the start of
            // the 77 dp cell.
            layoutParams.leftToLeft = R.id.cl
            layoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET
            ll.layoutParams = layoutParams
        } else {
            val cl = holder.getView(R.id.cl) as ConstraintLayout
            val params = cl.layoutParams as RecyclerView.LayoutParams
            // Anko's matchParent equals MATCH_PARENT, so the cell takes the width its parent
            // offers.
            params.width = matchParent
            cl.layoutParams = params
            val imageView = holder.getView(R.id.iv) as ImageView
            val params2 = imageView.layoutParams as LinearLayout.LayoutParams
            params2.width = XHUtils.dip2px(mContext, 51f)
            params2.height = XHUtils.dip2px(mContext, 51f)
            imageView.layoutParams = params2
            val tv = holder.getView(R.id.tv) as TextView
            val params3 = tv.layoutParams as LinearLayout.LayoutParams
            params3.topMargin = XHUtils.dip2px(mContext, 10f)
            tv.layoutParams = params3
            val ll = holder.getView(R.id.ll_item) as LinearLayout
            layoutParams = ll.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.leftToLeft = R.id.cl
            // With both edges tied to the cell, ConstraintLayout centers the content horizontally.
            layoutParams.rightToRight = R.id.cl
            ll.layoutParams = layoutParams
        }
        // Set again on every bind so a recycled cell reports its current item, not the one it last
        // showed.
        holder.setOnClickListener(R.id.ll_item) { v -> onItemClick(item) }
        // Each listed value sets both icon and label; any other value falls into the empty else
        // and leaves whatever the view already displayed.
        when (item) {
            SHARE_MEDIA.SINA -> {
                holder.setImageResource(R.id.iv, R.mipmap.ic_sina)
                holder.setText(R.id.tv, "新浪微博")
            }
            SHARE_MEDIA.QQ -> {
                holder.setImageResource(R.id.iv, R.mipmap.icon_con6)
                holder.setText(R.id.tv, "QQ")
            }
            SHARE_MEDIA.WEIXIN -> {
                holder.setImageResource(R.id.iv, R.mipmap.icon_con3)
                holder.setText(R.id.tv, "微信")
            }
            SHARE_MEDIA.WEIXIN_CIRCLE -> {
                holder.setImageResource(R.id.iv, R.mipmap.icon_con4)
                holder.setText(R.id.tv, "朋友圈")
            }
            SHARE_MEDIA.QZONE -> {
                holder.setImageResource(R.id.iv, R.mipmap.icon_con5)
                holder.setText(R.id.tv, "QQ空间")
            }
            SHARE_MEDIA.SMS -> {
                holder.setImageResource(R.id.iv, R.mipmap.icon_con1)
                holder.setText(R.id.tv, "复制链接")
            }
            SHARE_MEDIA.WEIXIN_FAVORITE -> {
                holder.setImageResource(R.id.iv, R.mipmap.icon_wx_collect)
                holder.setText(R.id.tv, "微信收藏")
            }
            else -> {
            }
        }
    }

    override fun headerView(context: Context, parent: ViewGroup): View {
        val headView = View(context)
        // The spacer is 25 dp wide with wrap_content height, leaving a gap before the first cell.
        headView.layoutParams = RecyclerView.LayoutParams(DeviceUtil.dp2px(context, 25f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        return headView
    }
}
