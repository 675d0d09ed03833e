/*
 * Binds coupons to item_coupon_xh rows inside a BaseAdapter that also gets a 20 dp spacer header,
 * a 100 dp spacer footer and an empty state with its own picture and text. The used flag is read
 * on every bind, so changing it affects only rows bound afterwards; the list must be rebound for a
 * change to show on rows already on screen.
 */
package com.example.appxhmy.coupon

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.example.appxhmy.R
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.Coupon

import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout

/**
 * 我的优惠券的列表: one row per coupon (name, face value, threshold, validity). An unused coupon's
 * "去使用" hands the list and the row's adapter position (the header row counts) to click.
 */
class CouponAdapter(val click: (List<Coupon>, Int) -> Unit) : BaseAdapter<Coupon>(false, true, true) {

    /** 是否是已使用的优惠券: used coupons show no "去使用". */
    var used: Boolean = false

    override fun emptyImageRes(): Int {
        return R.drawable.ic_emtry_coupon
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.item_coupon_xh, parent, false)
    }

    /**
     * Price: type "2" puts 折 after the face value and any other type puts ¥ before it, so a
     * facevalue of 8 reads 8折 or ¥8. Threshold: null, empty and "0" all read as 无门槛优惠券, while
     * "100" reads 满100可用.
     */
    override fun convert(holder: ViewHolder, item: Coupon) {
        holder.setText(R.id.tv_title, item.name)
            .setText(R.id.tv_price, if (item.type == "2") "${item.facevalue}折" else "¥${item.facevalue}")
            .setText(R.id.tv_limit, if (item.orderAmountLimit.isNullOrEmpty() || item.orderAmountLimit == "0") {
                "无门槛优惠券"
            } else {
                "满${item.orderAmountLimit}可用"
            })
            .setText(R.id.tv_time, item.valid)
            .setVisible(R.id.tv_had, if (used) View.GONE else View.VISIBLE)
            .setOnClickListener(R.id.tv_had) {
                // layoutPosition is read when the tap happens, not at bind time, so the index
                // reflects the row's place at that moment; the list passed is the adapter's own
                // data, not a single coupon.
                click(getData(), holder.layoutPosition)
            }
    }

    override fun headerView(context: Context, parent: ViewGroup): View {
        return context.verticalLayout {
            layoutParams = LinearLayout.LayoutParams(matchParent, dip(20))
        }
    }

    override fun footerView(context: Context, parent: ViewGroup): View {
        return context.verticalLayout {
            layoutParams = LinearLayout.LayoutParams(matchParent, dip(100))
        }
    }

    override fun emptyText(): String {
        return "暂无优惠券哦"
    }
}
