/*
 * Holds the app version code and two server addresses, which start out as BASE_URL and
 * WEB_BASE_URL. changeUrl attaches a StartHiddenManager to two views. When that manager finishes,
 * an input dialog shows the current pair joined by a comma. A valid entry is saved to SPUtils and
 * copied into the top-level values and into this object, and then the app restarts.
 * changeUrl_ondes relies on changeUrl having run first, because the manager it tears down is only
 * created there.
 */
package britetec.com.xinghuo_daying.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Process
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.libutils.app.BaseApp
import com.lxj.xpopup.XPopup
import britetec.com.xinghuo_daying.BASE_URL
import britetec.com.xinghuo_daying.WEB_BASE_URL
import britetec.com.xinghuo_daying.default_url1key
import britetec.com.xinghuo_daying.default_url2key
import britetec.com.xinghuo_daying.utlis.RestartAPPTool
import britetec.com.xinghuo_daying.utlis.StartHiddenManager

object BanbenCommonUtilszbiz1 {
    var banben1_comm = AppUtils.getAppVersionCode()
    /**
     * The !! throws when this object is first accessed if BASE_URL or WEB_BASE_URL is still null.
     */
    var dizhi1_comm: String = BASE_URL!!
    var dizhi2_comm: String = WEB_BASE_URL!!
    var startHiddenManager : StartHiddenManager? = null
    fun change_version_code(){
        banben1_comm.equals(VersionInfo.NATION3)
    }

    fun changeUrl_ondes(){
        startHiddenManager!!.onDestory()
    }

    // Hidden gesture on the two views opens a dialog to switch the server addresses, then restarts the app
    fun changeUrl(activity: Activity, left: View, right: View, intent: String){
        startHiddenManager = StartHiddenManager(left,right,intent,object : StartHiddenManager.OnClickFinish{
            override fun onFinish() {
                val getdizhi:String = SPUtils.getInstance().getString(default_url1key!!, dizhi1_comm)+","+SPUtils.getInstance().getString(default_url2key!!, dizhi2_comm)
                XPopup.Builder(activity)
                    .dismissOnTouchOutside(false)
                    .autoOpenSoftInput(true)
                    .asInputConfirm("修改地址","格式:$getdizhi", getdizhi,"") { text ->
                        val tmp=text.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        if(text.contains("http") && tmp.size >= 2){
                            SPUtils.getInstance().put(default_url1key!!, tmp[0])
                            SPUtils.getInstance().put(default_url2key!!, tmp[1])
                            BASE_URL = tmp[0]
                            WEB_BASE_URL = tmp[1]
                            dizhi1_comm = tmp[0]
                            dizhi2_comm = tmp[1]
                        }
                        // Runs even when the entry was rejected, so the app restarts with the old
                        // addresses still in place.
                        ToastUtils.showLong("已切换，生效中")
                        RestartAPPTool.restartAPP(BaseApp.get(), 2000)
                    }.show()
            }
        })
    }
    private fun restartApp(context: Context) {
        val intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
        intent!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
        Process.killProcess(Process.myPid())
        System.exit(0)
    }
}
