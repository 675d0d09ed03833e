/*
 * Formats a response's code and results.msg into one string joined by ~#*.
 */
package com.example.libxhnet.utlis

import com.example.libxhnet.XHDataBase

object CodeUtils {
    fun codeError(data: XHDataBase<*>): String {
        return if (data.code == 429) {
            val xhToast = "${data.code}~#*${data.results.msg}"
            return xhToast
        } else {
            // Code 500 with msg err gives 500~#*err.
            val xhToast = "${data.code}~#*${data.results.msg}"
            xhToast
        }
    }
}
