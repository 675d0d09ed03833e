/*
 * Launches the privacy settings screen through an implicit intent whose action is the app package
 * name plus a fixed suffix, in a new task.
 */
package com.pelvivel.appcommon.jiekou

import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.pelvivel.libutils.app.BaseApp

object Mine2Detail {

    fun toPrivacySettingsActivity() {
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PrivacySettingsActivity")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        BaseApp.get().startActivity(intent)
    }


}
