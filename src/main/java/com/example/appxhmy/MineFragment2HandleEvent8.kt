/*
 * Starts UserActivity from the fragment; the intent action is the runtime package name followed by
 * ".hs.act.UserActivity".
 */
package com.example.appxhmy

import android.content.Intent
import com.blankj.utilcode.util.AppUtils

internal class MineFragment2HandleEvent8(private val fragment: MineFragment2) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(
            Intent(
                AppUtils.getAppPackageName() + ".hs.act.UserActivity"
            )
        )
    }
}
