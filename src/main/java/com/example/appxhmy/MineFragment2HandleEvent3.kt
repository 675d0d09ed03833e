/*
 * Opens UserActivity through its package-prefixed action; several handlers here share this exact
 * target.
 */
package com.example.appxhmy

import android.content.Intent
import com.blankj.utilcode.util.AppUtils

internal class MineFragment2HandleEvent3(private val fragment: MineFragment2) : () -> Unit {
    override fun invoke() {
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.UserActivity")
        fragment.startActivity(intent)
    }

}
