/*
 * Shows one book-shop product as a banner page: title, label, buyer count, product name, cover
 * image, price, selling-point tags, a countdown and a button text. The banner library calls
 * createView once to inflate the layout and keep its views in fields, then onBind for each item
 * shown. onBind fills those views, restarts the countdown and wires clicks that log the event and
 * open a product-detail page. The countdown timer and the scheduled tag-filling task belong to
 * this holder, and each bind cancels the previous ones before starting new ones.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.banner1

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.AppUtils
import com.bumptech.glide.Glide
import com.example.libxhnet.oldapi.bean.BookShopList
import com.example.libxhutils.utils.XHUtils
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.appcommon.utils.FlexUtil1
import com.google.android.flexbox.FlexboxLayout
import com.galdarix.cellarette.baselibrary.bannerviewquan.holder.LXViewHolder

import britetec.com.xinghuo_daying2.R

class BannerViewHolder13 : LXViewHolder<BookShopList>{

    var rlw1: RelativeLayout?=null
    var ll264: LinearLayout?=null
    var tvw1: TextView?=null
    var tvw2: TextView?=null
    var tvw3: TextView?=null
    val tvw4: TextView?=null
    var llw2: LinearLayout?=null
    var tvw5: TextView?=null
    var ivw1: ImageView?=null
    var tvw8: TextView?=null
    var tv_day: TextView?=null
    var tv_hour: TextView?=null
    var tv_minute: TextView?=null
    var tv_second: TextView?=null
    var tvw6: TextView?=null
    /**
     * One timer per holder; start_timer cancels and replaces it on each bind, and onFinish clears
     * it.
     */
    var countDownTimer: CountDownTimer? = null
    var flexboxLayout: FlexboxLayout? = null

    override fun createView(context: Context): View {
        // Inflated with a null parent, so the banner container decides the layout params when it
        // attaches the view.
        val view: View = LayoutInflater.from(context).inflate(R.layout.fragment_study_g6item2fragment13_item1, null)
        rlw1=view.findViewById(R.id.rlw1);
        ll264=view.findViewById(R.id.ll264);
        tvw1=view.findViewById(R.id.tvw1)
        tvw2 = view.findViewById(R.id.tvw2)
        tvw3 = view.findViewById(R.id.tvw3)
        llw2 = view.findViewById(R.id.llw2)
        tvw5 = view.findViewById(R.id.tvw5)
        ivw1 = view.findViewById(R.id.ivw1)
        tvw8 = view.findViewById(R.id.tvw8)
        tvw6 = view.findViewById(R.id.tvw6)
        tv_day = view.findViewById(R.id.tv_day);
        tv_hour = view.findViewById(R.id.tv_hour);
        tv_minute = view.findViewById(R.id.tv_minute);
        tv_second = view.findViewById(R.id.tv_second);
        flexboxLayout = view.findViewById(R.id.flexbox_layoutv1);
        return view;
    }

    override fun onBind(context: Context, i: Int, mBean: BookShopList) {
        Log.e("geek", "current position:" + i)
        tvw1?.setText(mBean?.title)
        tvw2?.setText(mBean?.promotionLabel)
        tvw8?.setText(mBean?.buyers)
        tvw3?.setText(mBean?.productName)
        flexboxLayout?.let { initSellingPoint(context, it, mBean) }

        Glide.with(context).load(mBean.productImage)
            .placeholder(R.color.placeholder_color2).into(ivw1!!)


        // "0" hides the countdown row but keeps its space with INVISIBLE; the timer is still
        // started and writes zeros.
        if (mBean?.countdownSeconds.equals("0")){
            llw2?.setVisibility(View.INVISIBLE)

        }else{
            llw2?.setVisibility(View.VISIBLE)
        }
        // Seconds become milliseconds, e.g. "90061" gives 90061000 ms.
        start_timer(mBean.countdownSeconds.toLong()*1000)
        /** 获取毫秒时间戳 */
        val defTimeStamp = System.currentTimeMillis()
        // Example: price "39.90" gives "¥39.90"; the ¥ gets 11sp, the rest 17sp, and dotIndex 3
        // layers an 11sp span over ".90", so the integer part stands out.
        val prices = "¥" + mBean?.commodityPrice
        val dotIndex = prices.indexOf(".")
        val serviceTxt = SpannableString(prices)
        serviceTxt.setSpan(AbsoluteSizeSpan(XHUtils.sp2px(context, 11f)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        serviceTxt.setSpan(AbsoluteSizeSpan(XHUtils.sp2px(context, 17f)), 1, serviceTxt.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // A price without a dot keeps every digit at 17sp.
        if (dotIndex > 0) {
            serviceTxt.setSpan(AbsoluteSizeSpan(XHUtils.sp2px(context, 11f)), dotIndex, serviceTxt.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        tvw5?.setText(serviceTxt)

        tvw6?.setText(mBean?.buttonText)

        ll264?.setOnClickListener {

            // Position is reported one-based, so the first banner page is logged as 1.
            SaUtil.setClickList("书城", "图书", mBean!!.productId, i + 1)

            // Opens a screen by an action string built from this app's package name, passing a
            // detail path with the product id as the "url" extra.
            val target = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")

            target.putExtra("url", "bookdetail?isApp=1&id=" + mBean.productId)
            context.startActivity(target)
        }

        // Same logging and navigation as the ll264 click, so either area opens the detail page.
        rlw1?.setOnClickListener {
            SaUtil.setClickList("书城", "图书", mBean!!.productId, i + 1)

            val target = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")

            target.putExtra("url", "bookdetail?isApp=1&id=" + mBean.productId)
            context.startActivity(target)
        }

    }


    fun start_timer(total: Long) {

        // Because holders are reused across positions, an old timer must stop, or two timers would
        // write the same four views.
        if (countDownTimer != null)
            countDownTimer!!.cancel()

        countDownTimer = null

        // Zero or negative time shows 00 in every field without starting a timer.
        if (total <= 0) {
            updateViews(0, 0, 0, 0)
            return
        }

        countDownTimer = object : CountDownTimer(total, 1000) {
            override fun onFinish() {

                updateViews(0, 0, 0, 0)
                countDownTimer = null
            }

            override fun onTick(millisUntilFinished: Long) {


                // Example: 90061000 ms is 1 day, 1 hour, 1 minute and 1 second; each unit takes
                // the remainder of the larger one.
                val days = (millisUntilFinished / (24 * 60 * 60 * 1000)).toInt()
                val hours = (millisUntilFinished % (24 * 60 * 60 * 1000) / (60 * 60 * 1000)).toInt()
                val minutes = (millisUntilFinished % (60 * 60 * 1000) / (60 * 1000)).toInt()
                val seconds = (millisUntilFinished % (60 * 1000) / 1000).toInt()


                updateViews(days, hours, minutes, seconds)
            }
        }.start()


    }
    /**
     * Each value is zero-padded to two digits, so 5 shows as "05"; views not found stay untouched.
     */
    fun updateViews(days: Int, hours: Int, minutes: Int, seconds: Int) {
        if (tv_day != null) {
            tv_day!!.text = String.format("%02d", days)
        }
        if (tv_hour != null) {
            tv_hour!!.text = String.format("%02d", hours)
        }
        if (tv_minute != null) {
            tv_minute!!.text = String.format("%02d", minutes)

        }
        if (tv_second != null) {
            tv_second!!.text = String.format("%02d", seconds)

        }


    }
    fun initSellingPoint(context: Context, flexboxLayout: FlexboxLayout, data: BookShopList) {
        (flexboxLayout.getTag(R.id.flexbox_layoutv1) as? Runnable)?.let { flexboxLayout.removeCallbacks(it) }
        flexboxLayout.removeAllViews()
        // Empty or null selling points hide the layout and nothing is scheduled.
        flexboxLayout.visibility = if (!TextUtils.isEmpty(data.sellingPoints)) View.VISIBLE else View.GONE

        if (flexboxLayout.visibility != View.VISIBLE) return

        // Tags are comma-separated and added one by one; the first tag that makes the layout too
        // wide is removed and the rest are dropped, so only tags that fit are shown.
        val task = Runnable {
            val tags = data.sellingPoints.split(",")

            for (i in 0 until tags.size) {
                val textView = FlexUtil1.getInstance(context).createTextView4(i, tags[i]);
                textView.setTextSize(11f)
                textView.setTextColor(Color.parseColor("#FFC48E54"))
                textView.setGravity(Gravity.CENTER)
                textView.setIncludeFontPadding(false)
                flexboxLayout.addView(textView)
                if (FlexUtil1.getInstance(context).isOverWidth(flexboxLayout)) {
                    flexboxLayout.removeView(textView)
                    break
                }
            }
        }
        flexboxLayout.setTag(R.id.flexbox_layoutv1, task)
        // Posted, not run at once, so the width check runs after the layout has been measured; the
        // tag keeps the task so the next bind can cancel it.
        flexboxLayout.post(task)
    }
}
