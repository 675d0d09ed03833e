/*
 * Starts the package-prefixed ".hs.act.ZnstAct1" action from the fragment, with no extras
 * attached.
 */
package com.example.appxhmy

import android.content.Intent
import com.blankj.utilcode.util.AppUtils

internal class MineFragment2HandleEvent19(private val fragment: MineFragment2) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.ZnstAct1"))
    }

}
