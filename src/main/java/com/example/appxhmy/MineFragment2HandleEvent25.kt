/*
 * Starts the package-prefixed ".hs.act.ExamTimeActivity" action from the fragment, passing no
 * extras.
 */
package com.example.appxhmy

import android.content.Intent
import com.blankj.utilcode.util.AppUtils

internal class MineFragment2HandleEvent25(private val fragment: MineFragment2) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.ExamTimeActivity"))
    }

}
