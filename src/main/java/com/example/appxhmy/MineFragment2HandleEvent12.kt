/*
 * Starts the ".hs.act.MessageActivity" action under the app's own package name, the same target as
 * MineFragment2HandleEvent11.
 */
package com.example.appxhmy

import android.content.Intent
import com.blankj.utilcode.util.AppUtils

internal class MineFragment2HandleEvent12(private val fragment: MineFragment2) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.MessageActivity"))
    }

}
