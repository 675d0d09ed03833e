/*
 * Binds each SHARE_MEDIA entry of a share sheet to an inflated item_share row, giving it an icon,
 * a label and a click callback that hands the entry back to the caller. Row sizing depends on the
 * size of the whole data list, not on the item. With more than five entries every row gets a fixed
 * narrow width and a larger icon. Otherwise rows fill their cell and centre their content. A blank
 * 25dp header view is also supplied as a leading gap.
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
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhutils.utils.DeviceUtil
import com.example.libxhutils.utils.XHUtils
import com.pelvivel.appcommon.R
import com.umeng.socialize.bean.SHARE_MEDIA

import org.jetbrains.anko.matchParent

/**
 * onItemClick receives the bound SHARE_MEDIA value when the ll_item container of its row is
 * tapped.
 */
class ShareAdapter3(val onItemClick:(SHARE_MEDIA)->Unit) : BaseAdapter<SHARE_MEDIA>() {
    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.item_share, parent, false)
    }

    override fun convert(holder: ViewHolder, item: SHARE_MEDIA) {
        // Both branches set every size and constraint they touch, because holders are recycled and
        // a row bound in one mode must not keep the other mode's values. For example, with 7
        // entries each row is 77dp wide with a 55dp icon, and with 5 entries it is match_parent
        // with a 51dp icon.
        if (data.size > 5) {
            val cl = holder.getView(R.id.cl) as ConstraintLayout
            cl.layoutParams = (cl.layoutParams as RecyclerView.LayoutParams).apply {
                width = XHUtils.dip2px(mContext, 77f)
            }
            val iv = holder.getView(R.id.iv) as ImageView
            iv.layoutParams = (iv.layoutParams as LinearLayout.LayoutParams).apply {
                width = XHUtils.dip2px(mContext, 55f)
                height = XHUtils.dip2px(mContext, 55f)
            }
            val tv = holder.getView(R.id.tv) as TextView
            tv.layoutParams = (tv.layoutParams as LinearLayout.LayoutParams).apply {
                topMargin = XHUtils.dip2px(mContext, 6f)
            }
            val llItem = holder.getView(R.id.ll_item) as LinearLayout
            llItem.layoutParams = (llItem.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Clearing the right constraint pins the content to the left edge of the 77dp cell
                // instead of centring it.
                leftToLeft = R.id.cl
                rightToRight = ConstraintSet.UNSET
            }
        } else {
            val cl = holder.getView(R.id.cl) as ConstraintLayout
            cl.layoutParams = (cl.layoutParams as RecyclerView.LayoutParams).apply {
                width = matchParent
            }
            val iv = holder.getView(R.id.iv) as ImageView
            iv.layoutParams = (iv.layoutParams as LinearLayout.LayoutParams).apply {
                width = XHUtils.dip2px(mContext, 51f)
                height = XHUtils.dip2px(mContext, 51f)
            }
            val tv = holder.getView(R.id.tv) as TextView
            tv.layoutParams = (tv.layoutParams as LinearLayout.LayoutParams).apply {
                topMargin = XHUtils.dip2px(mContext, 10f)
            }
            val llItem = holder.getView(R.id.ll_item) as LinearLayout
            llItem.layoutParams = (llItem.layoutParams as ConstraintLayout.LayoutParams).apply {
                leftToLeft = R.id.cl
                // Constraining to both edges centres the content horizontally in the full-width
                // cell.
                rightToRight = R.id.cl
            }
        }
        // The listener is set again on every bind so that it captures the item now shown, not the
        // one a recycled holder first displayed.
        holder.setOnClickListener(R.id.ll_item) {
            onItemClick(item)
        }
        // Entries not matched below get no icon or text here, so a recycled row would keep
        // whatever it showed before.
        when (item) {
            // SMS is presented as a copy-link action with its own icon, not as a text-message
            // entry.
            SHARE_MEDIA.SMS -> {
                holder.setImageResource(R.id.iv, R.mipmap.icon_con1)
                holder.setText(R.id.tv, "复制链接")
            }
            SHARE_MEDIA.SINA -> {
                holder.setImageResource(R.id.iv, R.mipmap.ic_sina)
                holder.setText(R.id.tv, "新浪微博")
            }
            SHARE_MEDIA.WEIXIN -> {
                holder.setImageResource(R.id.iv, R.mipmap.icon_con3)
                holder.setText(R.id.tv, "微信")
            }
            SHARE_MEDIA.WEIXIN_CIRCLE -> {
                holder.setImageResource(R.id.iv, R.mipmap.icon_con4)
                holder.setText(R.id.tv, "朋友圈")
            }

            SHARE_MEDIA.WEIXIN_FAVORITE -> {
                holder.setImageResource(R.id.iv, R.mipmap.icon_wx_collect)
                holder.setText(R.id.tv, "微信收藏")
            }
            SHARE_MEDIA.QQ -> {
                holder.setImageResource(R.id.iv, R.mipmap.icon_con6)
                holder.setText(R.id.tv, "QQ")
            }
            SHARE_MEDIA.QZONE -> {
                holder.setImageResource(R.id.iv, R.mipmap.icon_con5)
                holder.setText(R.id.tv, "QQ空间")
            }
            else -> {
            }
        }
    }

    override fun headerView(context: Context, parent: ViewGroup): View {
        val view = View(context)
        // A fixed 25dp-wide view with no content puts a horizontal gap before the first share
        // entry.
        view.layoutParams = RecyclerView.LayoutParams(DeviceUtil.dp2px(context, 25f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }
}
