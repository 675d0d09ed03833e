/*
 * Small text helpers: converting a colon-separated time to a count of seconds, formatting today's
 * date as a compact string, and inserting fixed gaps between paragraphs of a TextView. The helpers
 * share no state and can be called in any order.
 */
package com.pelvivel.appcommon.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.pelvivel.appcommon.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {

    //时间字符串（时:分:秒）转秒数
    fun getTime(timeStr: String): String {
        // Stays "0" for empty input, for more than three parts, or when a part fails toInt, since
        // the exception is swallowed before result is reassigned.
        var result = "0"
        try {
            val timeArr: List<String> = timeStr.split(":")
            when (timeArr.size) {
                // Leading zeros are stripped and the rest returned unparsed, so "05" gives "5" and
                // "00" leaves "0".
                1 -> timeArr[0].replace("^(0+)".toRegex(), "").let { if (it.isNotEmpty()) result = it } //秒
                2 -> result = ((timeArr[0].replace("^(0+)".toRegex(), "").let { if (it.isEmpty()) 0 else it.toInt() * 60 }) + (timeArr[1].replace("^(0+)".toRegex(), "").let { if (it.isEmpty()) 0 else it.toInt() })).toString() //分 + 秒
                // Example: "01:02:03" gives 1*3600 + 2*60 + 3 = 3723; an all-zero part becomes
                // empty after stripping and counts as 0.
                3 -> result = ((timeArr[0].replace("^(0+)".toRegex(), "").let { if (it.isEmpty()) 0 else it.toInt() * 60 * 60 }) + (timeArr[1].replace("^(0+)".toRegex(), "").let { if (it.isEmpty()) 0 else it.toInt() * 60 }) + (timeArr[2].replace(
                    "^(0+)".toRegex(),
                    ""
                ).let { if (it.isEmpty()) 0 else it.toInt() })).toString() //时 + 分 + 秒
            }
        } catch (ex: Exception) {
        }
        return result;
    }

    fun getDateStr(): String {
        // Yields eight digits, year then month then day, with no separators.
        val formatter = SimpleDateFormat(
            "yyyyMMdd",
            Locale.getDefault()
        )
        val date = Date()
        return formatter.format(date)
    }

    fun setParagraphSpacing(tv: TextView, text: String, paragraphSpacingDp:Int) {
        // 检查文本中是否包含换行符
        if (!text.contains("\n")) {
            // 如果不包含换行符，直接设置原始文本
            tv.setText(text)
            return
        }

        // 1. 预处理：将 \n 替换为 \n\r (换行+回车)
        // 这样每个换行后就多了一个回车符 (\r) 作为占位
        val modifiedText = text.replace("\n", "\n\r")

        val spannable = SpannableString(modifiedText)
        val drawable = ContextCompat.getDrawable(tv.context, R.drawable.shape_transparent1)

        // 2. 计算 Drawable 的高度 (转像素)
        val density = tv.context.resources.displayMetrics.density
        // For example, 8 dp on a density-2.0 screen gives a 16 px gap.
        val heightInPx = (paragraphSpacingDp * density).toInt()

        // 3. 设置 Drawable 的边界
        // setBounds(left, top, right, bottom) -> 宽度为1，高度为段落间距
        drawable?.setBounds(0, 0, 1, heightInPx)

        // 4. 遍历查找我们刚才加入的新特殊符号 "\n\r"
        var index = modifiedText.indexOf("\n\r", 0)
        // For "a\nb" the modified text is "a\n\rb": index is 1, so the span covers index 2, the \r
        // that starts the next line, and the drawable's height sets that line apart as the gap.
        while (index != -1) {
            // 计算 Span 的位置：覆盖 \r 这个字符
            val spanStart = index + 1   // 对应 \n 后面，即 \r 的位置
            val spanEnd = index + 2     // 对应 \r 后面
            
            val span = drawable?.let { ImageSpan(it, ImageSpan.ALIGN_BASELINE) }
            
            // 设置Span
            spannable.setSpan(
                span, 
                spanStart, 
                spanEnd, 
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            
            // 继续查找下一个
            index = modifiedText.indexOf("\n\r", index + 2)
        }

        tv.text = spannable
    }
}
