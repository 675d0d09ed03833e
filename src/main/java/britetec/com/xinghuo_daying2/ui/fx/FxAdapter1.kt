/*
 * Binds BookList2 items into list rows for a quick adapter. Each row's goodType picks whether the
 * image and the selling-point tags show. The price is split into integer and decimal views, and
 * the share-link state sets the colour and icon. Selling points become tag views in a
 * FlexboxLayout, built in a posted task that stops adding tags once the row would overflow.
 * set_price is a separate helper that sizes the parts of a price label with spans.
 */
package britetec.com.xinghuo_daying2.ui.fx

import android.graphics.Color
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.libxhnet.oldapi.bean.BookList2
import com.pelvivel.appcommon.tagtext2.TextViewEx1
import com.pelvivel.appcommon.utils.FlexUtil1
import com.pelvivel.appcommon.widgets.NoPaddingTextView
import com.google.android.flexbox.FlexboxLayout
import java.util.Arrays
import britetec.com.xinghuo_daying2.R

class FxAdapter1(layout: Int) : BaseQuickAdapter<BookList2, BaseViewHolder>(layout) {
    override fun convert(helper: BaseViewHolder, item: BookList2) {

        val item_root = helper.itemView.findViewById<LinearLayout>(R.id.ll_cate12)
        val ll5127 = helper.itemView.findViewById<LinearLayout>(R.id.ll5127)
        val tv877 = helper.itemView.findViewById<AppCompatTextView>(R.id.tv877)
        val flexboxLayout =
                helper.itemView.findViewById<com.google.android.flexbox.FlexboxLayout>(R.id.flexbox_layoutv1243)
        val tv432732 = helper.itemView.findViewById<NoPaddingTextView>(R.id.tv432732)
        val tv573 = helper.itemView.findViewById<TextView>(R.id.tv573)
        val tv5813 = helper.itemView.findViewById<NoPaddingTextView>(R.id.tv5813)
        val tv58132 = helper.itemView.findViewById<TextView>(R.id.tv58132)
        val tv147 = helper.itemView.findViewById<TextView>(R.id.tv147)
        val iv1476 = helper.itemView.findViewById<ImageView>(R.id.iv1476)
        val lla1 = helper.itemView.findViewById<LinearLayout>(R.id.lla1)
        val iva1 = helper.itemView.findViewById<ImageView>(R.id.iva1)
        // Type "2" shows tags without the image, "1" shows both, and "7" hides both. Any other
        // value leaves these views as a recycled row last set them.
        if ("2" == item.goodType) {
            lla1.setVisibility(View.GONE)
            initSellingPoint(flexboxLayout, item)
        }
        if ("1" == item.goodType) {
            lla1.setVisibility(View.VISIBLE)
            Glide.with(mContext).load(item.goodImg).into(iva1)
            initSellingPoint(flexboxLayout, item)
        }
        if ("7" == item.goodType) {
            lla1.setVisibility(View.GONE)
            flexboxLayout.visibility = View.GONE
        }
        // A null goodName throws here, so every item must carry a name.
        val goodName = item.goodName!!
        TextViewEx1.set_txt2(goodName, tv877)
        if (TextUtils.isEmpty(item.originalPrice)) {
            tv5813.setText("")
        } else {
            // The strike-through flag is added to the existing paint flags, so the original price
            // reads as crossed out.
            tv5813.getPaint().setFlags(tv5813.getPaint().getFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
            tv5813.setText("原价 ¥" + item.originalPrice)

        }
        // Integer part and decimal part of the price are shown in separate views
        val distributorPrice = item.distributorPrice.toString()
        // For "12.50" this gives "12" and ".50". A value with no dot gives an empty decimal view.
        val integerPart = distributorPrice.substringBefore(".")
        val decimalPart = distributorPrice.substringAfter(".", "")
        tv432732.setText(integerPart)
        tv573.setText(if (decimalPart.isNotEmpty()) ".$decimalPart" else "")
        tv58132.setText("奖励 ¥" + item.rewardAmount + "/单")
        // A non-empty share link gives blue text and iconwb6. A missing link gives the translucent
        // grey text and iconwb7.
        if (!TextUtils.isEmpty(item.shareLink)) {
            tv147.setTextColor(Color.parseColor("#FF0066FF"))
            iv1476.setImageResource(R.mipmap.iconwb6)
        } else {
            tv147.setTextColor(Color.parseColor("#7A91A1BA"))
            iv1476.setImageResource(R.mipmap.iconwb7)
        }

        // The ids are registered so that the adapter's child-click listener receives taps on both
        // views.
        helper.addOnClickListener(R.id.ll5127)
        helper.addOnClickListener(R.id.ll_cate12)
    }

    fun set_price(tv1: TextView, item: String) {
        val text = "专享价¥$item"
        val i = text.indexOf(".")
        val ss1 = SpannableString(text)
        // "专享价¥" takes indices 0 to 3. For "9.90" the text is "专享价¥9.90", the dot is at 5, and the
        // sizes run 12sp for 0–4, 20sp for 4–5 and 12sp for 5–8.
        ss1.setSpan(AbsoluteSizeSpan(12, true), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss1.setSpan(AbsoluteSizeSpan(20, true), 4, if (i != -1) i else text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (i != -1) {
            ss1.setSpan(AbsoluteSizeSpan(12, true), i, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tv1.setText(ss1)
    }

    /**
     * Views are reused across items, so a task posted for an earlier item is cancelled first and
     * cannot add stale tags.
     */
    fun initSellingPoint(flexboxLayout: FlexboxLayout, item: BookList2) {
        (flexboxLayout.getTag(R.id.flexbox_layoutv1243) as? Runnable)?.let { flexboxLayout.removeCallbacks(it) }
        if (TextUtils.isEmpty(item.sellingPoint)) {
            flexboxLayout.visibility = View.GONE
            flexboxLayout.removeAllViews()
        } else {
            flexboxLayout.visibility = View.VISIBLE
            flexboxLayout.removeAllViews()
            val task = Runnable {
                // Trailing empty entries are dropped, so "a,b," yields two tags.
                val result = item.sellingPoint!!.split(",".toRegex()).dropLastWhile {
                    it.isEmpty()
                }.toTypedArray()
                val list = Arrays.asList<String>(*result).toMutableList()
                // Add tags until the layout would overflow its width
                for ((index, element) in list.withIndex()) {
                    val view =
                            FlexUtil1.getInstance(mContext).createTextView2(index, element)
                    view.textSize = 11f
                    view.gravity = Gravity.CENTER
                    view.setTextColor(Color.parseColor("#FF0066FF"))
                    view.setBackgroundResource(R.drawable.bg_5467ff_r_1615)
                    flexboxLayout.addView(view)
                    // The tag that crosses the width is removed and the loop stops, so only the
                    // tags that fit stay shown.
                    if (FlexUtil1.getInstance(mContext).isOverWidth(flexboxLayout)) {
                        flexboxLayout.removeView(view)
                        break
                    }
                }
            }
            // The task is stored on the view so that the next binding can cancel it. Posting it
            // defers the work until the layout has a width to measure.
            flexboxLayout.setTag(R.id.flexbox_layoutv1243, task)
            flexboxLayout.post(task)
        }
    }
}
