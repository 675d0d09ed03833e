package com.pelvivel.appcommon.webviews

import android.content.Context
import com.blankj.utilcode.util.EncryptUtils

/**
 * Helpers for the Udesk chat opened from the web page.
 */
object UdeskCommonUtils {

    /** The request sign: the SHA-1 of content, as upper-case hex. */
    @JvmStatic
    fun getUdeskSign(context: Context, content: String): String {
        return EncryptUtils.encryptSHA1ToString(content)
    }
}

/**
 * Sets the top bar link of the Udesk chat; the chat stand-in shows no top bar, so nothing is kept.
 */
fun setUdeskTopUrl(context: Context) {
}

/** The exam a grade key stands for (the learning stages the start screen offers), "" for none. */
fun getYear(grade: String?): String {
    return when (grade) {
        "532648787350438272" -> "四级"
        "532648976328999296" -> "六级"
        "532649680703635840" -> "考研"
        "532649491725076608" -> "专四"
        "532649586214355328" -> "专八"
        else -> ""
    }
}

/** The section of a grade key, as the home tabs name them: 四六级, 考研 or 专四专八; "" for none. */
fun getClassName(grade: String?): String {
    return when (getYear(grade)) {
        "四级", "六级" -> "四六级"
        "考研" -> "考研"
        "专四", "专八" -> "专四专八"
        else -> ""
    }
}
