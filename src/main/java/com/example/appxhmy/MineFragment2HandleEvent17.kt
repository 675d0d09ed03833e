/*
 * Opens PostActivity with "address" in its "url" extra, the same target MineFragment2HandleEvent13
 * uses with "morders".
 */
package com.example.appxhmy

import android.content.Intent
import com.blankj.utilcode.util.AppUtils

internal class MineFragment2HandleEvent17(private val fragment: MineFragment2) : () -> Unit {
    override fun invoke() {
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
        intent.putExtra("url", "address")
        fragment.startActivity(intent)
    }

}
