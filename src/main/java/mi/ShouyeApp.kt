/*
 * Initializes the app's libraries in two stages on the main thread. newinit1 runs at once,
 * newinit2 runs two seconds later, and StartInitUtil runs only when SpUtil.agreement is true.
 * Anything that uses Realm, L, FileDownloader or the video player factory during those first two
 * seconds runs before newinit2 has set them up.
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

class ShouyeApp : Application() {
    override fun onCreate() {
        super.onCreate()
        newinit1()
        // onCreate runs on the main thread, so myLooper() is non-null here, and newinit2 runs on
        // that same thread no sooner than 2000 ms later.
        Handler(Looper.myLooper()!!).postDelayed({
            newinit2()
        }, 2000)
        // This runs after newinit1, so the channel and network setup are already done; when the
        // flag is false, this step is skipped entirely.
        if (SpUtil.agreement) {
            StartInitUtil.get()!!.init(this)
        }
    }


    fun newinit1() {
        //先初始化这几个
        MmkvUtils.getInstance().get("")
        Re.init()
        val channel: String? = WalleChannelReader.getChannel(applicationContext)
        // Null and empty channels both fall back to the default: a channel of "" stores "brightco"
        // under ChannelInfo, while "abc" is stored as "abc".
        if (channel.isNullOrEmpty()) {
            //没有渠道信息时使用默认渠道
            val channelInfo = "brightco"
            MmkvUtils.getInstance().set_common("ChannelInfo", channelInfo)
        } else {
            MmkvUtils.getInstance().set_common("ChannelInfo", channel)
        }
        // The service start waits until the main queue is idle, and any Throwable from
        // startService is dropped so that startup continues.
        GlobalQueue.getMainQueue().postRunnableInIdleRunning {
            try {
                //启动一次
                startService(Intent(applicationContext, WebService::class.java))
            } catch (e: Throwable) {
            }
        }
        // From API 28 a WebView data directory cannot be shared across processes, so each process
        // gets a suffix of its own name; this must run before any WebView is created in the
        // process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //9.0 多进程webview
            var processName = Application.getProcessName();
            WebView.setDataDirectorySuffix(processName);
        }
        HiosHelperNew.config(AppUtils.getAppPackageName() + ".web.page3")
        val PU_APPID = "YOUR_BUGLY_APP_ID"
        CrashReport.initCrashReport(this, PU_APPID, false)
        UserDataApp.get().set_lib_other(true, "com.example.appxhlogin")
    }

    fun newinit2() {
        //延遲加載
        //初始化Realm,Realm数据库相关
        Realm.init(this)

        // 日志打印库
        L.init("日志").logLevel(L.LogLevel.NONE).methodCount(2).methodOffset(0).bulid()

        FileDownloader.setup(this)
        FileDownloader.setGlobalPost2UIInterval(150) //全局设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val builder = StrictMode.VmPolicy.Builder()
            // A VmPolicy built with no options detects nothing and replaces any VM policy set
            // earlier in the process.
            StrictMode.setVmPolicy(builder.build());
        }
        // 支持矢量图
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // 切换到使用ExoPlayer进行播放
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // API 24 and up use the Exo2 manager; older devices fall back to the IJK manager.
            PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        } else {
            PlayerFactory.setPlayManager(IjkPlayerManager::class.java)
        }
        GSYVideoManager.instance().enableRawPlay(applicationContext)

        TextUtils.equals(
            "https://apidev.api-host.example/", SPUtils.getInstance().getString("版本地址1", "https://api2.api-host.example/")
        )


    }


}
