/*
 * Opens MessageActivity from the fragment; the intent action is built from the app's package name
 * at run time.
 */
package com.example.appxhmy

import android.content.Intent
import com.blankj.utilcode.util.AppUtils

internal class MineFragment2HandleEvent11(private val fragment: MineFragment2) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.MessageActivity"))
    }

}
