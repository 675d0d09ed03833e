/*
 * Builds the UserActivity intent from the app package name and starts it from the fragment.
 */
package com.example.appxhmy

import android.content.Intent
import com.blankj.utilcode.util.AppUtils

internal class MineFragment2HandleEvent6(private val fragment: MineFragment2) : () -> Unit {
    override fun invoke() {
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.UserActivity")
        fragment.startActivity(intent)
    }

}
