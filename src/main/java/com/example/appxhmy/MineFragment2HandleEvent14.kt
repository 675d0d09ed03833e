/*
 * Starts the package-prefixed ".hs.act.OfflineActivity" action from the fragment; nothing is
 * passed along with the intent.
 */
package com.example.appxhmy

import android.content.Intent
import com.blankj.utilcode.util.AppUtils

internal class MineFragment2HandleEvent14(private val fragment: MineFragment2) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.OfflineActivity"))
    }

}
