/*
 * Binds each Fxx1Bean to a row of a BaseQuickAdapter list built from pop_n741_item1. convert fills
 * the review-time, amount and state views. set_price renders the amount as spans: the currency
 * sign and decimal part are smaller than the integer part.
 */
package com.pelvivel.appcommon.xpop1

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.libxhnet.oldapi.bean.Fxx1Bean
import com.example.libxhutils.utils.XHUtils
import com.pelvivel.appcommon.R

public class PopN72Adapter2 :
		BaseQuickAdapter<Fxx1Bean, BaseViewHolder>(R.layout.pop_n741_item1) {
	
	override fun convert(helper: BaseViewHolder, item: Fxx1Bean) {
		
		val layout1 = helper.getView<RelativeLayout>(R.id.rl427)
		val tv11 = helper.getView<TextView>(R.id.tv11)
		val tv2 = helper.getView<TextView>(R.id.tv2)
		val tv3 = helper.getView<TextView>(R.id.tv3)
		// An empty or null auditTime shows a dash after the label in place of the time.
		if (TextUtils.isEmpty(item.auditTime)) {
			tv11.text = "审核时间：-"
		} else {
			tv11.text = "审核时间：" + item.auditTime
		}
		set_price(tv2, item.amount)
		// State is compared as a string: "0", "1" and "2" each set a label and a fixed color, and
		// any other value leaves tv3's text and color as they were.
		if ("0" == item.state) {
			tv3.text = "审核中"
			tv3.setTextColor(Color.parseColor("#FFFF8B00"))
		} else if ("1" == item.state) {
			tv3.text = "已通过"
			tv3.setTextColor(Color.parseColor("#FF00C34E"))
		} else if ("2" == item.state) {
			tv3.text = "未通过"
			tv3.setTextColor(Color.parseColor("#FFFE3016"))
			
		}
		
	}
	
	fun set_price(tv1: TextView, item: String) {
		val smg = "¥" + item + ""
		// Example: "12.50" gives "¥12.50". The sign (0..1) gets 11sp, characters 1..6 get 16sp,
		// and the dot at index 3 adds an 11sp span over ".50". With no dot, indexOf returns -1 and
		// all digits stay at 16sp.
		val position = smg.indexOf(".")
		val style = SpannableString(smg)
		style.setSpan(AbsoluteSizeSpan(XHUtils.sp2px(mContext, 11F)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
		style.setSpan(AbsoluteSizeSpan(XHUtils.sp2px(mContext, 16F)), 1, style.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
		if (position > 0) {
			style.setSpan(AbsoluteSizeSpan(XHUtils.sp2px(mContext, 11F)), position, style.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
		}
		tv1.text = style
	}
	
}
