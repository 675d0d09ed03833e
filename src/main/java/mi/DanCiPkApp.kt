/*
 * Starts the app's shared libraries in two stages when the process starts. onCreate runs newinit1
 * at once, then posts newinit2 to the main looper with a 2000 ms delay. After that it calls
 * StartInitUtil only while SpUtil.agreement is true. Realm, FileDownloader and the player factory
 * are therefore not ready during the first two seconds.
 */
package mi

import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.text.TextUtils
import android.webkit.WebView

import androidx.appcompat.app.AppCompatDelegate

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.Re
import com.example.libxhnet.SpUtil
import com.example.libxhutils.utils.L
import com.pelvivel.appcommon.StartInitUtil
import com.pelvivel.appcommon.libuser1.UserDataApp
import com.pelvivel.libutils.data.MmkvUtils
import com.just.agentweb.geek.hois3.HiosHelperNew
import com.just.agentweb.geek.service.WebService
import com.liulishuo.filedownloader.FileDownloader
import com.meituan.android.walle.WalleChannelReader
import com.queue.library.GlobalQueue
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.tencent.bugly.crashreport.CrashReport

import io.realm.Realm

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

class DanCiPkApp : Application() {
    override fun onCreate() {
        super.onCreate()
        newinit1()


        // 延迟初始化其他
        Handler(Looper.myLooper()!!).postDelayed({
            // Because the Handler is bound to the main looper that onCreate runs on, this runs
            // only after onCreate has returned.
            newinit2()
        }, 2000)

        // Checked once per launch. If the flag is false at this point, StartInitUtil is not run by
        // this class.
        if (SpUtil.agreement){
            StartInitUtil.get()!!.init(this)
        }
    }

    fun newinit1(){

        MmkvUtils.getInstance().get("")
        // 网络请求
        Re.init()

        var tradeNo = WalleChannelReader.getChannel(applicationContext)
        // Walle may find no channel; a null or empty result is stored as "demo" under ChannelInfo.
        if (tradeNo.isNullOrEmpty()) {
            tradeNo = "demo"
        }
        MmkvUtils.getInstance().set_common("ChannelInfo", tradeNo)

        GlobalQueue.getMainQueue()
            .postRunnableInIdleRunning(Runnable {
                        try {
               // Deferred until the main queue is idle. A failure to start WebService is caught
               // and ignored, so the app keeps starting.
               val mineIntent =Intent(this.applicationContext, WebService::class.java)
                startService(mineIntent)
            } catch (e: Throwable) {

            }
            })

        // 设置目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName: String = Application.getProcessName()
            // On API 28 and above, the process name is used as the suffix so each process gets a
            // separate WebView data directory. This must happen before any WebView exists in the
            // process.
            WebView.setDataDirectorySuffix(processName)
        }

        HiosHelperNew.config(AppUtils.getAppPackageName()+".web.page3");

            // Crash reporting starts during newinit1, before the delayed step. The last argument
            // turns debug mode off.
            CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false)
            UserDataApp.get().set_lib_other(true,"com.example.appxhlogin")
    }

    fun newinit2(){

        Realm.init(this)

        L.init("日志").logLevel(L.LogLevel.NONE).methodCount(2).methodOffset(0).bulid()


        FileDownloader.setup(this)
        // FileDownloader must be set up before this interval is applied. Callbacks then reach the
        // UI thread in 150 ms batches.
        FileDownloader.setGlobalPost2UIInterval(150)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        }
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            // The player manager is chosen by API level: Exo2 from API 24, Ijk below that.
            PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        else
            PlayerFactory.setPlayManager(IjkPlayerManager::class.java)
        GSYVideoManager.instance().enableRawPlay(applicationContext)

        TextUtils.equals("https://apidev.demo.example/", SPUtils.getInstance().getString("版本地址1","https://api2.demo.example/"))
    }
}
