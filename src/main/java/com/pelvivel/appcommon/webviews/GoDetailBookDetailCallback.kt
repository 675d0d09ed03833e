/*
 * Receives a loaded BookDetail and chooses where to go: exactly one resource is opened directly
 * through the activity's resourceJump, while zero or several resources open a scan-result list
 * screen keyed by targetKey.
 */
package com.pelvivel.appcommon.webviews

import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.BookDetail

internal class GoDetailBookDetailCallback(val activity: PostActivity, val targetKey: String) : (BookDetail) -> Unit {

    override fun invoke(it: BookDetail) {
        if (it.resourceList.size == 1) {
            activity.resourceJump(it.resourceList[0])
        } else {
            val intent = Intent(AppUtils.getAppPackageName()+".hs.act.ScanResListActivity")
            intent.putExtra("key", targetKey)
            activity.startActivity(intent)
        }
    }

}
