/*
 * Binds order records to list rows: each Fxx1Bean fills one pop_n74_item2 row with a type icon,
 * name, payment time, a reward amount drawn in mixed text sizes, a refund block and a frozen
 * marker. BaseQuickAdapter calls convert for each bound row. convert passes the amount to
 * set_price, which uses the adapter's mContext to turn sp sizes into pixels.
 */
package com.pelvivel.appcommon.xpop1

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.libxhnet.oldapi.bean.Fxx1Bean
import com.example.libxhutils.utils.XHUtils
import com.pelvivel.appcommon.R

class PopN7Adapter2 :
    BaseQuickAdapter<Fxx1Bean, BaseViewHolder>(R.layout.pop_n74_item2) {
    override fun convert(helper: BaseViewHolder, item: Fxx1Bean) {
        val rl573 = helper.getView<RelativeLayout>(R.id.rl573)
        val iv1 = helper.getView<ImageView>(R.id.iv1)
        val tv1 = helper.getView<TextView>(R.id.tv1)
        val tv11 = helper.getView<TextView>(R.id.tv11)
        val tv2 = helper.getView<TextView>(R.id.tv2)
        val tv3 = helper.getView<TextView>(R.id.tv3)
        val ll34 = helper.getView<LinearLayout>(R.id.ll34)
        val tv67 = helper.getView<TextView>(R.id.tv67)
        val tv76 = helper.getView<TextView>(R.id.tv76)
        val v541 = helper.getView<View>(R.id.v541)
        // goodType is compared as a string. "2", "1" and "7" each pick their own icon, and the
        // values never overlap, so at most one check applies.
        if ("2" == item.goodType) {
            iv1.setImageResource(R.mipmap.iconwb8)
        }
        if ("1" == item.goodType) {
            iv1.setImageResource(R.mipmap.iconwb9)
        }
        if ("7" == item.goodType) {
            iv1.setImageResource(R.mipmap.iconwb10)
        }
        tv1.setText(item.goodName)
        tv11.setText("成单时间：" + item.payTime)
        set_price(tv2, item.rewardAmount)
        // Both refund states show the ll34 block and the v541 view. A full refund shows fixed
        // texts, a partial one appends refundRewardAmount to its text, and "normal" hides both
        // views.
        if ("refund" == item.orderStatus) {
            tv67.setText("已全部退款")
            tv76.setText("收回全部奖励")
            ll34.visibility = View.VISIBLE
            v541.visibility = View.VISIBLE
        } else if ("partialRefund" == item.orderStatus) {
            tv67.setText("已部分退款")
            tv76.setText("收回奖励¥" + item.refundRewardAmount)
            ll34.visibility = View.VISIBLE
            v541.visibility = View.VISIBLE
        } else if ("normal" == item.orderStatus) {
            tv67.setText("正常")
            tv76.setText("正常")
            ll34.visibility = View.GONE
            v541.visibility = View.GONE
        }
        if (item.isFreeze) {
            tv3.visibility = View.VISIBLE
        } else {
            tv3.visibility = View.GONE
        }
    }


    /**
     * Builds "奖励¥" plus the amount and sizes it in three ranges: the three-character prefix at
     * 12sp, the amount from index 3 at 20sp, and from the decimal point on at 12sp again. For
     * "12.50" the dot is at index 5, so "12" is large and ".50" is small.
     */
    fun set_price(tv1: TextView, item: String) {
        var string: String = "奖励¥" + item
        val index = string.indexOf(".")
        val builder: SpannableString = SpannableString(string)
        val paternSize12: AbsoluteSizeSpan =  AbsoluteSizeSpan(
            XHUtils.sp2px(mContext, 12f)
        )
        builder.setSpan(
            paternSize12,
            0,
            3,  Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val paternSize20: AbsoluteSizeSpan  = AbsoluteSizeSpan(
            XHUtils.sp2px(mContext, 20f)
        )
        builder.setSpan(
            paternSize20,
            3,
            builder.length,  Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // indexOf returns -1 when the amount has no decimal point, so whole amounts stay at 20sp
        // to the end. The prefix holds no dot, so any index found is at least 3.
        if (index > 2) {
            builder.setSpan(
                AbsoluteSizeSpan(XHUtils.sp2px(mContext, 12f)),
                index,
                builder.length,  Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        tv1.setText(builder)
    }


}
