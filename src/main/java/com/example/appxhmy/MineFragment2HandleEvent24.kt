/*
 * Hides the coupon tag on the fragment first, then opens CouponsActivity through its
 * package-prefixed action.
 */
package com.example.appxhmy

import android.content.Intent
import com.blankj.utilcode.util.AppUtils

internal class MineFragment2HandleEvent24(private val fragment: MineFragment2) : () -> Unit {
    override fun invoke() {
        fragment.showOrHideCouponTag(false)
        fragment.startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.CouponsActivity"))
    }
}
