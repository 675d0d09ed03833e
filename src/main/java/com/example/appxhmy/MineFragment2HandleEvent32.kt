/*
 * Opens PostActivity with a "url" extra built from WEB_BASE_URL plus a fixed path and query
 * string.
 */
package com.example.appxhmy

import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.WEB_BASE_URL

internal class MineFragment2HandleEvent32(private val fragment: MineFragment2) : () -> Unit {
    override fun invoke() {
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
        intent.putExtra(
            "url",
            WEB_BASE_URL + "school/school3Detail/?from=我的&title=智能择校"
        )
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        fragment.requireActivity().startActivity(intent)
    }
}
