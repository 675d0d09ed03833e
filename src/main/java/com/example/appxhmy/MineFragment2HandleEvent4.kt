/*
 * Starts UserActivity by the action string made from the app package name, with no extras.
 */
package com.example.appxhmy

import android.content.Intent
import com.blankj.utilcode.util.AppUtils

internal class MineFragment2HandleEvent4(private val fragment: MineFragment2) : () -> Unit {
    override fun invoke() {
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.UserActivity")
        fragment.startActivity(intent)
    }

}
