/*
 * Binds Coupon items into list rows whose layout holds three alternative sections: one for the
 * isUsed case, one for items with isLive "1", and one for the rest. convert hides all three
 * sections, picks one from the adapter-wide isUsed flag and the item's isLive value, and calls the
 * matching set_*_view. That method fills in the price, scope and usage text, the spend limit, the
 * validity and a collapsible rule panel. It then calls a fromLesson* helper, which uses
 * fromLessonDetail, isUsed and the item's isOwn to show the action button and stamp, and wires
 * that button to the constructor's click callback. Set isUsed and fromLessonDetail before rows
 * bind, because both are read during binding and isUsed is read again on every rule tap.
 */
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
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.Coupon

import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.sp
import org.jetbrains.anko.verticalLayout

/**
 * The click callback runs only from the action button that the fromLesson* helpers wire up, and it
 * receives the bound Coupon.
 */
class CouponMainAdapter(val click:(Coupon?)->Unit) : BaseAdapter<Coupon>(true,true,true) {

    /**
     * Adapter-wide rather than per item: convert reads it for every row, so changing it affects
     * only rows bound afterwards. The rule-toggle listeners read it again at tap time.
     */
    var isUsed: Boolean = false //是否是已使用的优惠券
    /**
     * When true, the fromLesson* helpers always show the action button and use isOwn to drive the
     * stamp. When false, they hide the button and show the stamp only if isUsed.
     */
    var fromLessonDetail: Boolean = false

    override fun emptyImageRes(): Int {
        return R.drawable.ic_emtry_coupon
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        // Inflates the single row layout that contains all three sections, so every holder can
        // reach the ids used by all three set_*_view methods. attachToRoot is false, which leaves
        // attaching the view to the list.
        return (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.layout_coupon_item0,parent,false)
    }

    override fun convert(holder: ViewHolder, item: Coupon) {

        // The three sections live in the same row; only one is made visible per bind.
        val ll_yhq = holder.getView(R.id.ll123) as LinearLayout
        val ll_live = holder.getView(R.id.ll1232) as LinearLayout
        val ll_zf = holder.getView(R.id.ll1233) as LinearLayout

        // All three sections are reset to GONE before one is chosen, so exactly one is visible
        // after each bind.
        ll_yhq.visibility = View.GONE

        ll_live.visibility = View.GONE
        ll_zf.visibility = View.GONE

        // isUsed takes priority over isLive: when it is set, every item uses the ll1233 section
        // and the live/other split is skipped.
        if (isUsed){
            ll_zf.visibility = View.VISIBLE
            set_zf_view(holder,item)
            return
        }

        // Only the exact string "1" selects the live section; null or any other value falls
        // through to the default section.
        if (item.isLive == "1"){
            ll_live.visibility = View.VISIBLE
            set_zhibo_view(holder,item)
        }else{
            ll_yhq.visibility = View.VISIBLE
            set_yhq_view(holder,item)
        }
    }

    /**
     * Fills the section shown when isUsed is set, using the aa-prefixed view ids.
     */
    private fun set_zf_view(holder:ViewHolder, item: Coupon) {
        val aatv_price = holder.getView(R.id.aatv_price) as TextView
        val aatv_num2 = holder.getView(R.id.aatv_num2) as TextView
        val aatv_num_label2 = holder.getView(R.id.aatv_num_label2) as TextView
        // Type "1" shows the currency price view and type "2" shows the numeric views with
        // facevalue as their text. Any other type leaves these views' visibility as the layout set
        // it.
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

        // Marks this holder not recyclable before the per-item spans and listeners are attached.
        holder.setIsRecyclable(false)
        // The price text is the yen sign followed by facevalue, or just the sign when facevalue is
        // null. The string is then at least one character long, so the span over 0..1 is always in
        // range.
        var tempPirce = "¥${item.facevalue ?: ""}"
        // Because index 0 is the yen sign, any decimal point is found at index 1 or later. A
        // result of -1 means there is no fraction.
        val index = tempPirce.indexOf(".")
        val spannableString =  SpannableString(tempPirce)
        var goods = ""

        // Builds one line per good. A null name still adds an empty line. The list is used only by
        // the else branch of the scope text below.
        item.goodList?.let {
            it.forEach {
                goods += "${it.name ?: ""}\n"
            }
        }

        // mContext comes from BaseAdapter; the !! throws a NullPointerException if it is null at
        // bind time.
        spannableString.setSpan(AbsoluteSizeSpan(mContext!!.sp(14)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // Example: facevalue "12.50" gives "¥12.50" and index 3. The yen sign gets 14sp, "12.50"
        // gets 28sp, and the span below adds 14sp over ".50" on top of the 28sp one.
        spannableString.setSpan(AbsoluteSizeSpan(mContext!!.sp(28)), 1, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        if (index > 0) {
            spannableString.setSpan(AbsoluteSizeSpan(mContext!!.sp(14)), index, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        var rule = "可用商品："

        // Codes 1, 2, 3, 4 and 6 map to fixed scope phrases. Anything else, including null or "5",
        // lists the goods text plus one more newline.
        rule +=when(item.isUniversal){
            "1" ->"全商品可用\n"
            "2" ->"全店网课可用\n"
            "3" ->"全店图书可用\n"
            "4" ->"全店智能书\n"
            "6" ->"指定批改服务可用\n"
            else ->"${goods}\n"
        }
        // A null content leaves the usage heading with nothing after it.
        rule += "使用说明：${item.content ?: ""}"
        // The rule text goes into a panel whose visibility the aatv_rule tap toggles.
        val aatv_rule_con = holder.getView(R.id.aatv_rule_content) as TextView
        aatv_rule_con.text = rule
        // An orderAmountLimit of exactly "0" shows the no-threshold wording. Any other value is
        // placed inside the "满…可用" template.
        holder.setText(R.id.aatv_title,item.name)
                .setText(R.id.aatv_title_2,item.name2)
                .setText(R.id.aatv_limit, if (item.orderAmountLimit == "0") {
                    "无门槛优惠券"
                } else {
                    "满${item.orderAmountLimit}可用"
                })
                .setText(R.id.aatv_time,item.valid)
                .setText(R.id.aatv_price, spannableString)
                .setOnClickListener(R.id.aatv_rule) {
                    // isUsed is read when the tap happens, not at bind time. When it is true,
                    // tapping does nothing.
                    if (!isUsed){
                        // Toggles the rule panel and mirrors its state in the tapped view's
                        // selected flag, which the view's drawable state can use.
                        if (holder.getView<View>(R.id.aatv_rule_content).visibility == View.GONE){
                            holder.getView<View>(R.id.aatv_rule_content).visibility = View.VISIBLE
                            it.isSelected = true
                        }else{
                            holder.getView<View>(R.id.aatv_rule_content).visibility = View.GONE
                            it.isSelected = false
                        }
                    }
                }
        // The live label in this section follows isLive even though this section is chosen only by
        // isUsed.
        holder.setVisible(R.id.aatv_live_label,if (item.isLive == "1"){
                    View.VISIBLE
                }else{
                    View.GONE
                })

        // This section's action button and stamp are set up by fromLesson3, which uses the
        // aa-prefixed ids.
        fromLesson3(holder, item)
    }

    /**
     * Action button setup for the default section. It is the only variant that also changes the
     * button text.
     */
    private fun fromLesson2(holder: ViewHolder, item: Coupon) {
        if (fromLessonDetail) {
            if ("1" == item.isOwn) {
                // Owned items whose field1 is "1" or "3" show "去使用". Other owned items show "去看看".
                if (item.field1 == "1" || item.field1 == "3") {
                    holder.setText(R.id.atv_had, "去使用")
                } else {
                    holder.setText(R.id.atv_had, "去看看")
                }
                holder.setVisible(R.id.atv_had, View.VISIBLE)
                        .setVisible(R.id.aimg_coupon_tag, View.VISIBLE)


            } else {
                // Unowned items show "领取" with the stamp hidden.
                holder.setText(R.id.atv_had, "领取")
                holder.setVisible(R.id.atv_had, View.VISIBLE)
                        .setVisible(R.id.aimg_coupon_tag, View.GONE)
            }
        } else {
            // Outside the lesson-detail mode, the button is hidden. The stamp is shown and
            // selected only when isUsed.
            holder.setVisible(R.id.atv_had, View.GONE)
                    .setVisible(R.id.aimg_coupon_tag, if (isUsed) {
                      View.VISIBLE
                    } else {
                       View.GONE
                    })
                    .setSelected(R.id.aimg_coupon_tag, isUsed)
        }
        // The listener is attached in every branch, including when the button is GONE. It passes
        // this row's item to the constructor callback.
        holder.setOnClickListener(R.id.atv_had){
            click(item)
        }
    }


    /**
     * Recolours the default section in place: it swaps backgrounds, sets all text to color_c4cbde
     * and removes the rule view's compound drawables. Nothing here resets these changes for a
     * later bind.
     */
    private fun setTimeOut2(holder: ViewHolder) {
        holder.setBackgroundResource(R.id.arl_item, R.drawable.shape_coupon_item_f5f5f9)
                .setBackgroundResource(R.id.arl_left, R.drawable.shape_10_l_fff)
                .setBackgroundResource(R.id.arl_right, R.drawable.shape_10_f8f8fa)
                .setBackgroundResource(R.id.atv_rule, R.drawable.shape_10_f5f5f9)
                .setBackgroundResource(R.id.av_line, R.mipmap.line_coupon_timeout)
                .setBackgroundResource(R.id.atv_live_label, R.drawable.shape_10_f5f5f9_tl_br)

                .setTextColor(R.id.atv_live_label, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(R.id.atv_price, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(R.id.atv_num2, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(R.id.atv_num_label2, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(R.id.atv_limit, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(R.id.atv_title, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(R.id.atv_time, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(R.id.atv_rule, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
        val tvRule = holder.getView(R.id.atv_rule) as TextView
        // Passing null for all four sides removes every compound drawable from the rule view.
        tvRule.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }



    /**
     * Same visibility rules as fromLesson2 but for the aa-prefixed ids, with no change to the
     * button text.
     */
    private fun fromLesson3(holder: ViewHolder, item: Coupon) {
        if (fromLessonDetail) {
            if ("1" == item.isOwn) {
                holder.setVisible(R.id.aatv_had, View.VISIBLE)
                        .setVisible(R.id.aaimg_coupon_tag, View.VISIBLE)


            } else {
                holder.setVisible(R.id.aatv_had, View.VISIBLE)
                        .setVisible(R.id.aaimg_coupon_tag, View.GONE)
            }
        } else {
            // Hides the button and ties the stamp's visibility and selected state to isUsed.
            holder.setVisible(R.id.aatv_had, View.GONE)
                    .setVisible(R.id.aaimg_coupon_tag, if (isUsed) {
                       View.VISIBLE
                    } else {
                      View.GONE
                    })
                    .setSelected(R.id.aaimg_coupon_tag, isUsed)
        }
        // The callback is wired even when the button is hidden.
        holder.setOnClickListener(R.id.aatv_had){
            click(item)
        }
    }

    private fun setTimeOut3(holder: ViewHolder) {
        holder.setBackgroundResource(R.id.aarl_item, R.drawable.shape_coupon_item_f5f5f9)
                .setBackgroundResource(R.id.aarl_left, R.drawable.shape_10_l_fff)
                .setBackgroundResource(R.id.aarl_right, R.drawable.shape_10_f8f8fa)
                .setBackgroundResource(R.id.aatv_rule, R.drawable.shape_10_f5f5f9)
                .setBackgroundResource(R.id.aav_line, R.mipmap.line_coupon_timeout)
                .setBackgroundResource(R.id.aatv_live_label, R.drawable.shape_10_f5f5f9_tl_br)

                .setTextColor(R.id.aatv_live_label, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(R.id.aatv_price, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(R.id.aatv_num2, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(R.id.aatv_num_label2, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(R.id.aatv_limit, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(R.id.aatv_title, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(R.id.aatv_time, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(R.id.aatv_rule, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
        val tvRule = holder.getView(R.id.aatv_rule) as TextView
        tvRule.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    /**
     * Fills the default section using the atv-prefixed ids. It follows the same steps and sizes as
     * set_zf_view.
     */
    private fun set_yhq_view(holder:ViewHolder, item: Coupon) {
        val tv_price = holder.getView(R.id.atv_price) as TextView
        val tv_num2 = holder.getView(R.id.atv_num2) as TextView
        val tv_num_label2 = holder.getView(R.id.atv_num_label2) as TextView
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

        // The holder is marked not recyclable on this path as well.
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

        // The same size scheme applies: 14sp for the sign, 28sp for the amount, and 14sp again
        // from the decimal point when there is one.
        spannableString.setSpan(AbsoluteSizeSpan(mContext!!.sp(14)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(AbsoluteSizeSpan(mContext!!.sp(28)), 1, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        if (index > 0) {
            spannableString.setSpan(AbsoluteSizeSpan(mContext!!.sp(14)), index, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        var rule = "可用商品："

        // The same scope mapping as set_zf_view. Unmatched codes fall back to the goods list.
        rule +=when(item.isUniversal){
            "1" ->"全商品可用\n"
            "2" ->"全店网课可用\n"
            "3" ->"全店图书可用\n"
            "4" ->"全店智能书\n"
            "6" ->"指定批改服务可用\n"
            else ->"${goods}\n"
        }
        rule += "使用说明：${item.content ?: ""}"
        val tv_rule_con = holder.getView(R.id.atv_rule_content) as TextView
        tv_rule_con.text = rule
        // Also fills the second title line, which the live section does not have.
        holder.setText(R.id.atv_title,item.name)
                .setText(R.id.atv_title_2,item.name2)
                .setText(R.id.atv_limit, if (item.orderAmountLimit == "0") {
                    "无门槛优惠券"
                } else {
                    "满${item.orderAmountLimit}可用"
                })
                .setText(R.id.atv_time,item.valid)
                .setText(R.id.atv_price, spannableString)
                .setOnClickListener(R.id.atv_rule) {
                    // The toggle is skipped while isUsed is true at tap time.
                    if (!isUsed){
                        if (holder.getView<View>(R.id.atv_rule_content).visibility == View.GONE){
                            holder.getView<View>(R.id.atv_rule_content).visibility = View.VISIBLE
                            it.isSelected = true
                        }else{
                            holder.getView<View>(R.id.atv_rule_content).visibility = View.GONE
                            it.isSelected = false
                        }
                    }
                }
        holder.setVisible(R.id.atv_live_label,if (item.isLive == "1"){
                    View.VISIBLE
                }else{
                    View.GONE
                })

        // The value read here is the one current during this bind.
        if (isUsed) {
            setTimeOut2(holder)
        }

        // Hands off to fromLesson2, the variant that changes the button text.
        fromLesson2(holder, item)
    }

    /**
     * Fills the live section using the tv-prefixed ids. Its price sizes are larger than the other
     * sections' (17sp and 32sp), and it has no second title.
     */
    private fun set_zhibo_view(holder:ViewHolder, item: Coupon) {
        val tv_price = holder.getView(R.id.tv_price) as TextView
        val tv_num2 = holder.getView(R.id.tv_num2) as TextView
        val tv_num_label2 = holder.getView(R.id.tv_num_label2) as TextView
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

        // The holder is marked not recyclable, as in the other two sections.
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

        // Example: facevalue "9.9" gives "¥9.9". The sign gets 17sp, "9.9" gets 32sp, and the span
        // below adds 17sp over ".9".
        spannableString.setSpan(AbsoluteSizeSpan(mContext!!.sp(17)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(AbsoluteSizeSpan(mContext!!.sp(32)), 1, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        if (index > 0) {
            spannableString.setSpan(AbsoluteSizeSpan(mContext!!.sp(17)), index, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        var rule = "可用商品："
        // The same scope mapping as the other sections. The goods list is used only for unmatched
        // codes.
        rule +=when(item.isUniversal){
            "1" ->"全商品可用\n"
            "2" ->"全店网课可用\n"
            "3" ->"全店图书可用\n"
            "4" ->"全店智能书\n"
            "6" ->"指定批改服务可用\n"
            else ->"${goods}\n"
        }
        rule += "使用说明：${item.content ?: ""}"
        val tv_rule_con = holder.getView(R.id.tv_rule_content) as TextView
        tv_rule_con.text = rule
        holder.setText(R.id.tv_title,item.name)
                .setText(R.id.tv_limit, if (item.orderAmountLimit == "0") {
                    "无门槛优惠券"
                } else {
                    "满${item.orderAmountLimit}可用"
                })
                .setText(R.id.tv_time,item.valid)
                .setText(R.id.tv_price, spannableString)
                .setOnClickListener(R.id.tv_rule) {
                    // The panel toggles only when isUsed is false at tap time.
                    if (!isUsed){
                        if (holder.getView<View>(R.id.tv_rule_content).visibility == View.GONE){
                            holder.getView<View>(R.id.tv_rule_content).visibility = View.VISIBLE
                            it.isSelected = true
                        }else{
                            holder.getView<View>(R.id.tv_rule_content).visibility = View.GONE
                            it.isSelected = false
                        }
                    }
                }
        holder.setVisible(R.id.tv_live_label,if (item.isLive == "1"){
                    View.VISIBLE
                }else{
                    View.GONE
                })

        // Greys the section through setTimeOut when the flag is set during this bind.
        if (isUsed) {
            setTimeOut(holder)
        }

        // Hands off to fromLesson for the tv-prefixed button and stamp.
        fromLesson(holder, item)
    }

    /**
     * Same rules as fromLesson3, applied to the live section's button and stamp.
     */
    private fun fromLesson(holder: ViewHolder, item: Coupon) {
        if (fromLessonDetail) {
            if ("1" == item.isOwn) {
                holder.setVisible(R.id.tv_had, View.VISIBLE)
                        .setVisible(R.id.img_coupon_tag, View.VISIBLE)


            } else {
                holder.setVisible(R.id.tv_had, View.VISIBLE)
                        .setVisible(R.id.img_coupon_tag, View.GONE)
            }
        } else {
            holder.setVisible(R.id.tv_had, View.GONE)
                    .setVisible(R.id.img_coupon_tag, if (isUsed) {
                       View.VISIBLE
                    } else {
                       View.GONE
                    })
                    .setSelected(R.id.img_coupon_tag, isUsed)
        }
        // The button forwards this row's item to the constructor callback, and the listener is set
        // whether or not the button is visible.
        holder.setOnClickListener(R.id.tv_had){
            click(item)
        }
    }

    /**
     * Recolours the live section in the same way as setTimeOut2, using the tv-prefixed ids.
     */
    private fun setTimeOut(holder: ViewHolder) {
        holder.setBackgroundResource(R.id.rl_item, R.drawable.shape_coupon_item_f5f5f9)
                .setBackgroundResource(R.id.rl_left, R.drawable.shape_10_l_fff)
                .setBackgroundResource(R.id.rl_right, R.drawable.shape_10_f8f8fa)
                .setBackgroundResource(R.id.tv_rule, R.drawable.shape_10_f5f5f9)
                .setBackgroundResource(R.id.v_line, R.mipmap.line_coupon_timeout)
                .setBackgroundResource(R.id.tv_live_label, R.drawable.shape_10_f5f5f9_tl_br)
                .setTextColor(R.id.tv_price, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(R.id.tv_num2, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(R.id.tv_num_label2, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(R.id.tv_live_label, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(R.id.tv_limit, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(R.id.tv_title, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(R.id.tv_time, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
                .setTextColor(R.id.tv_rule, ContextCompat.getColor(holder.itemView.context, R.color.color_c4cbde))
        val tvRule = holder.getView(R.id.tv_rule) as TextView
        tvRule.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    override fun headerView(context: Context, parent: ViewGroup): View {
       // Returns an empty vertical layout 20dp tall that acts only as spacing above the list.
       return context.verticalLayout {
            layoutParams = LinearLayout.LayoutParams(matchParent,dip(20))
       }
    }

    override fun footerView(context: Context, parent: ViewGroup): View {
        // Returns an empty vertical layout 100dp tall that acts as spacing below the last row.
        return context.verticalLayout {
            layoutParams = LinearLayout.LayoutParams(matchParent,dip(100))
        }
    }

    override fun emptyText(): String {
        return "暂无优惠券哦"
    }
}
