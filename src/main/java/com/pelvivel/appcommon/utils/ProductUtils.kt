/*
 * Builds a "¥"-prefixed SpannableString from a price string: the symbol and any part from the
 * first "." onward use textSize1, and the whole-number part uses textSize2. setPrice applies the
 * result to a given TextView using that view's context, while getPrice returns it built with the
 * Context from BaseApp.get(). Both methods repeat the same span steps, so a change to one must be
 * copied into the other.
 */
package com.pelvivel.appcommon.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.widget.TextView

import com.example.libxhutils.utils.XHUtils
import com.pelvivel.libutils.app.BaseApp

object ProductUtils {

    fun setPrice(tv1: TextView,item:String,textSize1:Int=12,textSize2:Int=20){
        val str = "¥${item}"
        // Index 0 is always the "¥", so tempIndex is -1 when item has no "." and otherwise at
        // least 1; for example "12.50" gives "¥12.50" with tempIndex 3.
        val tempIndex = str.indexOf(".")
        val span = SpannableString(str)
        span.setSpan(
            AbsoluteSizeSpan(XHUtils.sp2px(tv1.context, textSize1.toFloat())),
            0,
            1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        span.setSpan(
            AbsoluteSizeSpan(XHUtils.sp2px(tv1.context, textSize2.toFloat())),
            1,
            span.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        if (tempIndex > 0) {
            // Added after the textSize2 span, this one covers ".50" in that example (indexes 3 to
            // 6) with textSize1 again.
            span.setSpan(
                AbsoluteSizeSpan(XHUtils.sp2px(tv1.context, textSize1.toFloat())),
                tempIndex,
                span.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        tv1.text = span
    }

    fun getPrice(item:String,textSize1:Int=12,textSize2:Int=20):SpannableString{
        val context:Context= BaseApp.get()

        val str = "¥${item}"
        val tempIndex = str.indexOf(".")
        val span = SpannableString(str)
        span.setSpan(
            AbsoluteSizeSpan(XHUtils.sp2px(context, textSize1.toFloat())),
            0,
            1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        span.setSpan(
            AbsoluteSizeSpan(XHUtils.sp2px(context, textSize2.toFloat())),
            1,
            span.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        if (tempIndex > 0) {
            span.setSpan(
                AbsoluteSizeSpan(XHUtils.sp2px(context, textSize1.toFloat())),
                tempIndex,
                span.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return span
    }
}
