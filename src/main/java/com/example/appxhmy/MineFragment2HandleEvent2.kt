/*
 * Opens HomeF3Pop1Act1 after writing "44" under the common MMKV key "pos1"; the value is stored
 * before startActivity is called.
 */
package com.example.appxhmy

import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.pelvivel.libutils.data.MmkvUtils

internal class MineFragment2HandleEvent2(private val fragment: MineFragment2) : () -> Unit {
    override fun invoke() {
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.HomeF3Pop1Act1")
        MmkvUtils.getInstance().set_common("pos1", "44")
        fragment.startActivity(intent)
    }
}
