/*
 * Binds LiveShoppingList goods into rows of a dialog list. Each row shows a sort number, title,
 * image, comma-separated selling-point tags, a price with mixed font sizes, and either one button
 * or a two-button group. Which of these shows depends on isOwn and type. Row clicks go to the
 * itemClick callback with a code of 1, 2 or 3 and are also reported to Sensors tracking.
 */
package britetec.com.xinghuo_daying2.ui.cc.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.LiveShoppingList
import com.example.libxhutils.utils.DeviceUtil
import com.example.libxhutils.utils.XHUtils
import com.pelvivel.appcommon.utils.FlexUtil1
import com.google.android.flexbox.FlexboxLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import britetec.com.xinghuo_daying2.R

/**
 * itemClick gets the bound item plus a code: 1 for tv_go, 2 for ll_go1 and 3 for ll_go2.
 */
class GoodsListDialogAdapter (val itemClick: (item: LiveShoppingList?, type: Int) -> Unit) :
    BaseAdapter<LiveShoppingList>(false, true, false) {
    //加载列表
    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_googdslist_item, parent, false)
    }

    override fun convert(holder: ViewHolder, item: LiveShoppingList) {
        // Only isOwn equal to "0" gets the first label and the gradient background; any other
        // value, including null, gets the second label and the grey shape.
        holder.setText(R.id.tv_num, item.sort)
            .setText(R.id.tv_name, item.title)
            .setText(R.id.tv_go, if (item.isOwn == "0") "马上抢" else "已购买")
            .setBackgroundResource(
                R.id.tv_go,
                if (item.isOwn == "0") R.drawable.shape_gradient_ff8824_ff4e34 else R.drawable.shape_16_c7c7c7
            )
        val tvPrice = holder.getView(R.id.tv_price) as TextView
        val llGo = holder.getView(R.id.ll_go) as LinearLayout
        val llGo1 = holder.getView(R.id.ll_go1) as LinearLayout
        val llGo2 = holder.getView(R.id.ll_go2) as LinearLayout
        val flexboxLayout = holder.getView(R.id.flexbox_layout) as FlexboxLayout
        val tvGo = holder.getView(R.id.tv_go) as TextView
        val ivImg = holder.getView(R.id.iv_img) as ImageView
        Glide.with(holder.itemView.context).load(item.img).into(ivImg)
        // Clearing the tags here, not just hiding them, keeps a recycled row from showing tags
        // from an earlier item.
        if (TextUtils.isEmpty(item.sellingPoint)) {
            flexboxLayout.visibility = View.GONE
            flexboxLayout.removeAllViews()
        } else {
            flexboxLayout.visibility = View.VISIBLE
            // The nested posts run the tag fill after layout, when isOverWidth can measure the
            // flexbox. removeAllViews runs inside the post so a rebind clears tags added by an
            // earlier post.
            holder.itemView.post {
                flexboxLayout.removeAllViews()
                flexboxLayout.post {
                    // Trailing empty parts are dropped, so "a,b," gives ["a","b"]; an empty part
                    // in the middle still becomes a tag.
                    val split = item.sellingPoint.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                    for (i in split.indices) {
                        flexboxLayout.addView(FlexUtil1.getInstance(mContext).createTextView(i, split[i]))
                        // stop adding tags once the row overflows
                        if (FlexUtil1.getInstance(mContext).isOverWidth(flexboxLayout)) {
                            // The tag that caused the overflow is adjusted by adjustLastItem, and
                            // no later tags are added.
                            FlexUtil1.getInstance(mContext).adjustLastItem(flexboxLayout)
                            break
                        }
                    }

                }
            }
        }
        val sb = StringBuilder()
        sb.append("¥")
        sb.append(item.disprice)
        // For "¥12.50" findCount is 3; it is -1 when disprice has no dot.
        val findCount = sb.indexOf(".")
        val text = SpannableString(sb.toString())
        text.setSpan(
            AbsoluteSizeSpan(XHUtils.sp2px(mContext, 11f)),
            0,
            1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        text.setSpan(
            AbsoluteSizeSpan(XHUtils.sp2px(mContext, 16f)),
            1,
            text.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // With "¥12.50" this gives "¥" at 11sp, "12" at 16sp and ".50" at 12sp. findCount can't be
        // 0 because index 0 is "¥".
        if (findCount > 0) {
            text.setSpan(
                AbsoluteSizeSpan(XHUtils.sp2px(mContext, 12f)),
                findCount,
                text.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        tvPrice.text = text

        // The single button shows whenever the item is owned, or when it is not owned and type is
        // "1". Otherwise the two-button group shows.
        if (item.isOwn == "0") {
            if (item.type == "1") {
                tvGo.visibility = View.VISIBLE
                llGo.visibility = View.GONE
            } else {
                llGo.visibility = View.VISIBLE
                tvGo.visibility = View.GONE
            }
        } else {
            tvGo.visibility = View.VISIBLE
            llGo.visibility = View.GONE
        }

        // Each bind sets new listeners, replacing the old ones. Code 1 is sent whatever the label
        // says.
        tvGo.setOnClickListener {
            if (tvGo.text.toString() == "马上抢") {//跳转
            } else if (tvGo.text.toString() == "已购买") {

            }
            itemClick.invoke(item, 1)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        llGo1.setOnClickListener {
            itemClick.invoke(item,2)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        llGo2.setOnClickListener {
            itemClick.invoke(item,3)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }

    /**
     * A blank 90dp spacer at the end of the list.
     */
    override fun footerView(context: Context, parent: ViewGroup): View {
        val footerView = View(context)
        footerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DeviceUtil.dp2px(context, 90f).toInt()
        )
        return footerView
    }

    override fun emptyText(): String {
        return "未找到相关商品"
    }
}
