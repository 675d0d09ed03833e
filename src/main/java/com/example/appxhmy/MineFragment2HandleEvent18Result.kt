/*
 * Success callback for the request in MineFragment2HandleEvent18: it saves the returned
 * distributionKey on the fragment, then picks a screen by entryType. Any other entryType, null
 * included, opens nothing, but the key is still saved.
 */
package com.example.appxhmy

import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.FxBean1
import java.io.Serializable

internal class MineFragment2HandleEvent18Result(private val fragment: MineFragment2) : (FxBean1) -> Unit {
    override fun invoke(it: FxBean1) {
        // Saved before branching, so the next MineFragment2HandleEvent18 request sends this key
        // instead of an empty string.
        fragment.distributionKey = it.distributionKey
        if ("apply" == it.entryType) {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.WbAct1")
            intent.putExtra("url", it.applyPageH5Url)
            intent.putExtra("distributionKey", it.distributionKey)
            intent.putExtra("title2", it.remarkDetail)
            intent.putExtra("bean1", it as Serializable)
            fragment.startActivity(intent)
        } else if ("home" == it.entryType) {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.FxAct1")
            intent.putExtra("distriUserState", it.distriUserState)
            intent.putExtra("distributionKey", it.distributionKey)
            intent.putExtra("title2", it.remarkDetail)
            fragment.startActivity(intent)
        }
    }

}
