/*
 * Performs much the same startup setup as MyApp, in a different order and without timing. onCreate
 * sets the replay floating bridge first, then runs newinit1 (storage, networking, channel, web
 * helper, video view config, launcher shortcut, crash reporting, device strings, user-app setup).
 * It then runs newinit2 (Realm, logging, downloads, StrictMode, GSY player options), and finally
 * third-party SDK setup, only when the user has agreed. It sets up no Fresco, DataSet,
 * list-refresh defaults or eye-care listener.
 */
package britetec.com.xinghuo_daying

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.StrictMode
import android.text.TextUtils

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

import cn.jiguang.api.utils.JCollectionAuth

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.Re
import com.example.libxhnet.SpUtil
import com.example.libxhutils.utils.L
import com.example.libxhutils.utils.SharedUtils
import com.example.libxhutils.utils.XHUtils
import com.pelvivel.appcommon.StartInitUtil
import com.pelvivel.appcommon.exosource.GsyVideoPlayerExoSetSourceIntercept
import com.pelvivel.appcommon.jiekou.ReplayFloatingBridgeHolder
import com.pelvivel.appcommon.libuser1.UserDataApp
import com.pelvivel.appcommon.utils.HarmonyUtils
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.just.agentweb.geek.hois3.HiosHelperNew
import com.liulishuo.filedownloader.FileDownloader
import com.meituan.android.walle.WalleChannelReader
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.model.VideoOptionModel
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.tencent.bugly.crashreport.CrashReport

import io.realm.Realm

import britetec.com.xinghuo_daying2.ui.cc.ReplayFloatingManager
import britetec.com.xinghuo_daying2.ui.videopip.Logger
import britetec.com.xinghuo_daying2.ui.videopip.VideoViewManagerDk

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import tv.danmaku.ijk.media.player.IjkMediaPlayer

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory
import xyz.doikki.videoplayer.player.VideoViewConfig

class MyAppOld : Application() {


    override fun onCreate() {
        super.onCreate()
        //悬浮窗管理器
        ReplayFloatingBridgeHolder.bridge = ReplayFloatingManager
        // newinit1 runs before newinit2, so Realm, FileDownloader and the GSY settings are in
        // place only after the shortcut, crash reporting and user-app setup have run.
        newinit1()
        newinit2()
        // 用户同意协议后初始化三方SDK，否则关闭极光的采集授权
        if (SpUtil.agreement) {
            // Same gate as in MyApp: SDK setup runs only once the agreement flag is true, and the
            // !! throws if StartInitUtil.get() returns null.
            StartInitUtil.get()!!.init(this)
        } else {
            JCollectionAuth.setAuth(this, false)
        }
    }

    /**
     * MMKV is read first so it is ready for the ChannelInfo and userDevice writes further down.
     */
    fun newinit1() {
        // MmkvUtils存储初始化
        MmkvUtils.getInstance().get("")
        // 使用 SharedUtils 工具类 前先初始化
        SharedUtils.init(this)
        //请求封装初始化
        Re.init()

        //获取渠道号
        var sChannel = WalleChannelReader.getChannel(this.applicationContext)
        // A null or empty channel falls back to sparke before it is stored under ChannelInfo.
        if (null == sChannel || sChannel.length == 0) {
            // 默认渠道
            sChannel = "sparke"
        }
        MmkvUtils.getInstance().set_common("ChannelInfo", sChannel)

        // The string passed is built from the runtime package name, so it follows the application
        // id of this build.
        HiosHelperNew.config(AppUtils.getAppPackageName() + ".web.page3")

        /**
         * 初始化播放器管理类，使用ExoPlayer
         */
        VideoViewManagerDk.setConfig(
            VideoViewConfig.newBuilder()
                //设置开启调试
                .setLogEnabled(true) //设置ExoPlayer解码
                .setPlayerFactory(ExoMediaPlayerFactory.create())
                .build()
        )
        //播放器日志开关设置
        Logger.setDebug(true)

        // Registers the test_0 shortcut on every start. Because the id is the same, later calls
        // update it instead of adding a second one.
        this.showShortcuts(
            "test_0",
            this.getString(R.string.app_test_0),
            "app://ksimg.example/XhQRCodeAct2?query1=XhQRCodeAct2"
        );


        // Debug mode is off, and the version name is attached straight after initialisation.
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false)
        CrashReport.setAppVersion(this, AppUtils.getAppVersionName())

        // An exception anywhere here skips the remaining writes, including setDeviceModel, and
        // setup goes on to set_application.
        try {


            //设置设备的型号
            val deviceModel = ("Product-" + Build.PRODUCT
                    + "|VERSION_CODES.BASE-" + 1 + "|system-" + Build.DISPLAY + "|MODEL-" + Build.MODEL
                    + "|BRAND-" + Build.BRAND + "|CPU_ABI-" + Build.CPU_ABI + "|SDK-" + Build.VERSION.SDK +
                    "|VERSION.RELEASE-" + Build.VERSION.RELEASE +
                    "|INCREMENTAL-" + Build.VERSION.INCREMENTAL + "|鸿蒙-" + HarmonyUtils.isHarmonyOs()
                    + if (HarmonyUtils.isHarmonyOs()) ("|getHarmonyVersion-" + HarmonyUtils.getHarmonyVersion() + "|getHarmonyDisplayVersion-" + HarmonyUtils.getHarmonyDisplayVersion()) else "")//标记上不同的系统
            // Same summary format as MyApp. For example, a tablet with BRAND abc, MODEL T1 and
            // release 12 gives 2(abc T1,Android 12). Parts for which isChineseCharacter is true
            // become the text null.
            MmkvUtils.getInstance().set_common(
                "userDevice",
                (if (DeviceUtils.isTablet()) "2" else "1") + "(" +
                        (if (XHUtils.isChineseCharacter(Build.BRAND)) "null" else Build.BRAND) + " " +
                        (if (XHUtils.isChineseCharacter(Build.MODEL)) "null" else Build.MODEL) + "," +
                        (if (HarmonyUtils.isHarmonyOs()) ("Harmony " + (if (XHUtils.isChineseCharacter(HarmonyUtils.getHarmonyVersion())) "null" else HarmonyUtils.getHarmonyVersion())) else "Android " + (if (XHUtils.isChineseCharacter(
                                Build.VERSION.RELEASE
                            )
                        ) "null" else Build.VERSION.RELEASE)) + ")"
            )
            CrashReport.setDeviceModel(this, deviceModel)
        } catch (e: Exception) {

        }
        //业务：设置app

        UserDataApp.get().set_application(false, AppUtils.getAppPackageName())
    }

    /**
     * Second stage. Realm.init runs here, after newinit1, so nothing in newinit1 may open Realm.
     */
    fun newinit2() {
        Realm.init(this)
        //日志管理类,默认配置
        L.init("日志").logLevel(L.LogLevel.NONE).methodCount(2).methodOffset(0).bulid()

        //文件下载初始化
        FileDownloader.setup(this)
        //回调的间隔时间
        FileDownloader.setGlobalPost2UIInterval(150)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        }

        //允许从资源中使用 VectorDrawableCompat
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        GSYVideoManager.instance().enableRawPlay(applicationContext)
        //GSY 播放内核使用 Exo
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        // Nine protocols go into the FORMAT-category whitelist, and allowed_extensions is set to
        // ALL.
        val VIDEO_CACHE_KEY_ALL = "crypto,file,http,https,tcp,tls,udp,rtmp,rtsp"
        val option = VideoOptionModel(
            IjkMediaPlayer.OPT_CATEGORY_FORMAT,
            "protocol_whitelist",
            VIDEO_CACHE_KEY_ALL
        )
        val optionExoExtension = VideoOptionModel(
            IjkMediaPlayer.OPT_CATEGORY_FORMAT,
            "allowed_extensions",
            "ALL"
        )


        val videoOptionModels = ArrayList<VideoOptionModel>()
        videoOptionModels.add(option)
        videoOptionModels.add(optionExoExtension)
        // Replaces the option list on the shared GSYVideoManager instance rather than adding to
        // it.
        GSYVideoManager.instance().optionModelList = videoOptionModels
        //配置 exo
        GsyVideoPlayerExoSetSourceIntercept.setExoMediaSourceInterceptListener()

        // 比较当前保存的接口地址与测试地址（结果未使用）
        TextUtils.equals("https://apidev.example/", SPUtils.getInstance().getString("版本地址1", "https://api2.example/"))
    }

    // 添加动态快捷方式（Android 7.1 及以上）
    fun showShortcuts(shortcutsId: String?, shortcutsName: String?, activity: String) {
        // Does nothing below API 25, where dynamic shortcuts are not available.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N_MR1) {

            // Both intents are action-only and built from the package name, so the target
            // activities must declare filters for these actions.
            val intent1: Intent =
                Intent(packageName + ".hs.act.MainActivityXH");
            val intent2: Intent =
                Intent(packageName + ".hs.act.XhQRCodeAct2");
            val intents: Array<Intent> = arrayOf(intent1, intent2)
            MyLogUtil.e("dawdawdadwdawd", 2.toString())

            val intent = Intent(activity)
            intent.action = Intent.ACTION_VIEW
            intent.putExtra("query1", "XhQRCodeAct2")
            val shortInfo = Intent()
            shortInfo.action = Intent.ACTION_VIEW
            shortInfo.data = Uri.parse(activity)

            // The !! throws if id or label is null. With two intents, the last one opens and
            // MainActivityXH sits behind it in the back stack.
            val pinShortcutInfo: ShortcutInfoCompat =
                ShortcutInfoCompat.Builder(this, shortcutsId!!)// id
                    .setShortLabel(shortcutsName!!)//description
                    .setIcon(
                        IconCompat.createWithResource(
                            this,
                            R.drawable.logo_conew1
                        )
                    )//icon
                    .setIntents(intents)// 点击后启动的界面
                    .build();

            // A shortcut whose id is already registered is updated in place.
            ShortcutManagerCompat.addDynamicShortcuts(this, listOf(pinShortcutInfo))
        }
    }
}
