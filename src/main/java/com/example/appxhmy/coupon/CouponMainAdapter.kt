package com.example.appxhmy.coupon

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.example.appxhmy.R
import com.example.appxhmy.R.ViewIds
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.Coupon

import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.sp
import org.jetbrains.anko.verticalLayout

/**
 * Binds each Coupon into one of three layouts inside layout_coupon_item0. The header and footer
 * are blank spacers, and click receives the coupon when its action button is tapped.
 */
class CouponMainAdapter(val click:(Coupon?)->Unit) : BaseAdapter<Coupon>(true,true,true) {

    /**
     * Read at bind time for every row, so changing it only affects rows that are bound again.
     */
    var isUsed: Boolean = false //是否是已使用的优惠券
    /**
     * When true, every row shows its action button, and the button's state comes from whether the
     * coupon is owned.
     */
    var fromLessonDetail: Boolean = false

    override fun emptyImageRes(): Int {
        return R.drawable.ic_emtry_coupon
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.layout_coupon_item0,parent,false)
    }

    override fun convert(holder: ViewHolder, item: Coupon) {

        val ll_yhq = holder.getView(ViewIds.ll123) as LinearLayout
        val ll_live = holder.getView(ViewIds.ll1232) as LinearLayout
        val ll_zf = holder.getView(ViewIds.ll1233) as LinearLayout

        // The item view holds all three layouts, so they are all hidden first and exactly one is
        // shown per bind.
        ll_yhq.visibility = View.GONE

        ll_live.visibility = View.GONE
        ll_zf.visibility = View.GONE

        // Used coupons always take the ll_zf layout, even live ones. The early return skips the
        // live and normal branches.
        if (isUsed){
            ll_zf.visibility = View.VISIBLE
            set_zf_view(holder,item)
            return
        }

        // isLive() is compared as the string "1". Any other value, including null, gives the
        // normal coupon layout.
        if (item.isLive == "1"){
            ll_live.visibility = View.VISIBLE
            set_zhibo_view(holder,item)
        }else{
            ll_yhq.visibility = View.VISIBLE
            set_yhq_view(holder,item)
        }
    }

    private fun set_zf_view(holder:ViewHolder, item: Coupon) {
        val aatv_price = holder.getView(ViewIds.aatv_price) as TextView
        val aatv_num2 = holder.getView(ViewIds.aatv_num2) as TextView
        val aatv_num_label2 = holder.getView(ViewIds.aatv_num_label2) as TextView
        // Type "1" shows the price text and type "2" shows the number and its label. Any other
        // type leaves these views as they already are.
        if (item.type.equals("1")) {
            aatv_price.visibility = View.VISIBLE
            aatv_num2.visibility = View.GONE
            aatv_num_label2.visibility = View.GONE
        } else if (item.type.equals("2")) {
            aatv_price.visibility = View.GONE
            aatv_num2.visibility = View.VISIBLE
            aatv_num_label2.visibility = View.VISIBLE
            aatv_num2.text = item.facevalue
        }

        // Whether the rule text is open lives only in this holder's views, not in the Coupon.
        // Keeping the holder out of recycling stops that open or closed state from showing on
        // another coupon.
        holder.setIsRecyclable(false)
        var tempPirce = "¥${item.facevalue ?: ""}"
        val index = tempPirce.indexOf(".")
        val spannableString =  SpannableString(tempPirce)
        var goods = ""

        // Each good name is followed by a newline, and a null name becomes an empty line. A null
        // list leaves goods empty.
        item.goodList?.let {
            it.forEach {
                goods += "${it.name ?: ""}\n"
            }
        }

        // "¥" alone gets 14sp and the rest 28sp. The span below is set later over the same range
        // and takes effect over the 28sp one, so the decimal part is small too. Example: face
        // value "12.50" gives "¥12.50" and index 3, so "¥" is 14sp, "12" is 28sp and ".50" is
        // 14sp. With a null face value the text is just "¥", and the 28sp span covers the empty
        // range 1..1, which SPAN_INCLUSIVE_EXCLUSIVE allows.
        spannableString.setSpan(AbsoluteSizeSpan(mContext!!.sp(14)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(AbsoluteSizeSpan(mContext!!.sp(28)), 1, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // The "¥" sits at position 0, so a found dot is always at index 1 or more, and -1 means
        // there is no decimal part to shrink.
        if (index > 0) {
            spannableString.setSpan(AbsoluteSizeSpan(mContext!!.sp(14)), index, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        var rule = "可用商品："

        // Codes 1, 2, 3, 4 and 6 use fixed text. Any other code, including null, lists the goods,
        // and the extra "\n" ends that block with a blank line. Example: goods A and B give
        // "可用商品：A\nB\n\n使用说明：…".
        rule +=when(item.isUniversal){
            "1" ->"全商品可用\n"
            "2" ->"全店网课可用\n"
            "3" ->"全店图书可用\n"
            "4" ->"全店智能书\n"
            "6" ->"指定批改服务可用\n"
            else ->"${goods}\n"
        }
        rule += "使用说明：${item.content ?: ""}"
        val aatv_rule_con = holder.getView(ViewIds.aatv_rule_content) as TextView
        aatv_rule_con.text = rule
        holder.setText(ViewIds.aatv_title,item.name)
                .setText(ViewIds.aatv_title_2,item.name2)
                .setText(ViewIds.aatv_limit, if (item.orderAmountLimit == "0") {
                    "无门槛优惠券"
                } else {
                    "满${item.orderAmountLimit}可用"
                })
                .setText(ViewIds.aatv_time,item.valid)
                .setText(ViewIds.aatv_price, spannableString)
                .setOnClickListener(ViewIds.aatv_rule) {
                    // The open or closed state is kept only in the content's visibility and the
                    // toggle's selected flag. Used coupons ignore the tap.
                    if (!isUsed){
                        if (holder.getView<View>(ViewIds.aatv_rule_content).visibility == View.GONE){
                            holder.getView<View>(ViewIds.aatv_rule_content).visibility = View.VISIBLE
                            it.isSelected = true
                        }else{
                            holder.getView<View>(ViewIds.aatv_rule_content).visibility = View.GONE
                            it.isSelected = false
                        }
                    }
                }
        // The live label is shown only when isLive() is "1". It is set on every bind so the layout
        // default never decides it.
        holder.setVisible(ViewIds.aatv_live_label,if (item.isLive == "1"){
                    View.VISIBLE
                }else{
                    View.GONE
                })

        fromLesson3(holder, item)
    }

    /**
     * In lesson-detail mode the action button is always shown. Its text is "领取" when the coupon is
     * not owned; when owned, field1 "1" or "3" gives "去使用" and anything else gives "去看看". Outside
     * that mode the button is hidden, and the tag is shown and selected only for used coupons.
     */
    private fun fromLesson2(holder: ViewHolder, item: Coupon) {
        if (fromLessonDetail) {
            if ("1" == item.isOwn) {
                if (item.field1 == "1" || item.field1 == "3") {
                    holder.setText(ViewIds.atv_had, "去使用")
                } else {
                    holder.setText(ViewIds.atv_had, "去看看")
                }
                holder.setVisible(ViewIds.atv_had, View.VISIBLE)
                        .setVisible(ViewIds.aimg_coupon_tag, View.VISIBLE)


            } else {
                holder.setText(ViewIds.atv_had, "领取")
                holder.setVisible(ViewIds.atv_had, View.VISIBLE)
                        .setVisible(ViewIds.aimg_coupon_tag, View.GONE)
            }
        } else {
            holder.setVisible(ViewIds.atv_had, View.GONE)
                    .setVisible(ViewIds.aimg_coupon_tag, if (isUsed) {
                      View.VISIBLE
                    } else {
                       View.GONE
                    })
                    .setSelected(ViewIds.aimg_coupon_tag, isUsed)
        }
        // Set on every bind, whether or not the button is visible. It passes this row's coupon to
        // click.
        holder.setOnClickListener(ViewIds.atv_had){
            click(item)
        }
    }


    /**
     * Greys out the normal layout for used coupons. It clears the rule view's compound drawables
     * so no icon stays beside it.
     */
    private fun setTimeOut2(holder: ViewHolder) {
        holder.setBackgroundResource(ViewIds.arl_item, R.drawable.shape_coupon_item_f5f5f9)
                .setBackgroundResource(ViewIds.arl_left, R.drawable.shape_10_l_fff)
                .setBackgroundResource(ViewIds.arl_right, R.drawable.shape_10_f8f8fa)
                .setBackgroundResource(ViewIds.atv_rule, R.drawable.shape_10_f5f5f9)
                .setBackgroundResource(ViewIds.av_line, R.mipmap.line_coupon_timeout)
                .setBackgroundResource(ViewIds.atv_live_label, R.drawable.shape_10_f5f5f9_tl_br)

                .setTextColor(ViewIds.atv_live_label, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(ViewIds.atv_price, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(ViewIds.atv_num2, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(ViewIds.atv_num_label2, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(ViewIds.atv_limit, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(ViewIds.atv_title, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(ViewIds.atv_time, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(ViewIds.atv_rule, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
        val drawable = holder.getView(ViewIds.atv_rule) as TextView
        drawable.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }



    /**
     * Same visibility rules as fromLesson2 for the used-coupon layout, but it leaves the button
     * text as the layout has it.
     */
    private fun fromLesson3(holder: ViewHolder, item: Coupon) {
        if (fromLessonDetail) {
            if ("1" == item.isOwn) {
                holder.setVisible(ViewIds.aatv_had, View.VISIBLE)
                        .setVisible(ViewIds.aaimg_coupon_tag, View.VISIBLE)


            } else {
                holder.setVisible(ViewIds.aatv_had, View.VISIBLE)
                        .setVisible(ViewIds.aaimg_coupon_tag, View.GONE)
            }
        } else {
            holder.setVisible(ViewIds.aatv_had, View.GONE)
                    .setVisible(ViewIds.aaimg_coupon_tag, if (isUsed) {
                       View.VISIBLE
                    } else {
                      View.GONE
                    })
                    .setSelected(ViewIds.aaimg_coupon_tag, isUsed)
        }
        holder.setOnClickListener(ViewIds.aatv_had){
            click(item)
        }
    }

    /**
     * Grey style for the "aa" views of the used-coupon layout, with the rule view's compound
     * drawables removed.
     */
    private fun setTimeOut3(holder: ViewHolder) {
        holder.setBackgroundResource(ViewIds.aarl_item, R.drawable.shape_coupon_item_f5f5f9)
                .setBackgroundResource(ViewIds.aarl_left, R.drawable.shape_10_l_fff)
                .setBackgroundResource(ViewIds.aarl_right, R.drawable.shape_10_f8f8fa)
                .setBackgroundResource(ViewIds.aatv_rule, R.drawable.shape_10_f5f5f9)
                .setBackgroundResource(ViewIds.aav_line, R.mipmap.line_coupon_timeout)
                .setBackgroundResource(ViewIds.aatv_live_label, R.drawable.shape_10_f5f5f9_tl_br)

                .setTextColor(ViewIds.aatv_live_label, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(ViewIds.aatv_price, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(ViewIds.aatv_num2, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(ViewIds.aatv_num_label2, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(ViewIds.aatv_limit, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(ViewIds.aatv_title, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(ViewIds.aatv_time, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(ViewIds.aatv_rule, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
        val drawable = holder.getView(ViewIds.aatv_rule) as TextView
        drawable.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    private fun set_yhq_view(holder:ViewHolder, item: Coupon) {
        val tv_price = holder.getView(ViewIds.atv_price) as TextView
        val tv_num2 = holder.getView(ViewIds.atv_num2) as TextView
        val tv_num_label2 = holder.getView(ViewIds.atv_num_label2) as TextView
        if (item.type.equals("1")) {
            tv_price.visibility = View.VISIBLE
            tv_num2.visibility = View.GONE
            tv_num_label2.visibility = View.GONE
        } else if (item.type.equals("2")) {
            tv_price.visibility = View.GONE
            tv_num2.visibility = View.VISIBLE
            tv_num_label2.visibility = View.VISIBLE
            tv_num2.text = item.facevalue
        }

        holder.setIsRecyclable(false)
        var tempPirce = "¥${item.facevalue ?: ""}"
        val index = tempPirce.indexOf(".")
        val spannableString =  SpannableString(tempPirce)
        var goods = ""

        item.goodList?.let {
            it.forEach {
                goods += "${it.name ?: ""}\n"
            }
        }

        // Same layout as the used-coupon price: 14sp for "¥", 28sp for the integer part, and 14sp
        // again from the dot. Example: "¥3.5" renders "3" large and ".5" small.
        spannableString.setSpan(AbsoluteSizeSpan(mContext!!.sp(14)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(AbsoluteSizeSpan(mContext!!.sp(28)), 1, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        if (index > 0) {
            spannableString.setSpan(AbsoluteSizeSpan(mContext!!.sp(14)), index, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        var rule = "可用商品："

        rule +=when(item.isUniversal){
            "1" ->"全商品可用\n"
            "2" ->"全店网课可用\n"
            "3" ->"全店图书可用\n"
            "4" ->"全店智能书\n"
            "6" ->"指定批改服务可用\n"
            else ->"${goods}\n"
        }
        rule += "使用说明：${item.content ?: ""}"
        val tv_rule_con = holder.getView(ViewIds.atv_rule_content) as TextView
        tv_rule_con.text = rule
        holder.setText(ViewIds.atv_title,item.name)
                .setText(ViewIds.atv_title_2,item.name2)
                .setText(ViewIds.atv_limit, if (item.orderAmountLimit == "0") {
                    "无门槛优惠券"
                } else {
                    "满${item.orderAmountLimit}可用"
                })
                .setText(ViewIds.atv_time,item.valid)
                .setText(ViewIds.atv_price, spannableString)
                .setOnClickListener(ViewIds.atv_rule) {
                    if (!isUsed){
                        if (holder.getView<View>(ViewIds.atv_rule_content).visibility == View.GONE){
                            holder.getView<View>(ViewIds.atv_rule_content).visibility = View.VISIBLE
                            it.isSelected = true
                        }else{
                            holder.getView<View>(ViewIds.atv_rule_content).visibility = View.GONE
                            it.isSelected = false
                        }
                    }
                }
        // The normal layout also has a live label, driven by the same isLive() check.
        holder.setVisible(ViewIds.atv_live_label,if (item.isLive == "1"){
                    View.VISIBLE
                }else{
                    View.GONE
                })

        // Switches this layout to the grey used style only when isUsed is set.
        if (isUsed) {
            setTimeOut2(holder)
        }

        fromLesson2(holder, item)
    }

    private fun set_zhibo_view(holder:ViewHolder, item: Coupon) {
        val tv_price = holder.getView(ViewIds.tv_price) as TextView
        val tv_num2 = holder.getView(ViewIds.tv_num2) as TextView
        val tv_num_label2 = holder.getView(ViewIds.tv_num_label2) as TextView
        if (item.type.equals("1")) {
            tv_price.visibility = View.VISIBLE
            tv_num2.visibility = View.GONE
            tv_num_label2.visibility = View.GONE
        } else if (item.type.equals("2")) {
            tv_price.visibility = View.GONE
            tv_num2.visibility = View.VISIBLE
            tv_num_label2.visibility = View.VISIBLE
            tv_num2.text = item.facevalue
        }

        holder.setIsRecyclable(false)
        var tempPirce = "¥${item.facevalue ?: ""}"
        val index = tempPirce.indexOf(".")
        val spannableString =  SpannableString(tempPirce)
        var goods = ""

        item.goodList?.let {
            it.forEach {
                goods += "${it.name ?: ""}\n"
            }
        }

        // The live layout uses larger sizes, 17sp and 32sp, with the same split. mContext must
        // already be set by the base adapter, or the !! throws.
        spannableString.setSpan(AbsoluteSizeSpan(mContext!!.sp(17)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(AbsoluteSizeSpan(mContext!!.sp(32)), 1, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        if (index > 0) {
            spannableString.setSpan(AbsoluteSizeSpan(mContext!!.sp(17)), index, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        var rule = "可用商品："
        rule +=when(item.isUniversal){
            "1" ->"全商品可用\n"
            "2" ->"全店网课可用\n"
            "3" ->"全店图书可用\n"
            "4" ->"全店智能书\n"
            "6" ->"指定批改服务可用\n"
            else ->"${goods}\n"
        }
        rule += "使用说明：${item.content ?: ""}"
        val tv_rule_con = holder.getView(ViewIds.tv_rule_content) as TextView
        tv_rule_con.text = rule
        holder.setText(ViewIds.tv_title,item.name)
                .setText(ViewIds.tv_limit, if (item.orderAmountLimit == "0") {
                    "无门槛优惠券"
                } else {
                    "满${item.orderAmountLimit}可用"
                })
                .setText(ViewIds.tv_time,item.valid)
                .setText(ViewIds.tv_price, spannableString)
                .setOnClickListener(ViewIds.tv_rule) {
                    if (!isUsed){
                        if (holder.getView<View>(ViewIds.tv_rule_content).visibility == View.GONE){
                            holder.getView<View>(ViewIds.tv_rule_content).visibility = View.VISIBLE
                            it.isSelected = true
                        }else{
                            holder.getView<View>(ViewIds.tv_rule_content).visibility = View.GONE
                            it.isSelected = false
                        }
                    }
                }
        holder.setVisible(ViewIds.tv_live_label,if (item.isLive == "1"){
                    View.VISIBLE
                }else{
                    View.GONE
                })

        if (isUsed) {
            setTimeOut(holder)
        }

        fromLesson(holder, item)
    }

    /**
     * Same visibility rules as fromLesson3, applied to the live layout's views.
     */
    private fun fromLesson(holder: ViewHolder, item: Coupon) {
        if (fromLessonDetail) {
            if ("1" == item.isOwn) {
                holder.setVisible(ViewIds.tv_had, View.VISIBLE)
                        .setVisible(ViewIds.img_coupon_tag, View.VISIBLE)


            } else {
                holder.setVisible(ViewIds.tv_had, View.VISIBLE)
                        .setVisible(ViewIds.img_coupon_tag, View.GONE)
            }
        } else {
            holder.setVisible(ViewIds.tv_had, View.GONE)
                    .setVisible(ViewIds.img_coupon_tag, if (isUsed) {
                       View.VISIBLE
                    } else {
                       View.GONE
                    })
                    .setSelected(ViewIds.img_coupon_tag, isUsed)
        }
        holder.setOnClickListener(ViewIds.tv_had){
            click(item)
        }
    }

    /**
     * Grey style for the live layout's views. The compound drawables on the rule view are cleared
     * too.
     */
    private fun setTimeOut(holder: ViewHolder) {
        holder.setBackgroundResource(ViewIds.rl_item, R.drawable.shape_coupon_item_f5f5f9)
                .setBackgroundResource(ViewIds.rl_left, R.drawable.shape_10_l_fff)
                .setBackgroundResource(ViewIds.rl_right, R.drawable.shape_10_f8f8fa)
                .setBackgroundResource(ViewIds.tv_rule, R.drawable.shape_10_f5f5f9)
                .setBackgroundResource(ViewIds.v_line, R.mipmap.line_coupon_timeout)
                .setBackgroundResource(ViewIds.tv_live_label, R.drawable.shape_10_f5f5f9_tl_br)
                .setTextColor(ViewIds.tv_price, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(ViewIds.tv_num2, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(ViewIds.tv_num_label2, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(ViewIds.tv_live_label, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(ViewIds.tv_limit, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(ViewIds.tv_title, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(ViewIds.tv_time, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(ViewIds.tv_rule, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
        val drawable = holder.getView(ViewIds.tv_rule) as TextView
        drawable.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    /**
     * Blank 20dp spacer above the list.
     */
    override fun headerView(context: Context, parent: ViewGroup): View {
       return context.verticalLayout {
            layoutParams = LinearLayout.LayoutParams(matchParent,dip(20))
       }
    }

    /**
     * Blank 100dp spacer below the list, so the last coupon is not flush with the bottom edge.
     */
    override fun footerView(context: Context, parent: ViewGroup): View {
        return context.verticalLayout {
            layoutParams = LinearLayout.LayoutParams(matchParent,dip(100))
        }
    }

    override fun emptyText(): String {
        return "暂无优惠券哦"
    }
}
