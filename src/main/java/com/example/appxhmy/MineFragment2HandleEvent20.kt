/*
 * Builds an intent for the package-prefixed ".hs.act.MineSpokenActivity" action and starts it from
 * the fragment without extras.
 */
package com.example.appxhmy

import android.content.Intent
import com.blankj.utilcode.util.AppUtils

internal class MineFragment2HandleEvent20(private val fragment: MineFragment2) : () -> Unit {
    override fun invoke() {
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.MineSpokenActivity")
        fragment.startActivity(intent)
    }

}
