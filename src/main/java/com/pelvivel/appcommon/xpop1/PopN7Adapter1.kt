/*
 * Renders reward order records as rows of a BaseAdapter list built from pop_n74_item2, with its
 * own empty-state text and image and a blank footer. convert picks each row's icon from goodType,
 * shows or hides the refund row from orderStatus and toggles tv3 from isFreeze. set_price formats
 * the reward amount with a smaller prefix and decimal part.
 */
package com.pelvivel.appcommon.xpop1

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.Fxx1Bean
import com.example.libxhutils.utils.DeviceUtil
import com.example.libxhutils.utils.XHUtils
import com.pelvivel.appcommon.R

public class PopN7Adapter1(var onClick: (Fxx1Bean, Int) -> Unit) :
		BaseAdapter<Fxx1Bean>(false, false, false) {
	
	override fun emptyText(): String {
		return "暂无数据"
	}
	
	override fun emptyImageRes(): Int {
		return R.mipmap.ic_emtry_content
	}
	
	override fun convertView(context: Context, parent: ViewGroup): View {
		return LayoutInflater.from(context).inflate(R.layout.pop_n74_item2, parent, false)
	}
	
	override fun convert(holder: ViewHolder, item: Fxx1Bean) {
		val iv1 = holder.getView<ImageView>(R.id.iv1)
		val tv1 = holder.getView<TextView>(R.id.tv1)
		val tv11 = holder.getView<TextView>(R.id.tv11)
		val tv2 = holder.getView<TextView>(R.id.tv2)
		val tv3 = holder.getView<TextView>(R.id.tv3)
		val ll34 = holder.getView<LinearLayout>(R.id.ll34)
		val tv67 = holder.getView<TextView>(R.id.tv67)
		val tv76 = holder.getView<TextView>(R.id.tv76)
		
		// Only goodType "2", "1" and "7" set an icon; other values leave iv1 as it is.
		if ("2" == item.goodType) {
			iv1.setImageResource(R.mipmap.iconwb8)
		}
		if ("1" == item.goodType) {
			iv1.setImageResource(R.mipmap.iconwb9)
		}
		if ("7" == item.goodType) {
			iv1.setImageResource(R.mipmap.iconwb10)
		}
		
		tv1.text = item.goodName
		tv11.text = "成单时间：" + item.payTime
		set_price(tv2, item.rewardAmount)
		// The two refund statuses show ll34 with their texts, "normal" hides it, and any other
		// status changes none of tv67, tv76 or ll34.
		if ("partialRefund" == item.orderStatus) {
			tv67.text = "已部分退款"
			tv76.text = "收回全部奖励"
			ll34.visibility = View.VISIBLE
		} else if ("refund" == item.orderStatus) {
			tv67.text = "已全部退款"
			tv76.text = "收回奖励¥" + item.rewardAmount
			ll34.visibility = View.VISIBLE
		} else if ("normal" == item.orderStatus) {
			tv67.text = "正常"
			tv76.text = "正常"
			ll34.visibility = View.GONE
		}
		if (item.isFreeze) {
			tv3.visibility = View.VISIBLE
		} else {
			tv3.visibility = View.GONE
		}
		
	}
	
	fun set_price(tv1: TextView, item: String) {
		val smg = "奖励¥" + item + ""
		// Example: "8.00" gives "奖励¥8.00". The three-character prefix (0..3) gets 12sp, 3..7 gets
		// 20sp, and the dot at index 4 adds a 12sp span over ".00". With no dot, indexOf returns
		// -1 and the amount stays at 20sp.
		val position = smg.indexOf(".")
		val style = SpannableString(smg)
		style.setSpan(AbsoluteSizeSpan(XHUtils.sp2px(getMContext(), 12F)), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
		style.setSpan(AbsoluteSizeSpan(XHUtils.sp2px(getMContext(), 20F)), 3, style.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
		if (position > 2) {
			style.setSpan(AbsoluteSizeSpan(XHUtils.sp2px(getMContext(), 12F)), position, style.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
		}
		tv1.text = style
	}
	
	override fun footerView(context: Context, parent: ViewGroup): View {
		val view = View(context)
		// An empty view 90dp tall, converted to pixels, leaves space after the last row.
		view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 90F).toInt())
		return view
	}
}
