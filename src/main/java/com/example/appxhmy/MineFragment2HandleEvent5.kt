/*
 * Launches the package-prefixed UserActivity action from the fragment, like
 * MineFragment2HandleEvent4 and others.
 */
package com.example.appxhmy

import android.content.Intent
import com.blankj.utilcode.util.AppUtils

internal class MineFragment2HandleEvent5(private val fragment: MineFragment2) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.UserActivity"))
    }

}
