/*
 * Fqjdc1View that acts only on success. It casts the result to FqjdcMyBean1 and picks a screen in
 * the app's own package by status. Failure and no-data callbacks do nothing.
 */
package com.pelvivel.appcommon.jiekou

import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.newapi.ibean.FqjdcMyBean1
import com.example.libxhnet.newapi.iview.Fqjdc1View
import com.pelvivel.libutils.app.BaseApp
import com.pelvivel.libutils.data.MmkvUtils

class GoMenuTypeFqjdcView : Fqjdc1View {
    override fun OnFqjdc1Success(bean: Any) {
        // The cast throws ClassCastException if any other bean type arrives.
        val bean1 = bean as FqjdcMyBean1
        // Status "0" opens QjdcAct1 and status "1" opens QjdcAct0. Any other status starts
        // nothing.
        if ("0" == bean1.status) {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcAct1")
            intent.putExtra("name", "词书选择")
            // NEW_TASK is required because the start goes through the application context rather
            // than an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            BaseApp.get().startActivity(intent)
        }
        if ("1" == bean1.status) {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcAct0")
            intent.putExtra("name", "背词设置")
            // wordClassifyKey is stored under both keys before the activity starts.
            MmkvUtils.getInstance().set_common("背词设置", bean1.wordClassifyKey)
            MmkvUtils.getInstance().set_common("背词设置", bean1.wordClassifyKey)
            MmkvUtils.getInstance().set_common("wordClassifyKey", bean1.wordClassifyKey)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            BaseApp.get().startActivity(intent)
        }
    }

    override fun OnFqjdc1Fail(msg: String?) {

    }

    override fun OnFqjdc1Nodata(bean: String?) {

    }

    override fun getIdentifier(): String {
        return ""
    }
}
