/*
 * AdView1 that toasts the integralRemark value on success, skipping a missing or empty one, and
 * toasts the message on failure.
 */
package com.pelvivel.appcommon.jiekou

import com.example.libxhnet.newapi.iview.AdView1
import com.pelvivel.appcommon.utils.ToastUtils

class ToDetailAdView : AdView1 {
    override fun onSuccess(bean: MutableMap<String, String>) {
        // A missing key and an empty value both return before any toast.
        if (bean["integralRemark"].isNullOrEmpty()) return
        val msg = bean["integralRemark"]
        ToastUtils.showLong(msg)
    }

    override fun onFail(msg: String) {
        ToastUtils.showLong(msg)
    }

    override fun getIdentifier(): String {
        return ""
    }
}
