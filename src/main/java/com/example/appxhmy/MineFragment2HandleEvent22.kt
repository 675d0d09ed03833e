/*
 * Starts the ".hs.act.ScjAct4" action under the app package name from the fragment, without
 * extras.
 */
package com.example.appxhmy

import android.content.Intent
import com.blankj.utilcode.util.AppUtils

internal class MineFragment2HandleEvent22(private val fragment: MineFragment2) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.ScjAct4"))
    }

}
