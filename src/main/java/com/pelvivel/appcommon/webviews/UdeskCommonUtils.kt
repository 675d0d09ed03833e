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
