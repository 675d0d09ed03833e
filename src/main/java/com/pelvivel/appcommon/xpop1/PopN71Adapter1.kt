/*
 * Binds each Fxx1Bean into a pop_n741_item1 row that shows an audit time, a reward amount and a
 * review status. convert fills the three text views and hands the amount to set_price so it is
 * drawn with mixed font sizes. footerView adds a 90dp blank view after the rows.
 */
package com.pelvivel.appcommon.xpop1

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.Fxx1Bean
import com.example.libxhutils.utils.DeviceUtil
import com.example.libxhutils.utils.XHUtils
import com.pelvivel.appcommon.R

class PopN71Adapter1(
    var onClick: (Fxx1Bean, Int) -> Unit,
) : BaseAdapter<Fxx1Bean>(false, false, false) {
    override fun emptyText() = "暂无数据"

    override fun emptyImageRes() = R.mipmap.ic_emtry_content

    override fun convertView(context: Context, parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(R.layout.pop_n741_item1, parent, false)

    override fun convert(holder: ViewHolder, item: Fxx1Bean) {
        val tv11 = holder.getView(R.id.tv11) as TextView
        val tv2 = holder.getView(R.id.tv2) as TextView
        val tv3 = holder.getView(R.id.tv3) as TextView
        // An empty or null auditTime shows a dash after the label in place of the time.
        if (TextUtils.isEmpty(item?.auditTime)){
            tv11.setText("审核时间：-")
        }else{
            tv11.setText("审核时间："+item?.auditTime)
        }

        set_price(tv2,item.rewardAmount)
        // Status "0" shows as under review in orange, "1" as passed in green and "2" as not passed
        // in red; any other value sets neither the text nor the color of tv3.
        if ("0" == item.orderStatus){
            tv3.setText("审核中")
            tv3.setTextColor(Color.parseColor("#FFFF8B00"))
        }else if ("1" == item.orderStatus){
            tv3.setText("已通过")
            tv3.setTextColor(Color.parseColor("#FF00C34E"))
        }else if ("2" == item.orderStatus){
            tv3.setText("未通过")
            tv3.setTextColor(Color.parseColor("#FFFE3016"))
        }
    }



    // 价格显示：¥ 符号和小数部分用小字号
    fun set_price(tv1: TextView, item: String) {
        // Worked example: "12.50" becomes "¥12.50" with the dot at index 3. The ¥ gets 11sp,
        // indices 1 to 6 get 16sp, and then ".50" from index 3 gets 11sp, so only "12" stays at
        // 16sp.
        var dprice = "¥" + item
        val ixx = dprice.indexOf(".")
        val spannable = SpannableString(dprice)
        val sizes11 = AbsoluteSizeSpan(XHUtils.sp2px(mContext, 11f))
        spannable.setSpan(sizes11, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val sizes16 = AbsoluteSizeSpan(XHUtils.sp2px(mContext, 16f))
        spannable.setSpan(sizes16, 1, dprice.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // The ¥ sits at index 0, so any dot is at index 1 or later, and this test only checks
        // whether the amount has a dot; without one the whole number stays at 16sp.
        if (ixx > 0) {
            val sizes13 = AbsoluteSizeSpan(XHUtils.sp2px(mContext, 11f))
            spannable.setSpan(sizes13, ixx, dprice.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        tv1.setText(spannable)
    }


    override fun footerView(context: Context, parent: ViewGroup): View {
        //在这里定制FootView的布局
        val view = View(context)
        view.layoutParams = RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 90f).toInt())
        return view
    }
}
