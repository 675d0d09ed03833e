/*
 * Holds the three base addresses the app uses and offers a hidden gesture for editing them at
 * runtime. changeUrl wires a StartHiddenManager to two views and an intent string. When that
 * manager's onFinish fires, a dialog prefilled with the stored addresses joined by commas accepts
 * new text. The first three comma-separated entries are written to SPUtils and to the libxhnet
 * globals, and then an app restart is requested. changeUrl must run before changeUrl_ondes, which
 * dereferences the manager with !!.
 */
package com.pelvivel.appcommon

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Process
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.libxhnet.BASE_URL
import com.example.libxhnet.GATE_WAY_BASE_URL
import com.example.libxhnet.WEB_BASE_URL
import com.example.libxhnet.default_url1key
import com.example.libxhnet.default_url2key
import com.example.libxhnet.default_url3key
import com.example.libxhutils.RestartAPPTool
import com.example.libxhutils.utils.StartHiddenManager
import com.pelvivel.libutils.app.BaseApp
import com.lxj.xpopup.XPopup

object BanbenCommonUtilszbiz1 {

    /**
     * Version code of the installed app, read once when the object is first touched.
     */
    var banben1_comm = AppUtils.getAppVersionCode()

    /**
     * Copied from the libxhnet globals at object initialisation, and !! throws if any is null
     * then; these serve as the dialog defaults and are overwritten together with the globals after
     * an edit.
     */
    var dizhi1_comm = BASE_URL!!;
    var dizhi2_comm = WEB_BASE_URL!!;
    var dizhi3_comm = GATE_WAY_BASE_URL!!;


    fun change_version_code(){
        if (banben1_comm.equals(VersionInfo.NATION3)){
        }
    }
    /**
     * Null until changeUrl runs, and replaced on every call to it.
     */
    var startHiddenManager : StartHiddenManager? = null
    fun changeUrl(activity: Activity,left:View,right:View,intent :String) {

        startHiddenManager = StartHiddenManager(left,right,intent,object : StartHiddenManager.OnClickFinish{
            override fun onFinish() {
                // Stored values take priority over the defaults, so the prefill reads like
                // "a,b,c", in order base, web, gateway.
                var urlselect = SPUtils.getInstance().getString(default_url1key!!,dizhi1_comm)
                urlselect += ","+SPUtils.getInstance().getString(default_url2key!!,dizhi2_comm)
                urlselect += ","+SPUtils.getInstance().getString(default_url3key!!,dizhi3_comm)
                val xpopup = XPopup.Builder(activity)
                    .dismissOnTouchOutside(false)
                    .autoOpenSoftInput(true)
                    .asInputConfirm("修改地址", "格式:$urlselect", urlselect, "") { text ->
                        if (text.contains("http")){
                            // 按逗号拆分三个地址，去掉末尾的空项
                            val updateUrlSelect = Regex(",").split(text).run {
                                // Trailing empty entries are dropped: "x,y,z,," splits to
                                // [x,y,z,"",""], the last non-empty index is 2, and take(3) keeps
                                // [x,y,z]; an all-empty split becomes an empty list.
                                val nonEmptyEndIndex = indexOfLast { !it.isEmpty() }
                                if (nonEmptyEndIndex >= 0) take(nonEmptyEndIndex + 1) else emptyList()
                            }.toTypedArray()
                            // With fewer than three entries nothing is saved, and entries past the
                            // third are ignored. Empty entries in the middle are kept, so "x,,z"
                            // stores an empty second address.
                            if (updateUrlSelect.size >= 3) {
                                SPUtils.getInstance().put(default_url1key!!,updateUrlSelect.get(0))
                                SPUtils.getInstance().put(default_url2key!!,updateUrlSelect.get(1))
                                SPUtils.getInstance().put(default_url3key!!,updateUrlSelect.get(2))
                                // The globals are updated as well as the preferences, so code
                                // reading them sees the new values before the restart.
                                BASE_URL =updateUrlSelect.get(0)

                                WEB_BASE_URL = updateUrlSelect.get(1)
                                GATE_WAY_BASE_URL =updateUrlSelect.get(2)

                                dizhi1_comm =updateUrlSelect.get(0)

                                dizhi2_comm = updateUrlSelect.get(1)
                                dizhi3_comm =updateUrlSelect.get(2)
                            }
                        }
                        // The toast and restart run for any confirmed text, including text with no
                        // "http" or with too few entries.
                        ToastUtils.showLong("已切换，生效中")
                        RestartAPPTool.restartAPP(BaseApp.get(),2000)
                    }
                xpopup.show()

            }
        })
    }

    fun changeUrl_ondes() {
        // Throws NullPointerException if changeUrl has not been called first.
        startHiddenManager!!.onDestory();
    }

    private fun restartApp(context: Context) {
        val packageManager = context.packageManager
        // Relaunches the package's launch activity in a cleared new task, then ends the process;
        // the !! throws if the package has no launch intent.
        val intent = packageManager.getLaunchIntentForPackage(context.packageName)!!
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
        Process.killProcess(Process.myPid())
        System.exit(0)
    }


}
