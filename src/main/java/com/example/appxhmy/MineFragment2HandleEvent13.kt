/*
 * Opens PostActivity through the package-prefixed action and passes the fixed string "morders" as
 * its "url" extra before starting it.
 */
package com.example.appxhmy

import android.content.Intent
import com.blankj.utilcode.util.AppUtils

internal class MineFragment2HandleEvent13(private val fragment: MineFragment2) : () -> Unit {
    override fun invoke() {
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
        intent.putExtra("url", "morders")
        fragment.startActivity(intent)
    }

}
