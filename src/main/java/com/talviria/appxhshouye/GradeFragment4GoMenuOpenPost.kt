/*
 * Opens the post screen with the menu item's content as its url. It starts from the application
 * context rather than an activity, which is why FLAG_ACTIVITY_NEW_TASK must be set.
 */
package com.talviria.appxhshouye

import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.pelvivel.libutils.app.BaseApp

internal class GradeFragment4GoMenuOpenPost(private val item: GradeMenu) :
    Function0<Unit> {

    override fun invoke() {
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("url", item.content)
        BaseApp.get().startActivity(intent)
    }
}
