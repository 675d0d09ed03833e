/*
 * Opens UserActivity for the fragment by an implicit intent whose action is the app package name
 * plus ".hs.act.UserActivity".
 */
package com.example.appxhmy

import android.content.Intent
import com.blankj.utilcode.util.AppUtils

internal class MineFragment2HandleEvent10(private val fragment: MineFragment2) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.UserActivity"))
    }

}
