/*
 * Sets up the app process at startup: attachBaseContext records when the process started, and
 * onCreate runs three stages in order. First is newinit1_other, which covers storage, image
 * loading, downloads, video players, crash reporting, device strings and list-refresh defaults.
 * Second is newinit2_yewu, which covers logging, networking, channel and preference values,
 * eye-care service switching and a launcher shortcut. Third-party SDK setup runs last, and only if
 * the user has agreed. Each stage is timed with SystemClock.uptimeMillis and logged under the
 * StartupTimer tag.
 */
package britetec.com.xinghuo_daying

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.StrictMode
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

import cn.jiguang.api.utils.JCollectionAuth

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.example.libxhnet.Re
import com.example.libxhnet.SpUtil
import com.example.libxhutils.utils.DeviceUtil
import com.example.libxhutils.utils.L
import com.example.libxhutils.utils.SharedUtils
import com.example.libxhutils.utils.XHUtils
import com.pelvivel.appcommon.StartInitUtil
import com.pelvivel.appcommon.exosource.GsyVideoPlayerExoSetSourceIntercept
import com.pelvivel.appcommon.jiekou.ReplayFloatingBridgeHolder
import com.pelvivel.appcommon.libuser1.UserDataApp
import com.pelvivel.appcommon.services.Huyanservices
import com.pelvivel.appcommon.utils.DarkModeUtils
import com.pelvivel.appcommon.utils.HarmonyUtils
import com.pelvivel.libutils.app.BaseApp
import com.pelvivel.libutils.data.MmkvUtils
import com.just.agentweb.geek.hois3.HiosHelperNew
import com.liulishuo.filedownloader.FileDownloader
import com.meituan.android.walle.WalleChannelReader
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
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

class MyApp : Application() {

    /**
     * Uptime in milliseconds at which the process started. It is set once in attachBaseContext and
     * read in onCreate, and it is on the uptimeMillis clock so the two can be subtracted.
     */
    private var appStartTime: Long = 0

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // On API 24 and up this is the real process start, so the logged total includes time spent
        // before attachBaseContext. On older devices it is only the moment attachBaseContext ran,
        // so the total there comes out shorter.
        appStartTime = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            android.os.Process.getStartUptimeMillis()
        } else {
            SystemClock.uptimeMillis()
        }
    }

    override fun onCreate() {
        // Read before super.onCreate so the logged onCreate total also covers the framework's own
        // work. For example, stages of 40, 25 and 60 ms plus 5 ms in super give about 130 ms.
        val timeBeforeOnCreate = SystemClock.uptimeMillis()
        super.onCreate()

        var start = SystemClock.uptimeMillis()
        newinit1_other()
        Log.i("StartupTimer", "--> newinit1_other 耗时: ${SystemClock.uptimeMillis() - start} ms")

        start = SystemClock.uptimeMillis()
        newinit2_yewu()
        Log.i("StartupTimer", "--> newinit2_yewu 耗时: ${SystemClock.uptimeMillis() - start} ms")

        // 用户同意协议后初始化三方SDK，否则关闭极光的采集授权
        start = SystemClock.uptimeMillis()
        // The agreement flag decides whether SDK setup runs at all. Until it is set, only the
        // collection authorisation is turned off, and this class does not run StartInitUtil again
        // later in the same process.
        if (SpUtil.agreement) {
            // The !! makes startup throw if StartInitUtil.get() returns null.
            StartInitUtil.get()!!.init(this)
        } else {
            JCollectionAuth.setAuth(this, false)
        }
        Log.i("StartupTimer", "--> StartInitUtil (三方SDK) 耗时: ${SystemClock.uptimeMillis() - start} ms")

        val totalOnCreateTime = SystemClock.uptimeMillis() - timeBeforeOnCreate
        // Measured against appStartTime, so it spans from process start to the end of onCreate,
        // not just this method.
        val totalStartTime = SystemClock.uptimeMillis() - appStartTime

        Log.i("StartupTimer", "==================================================")
        Log.i("StartupTimer", "Application.onCreate 执行总耗时: $totalOnCreateTime ms")
        Log.i("StartupTimer", "进程启动到 Application 完成总耗时: $totalStartTime ms")
        Log.i("StartupTimer", "==================================================")
    }

    /**
     * First stage, called from onCreate before newinit2_yewu. Utils.init comes first because the
     * AppUtils, SPUtils and DeviceUtils calls below and in newinit2_yewu go through that library.
     */
    fun newinit1_other() {

        Utils.init(this)
        // Realm must be initialised before any Realm instance is opened, and this runs before any
        // activity is created.
        Realm.init(this)
        // The earlier version's screens keep their settings in utils.SpUtil and show images in Fresco's views.
        britetec.com.xinghuo_daying.utils.SpUtil.init(this)
        com.facebook.drawee.backends.pipeline.Fresco.initialize(this)
        // The earlier version's lesson screens keep downloads and watched videos in utils.DataSet's database.
        britetec.com.xinghuo_daying.utils.DataSet.init(this)
        //文件下载初始化
        FileDownloader.setup(this)
        //回调的间隔时间
        FileDownloader.setGlobalPost2UIInterval(150)


        // Reads from the MMKV wrapper once, early, ahead of the set_common and set_xiancheng
        // writes later in this class.
        MmkvUtils.getInstance().get("")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        }



        // The string passed is built from the runtime package name, so it follows whichever
        // application id this build uses.
        HiosHelperNew.config(AppUtils.getAppPackageName() + ".web.page3")

        /**
         * 初始化播放器管理类，使用ExoPlayer
         */
        VideoViewManagerDk.setConfig(VideoViewConfig.newBuilder()
                //设置开启调试
                .setLogEnabled(true)
                //设置ExoPlayer解码
                .setPlayerFactory(ExoMediaPlayerFactory.create())
                .build())
        //允许从资源中使用 VectorDrawableCompat
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        GSYVideoManager.instance().enableRawPlay(applicationContext)
        //GSY 播放内核使用 Exo
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        val VIDEO_CACHE_KEY_ALL = "crypto,file,http,https,tcp,tls,udp,rtmp,rtsp"
        // Both options are in the FORMAT category. The whitelist is a comma-separated list of nine
        // protocols, and allowed_extensions is set to ALL.
        val option = VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "protocol_whitelist", VIDEO_CACHE_KEY_ALL)
        val optionExoExtension = VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "allowed_extensions", "ALL")

        val videoOptionModels = ArrayList<VideoOptionModel>()
        videoOptionModels.add(option)
        videoOptionModels.add(optionExoExtension)
        // Assigning a new list replaces any options set earlier on the shared GSYVideoManager
        // instance rather than adding to them.
        GSYVideoManager.instance().optionModelList = videoOptionModels

        //配置 exo
        GsyVideoPlayerExoSetSourceIntercept.setExoMediaSourceInterceptListener()

        // The last argument false turns off the crash SDK's debug mode. The version name is
        // attached right after so that reports carry it.
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false)
        CrashReport.setAppVersion(this, AppUtils.getAppVersionName())


        // If any call inside throws, the rest of the block, including setDeviceModel, is skipped
        // and startup continues.
        try {
            //设置设备的型号
            val deviceModel = "Product-" + Build.PRODUCT +
                    "|VERSION_CODES.BASE-" + 1 +
                    "|system-" + Build.DISPLAY +
                    "|MODEL-" + Build.MODEL +
                    "|BRAND-" + Build.BRAND +
                    "|CPU_ABI-" + Build.CPU_ABI +
                    "|SDK-" + Build.VERSION.SDK +
                    "|VERSION.RELEASE-" + Build.VERSION.RELEASE +
                    "|INCREMENTAL-" + Build.VERSION.INCREMENTAL +
                    "|鸿蒙-" + HarmonyUtils.isHarmonyOs() +
                    (if (HarmonyUtils.isHarmonyOs()) ("|getHarmonyVersion-" + HarmonyUtils.getHarmonyVersion() + "|getHarmonyDisplayVersion-" + HarmonyUtils.getHarmonyDisplayVersion()) else "")//标记上不同的系统
            // Stores a short device summary: 2 for a tablet or 1 otherwise, then brand, model and
            // OS. For example, a phone with BRAND abc, MODEL X1 and release 13 gives 1(abc
            // X1,Android 13). Any part for which isChineseCharacter is true becomes the literal
            // text null.
            MmkvUtils.getInstance().set_common("userDevice", (if (DeviceUtils.isTablet()) "2" else "1") + "(" +
                    (if (XHUtils.isChineseCharacter(Build.BRAND)) "null" else Build.BRAND) + " " +
                    (if (XHUtils.isChineseCharacter(Build.MODEL)) "null" else Build.MODEL) + "," +
                    (if (HarmonyUtils.isHarmonyOs()) ("Harmony " + (if (XHUtils.isChineseCharacter(HarmonyUtils.getHarmonyVersion())) "null" else HarmonyUtils.getHarmonyVersion()))
                    else "Android " + (if (XHUtils.isChineseCharacter(Build.VERSION.RELEASE)) "null" else Build.VERSION.RELEASE))
                    + ")"
            )



            // The longer deviceModel string, with build and system details, goes to crash reports
            // rather than to storage.
            CrashReport.setDeviceModel(this, deviceModel)
        } catch (e: Exception) {

        }


        // 设置全局默认配置
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            ClassicsHeader(context) // 指定为经典Header
        }
        // The creator runs for each SmartRefreshLayout that has no footer of its own, so the
        // settings inside apply per layout.
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            //指定为经典Footer
            val h = DeviceUtil.dp2px(context, 100f).toInt()
            // setFooterHeight takes a dp value on the layout, while the footer view itself gets h
            // pixels from dp2px(100f).
            layout.setFooterHeight(100f)
            layout.setEnableFooterFollowWhenNoMoreData(true)// 没有更多数据时，Footer 跟随内容
            // These are static strings, so assigning them changes the text of every ClassicsFooter
            // made afterwards. They are set before the constructor below so this footer picks them
            // up too, and loading and finish show the same text.
            ClassicsFooter.REFRESH_FOOTER_LOADING = "努力加载中..."
            ClassicsFooter.REFRESH_FOOTER_FINISH = "努力加载中..."
            ClassicsFooter.REFRESH_FOOTER_NOTHING = "已经到底啦"
            val classicsFooter = ClassicsFooter(context)
            // The MATCH_PARENT width and h height, with h also as the minimum, keep the footer
            // view at h pixels tall.
            classicsFooter.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h)
            classicsFooter.minimumHeight = h
            classicsFooter
        }
    }

    // 业务相关初始化
    fun newinit2_yewu() {
        //播放器日志开关设置
        Logger.setDebug(true)
        //请求封装初始化
        Re.init()
        // 使用 SharedUtils工具类 前先初始化
        SharedUtils.init(this)
        //日志管理类,默认配置
        L.init("日志").logLevel(L.LogLevel.NONE).methodCount(2).methodOffset(0).bulid()



        //悬浮窗管理器
        ReplayFloatingBridgeHolder.bridge = ReplayFloatingManager

        //获取渠道号
        var sChannel = WalleChannelReader.getChannel(this.applicationContext)
        // A null or empty channel from Walle falls back to sparke, so ChannelInfo is always
        // written with a non-empty value.
        if (null == sChannel || sChannel.length == 0) {
            // 默认渠道
            sChannel = "sparke"
        }
        MmkvUtils.getInstance().set_common("ChannelInfo", sChannel)
        // These values are reset on each start: imgcount to -1 and statusBarDarkFont to false.
        MmkvUtils.getInstance().set_xiancheng("imgcount", -1)
        MmkvUtils.getInstance().set_xiancheng("statusBarDarkFont", false)

        // Reset to false on every launch.
        SPUtils.getInstance().put("jpushautologinpop", false)
        //暗色模式初始化
        DarkModeUtils.init(BaseApp.get())


        //监听前后台切换，护眼模式开启时启停护眼服务
        AppUtils.registerAppStatusChangedListener(object : Utils.OnAppStatusChangedListener {
            // The eye-care preference is read at each switch, so changing it takes effect at the
            // next foreground or background change. While it is on, the service runs only while
            // the app is in the foreground.
            override fun onForeground(activity: Activity) {
                if (SPUtils.getInstance().getBoolean("护眼模式")) {
                    BaseApp.get().startService(Intent(BaseApp.get(), Huyanservices::class.java))
                }
            }

            // Same preference check as onForeground. Stopping a service that is not running has no
            // effect.
            override fun onBackground(activity: Activity) {
                if (SPUtils.getInstance().getBoolean("护眼模式")) {
                    BaseApp.get().stopService(Intent(BaseApp.get(), Huyanservices::class.java))
                }
            }
        })
        //各种渠道动态修改配置项
        if (AppUtils.getAppPackageName().equals("britetec.com.xinghuo_daying")) {
            // WX_APPID is chosen by the runtime package. For any other package this block writes
            // nothing, so a value stored earlier stays.
            SPUtils.getInstance().put("WX_APPID", "YOUR_WX_APP_ID_1")
        } else if (AppUtils.getAppPackageName().equals("com.xinghuo.sparke")) {
            SPUtils.getInstance().put("WX_APPID", "YOUR_WX_APP_ID_2")
        }

        // Registers the dynamic launcher shortcut on each start. Because the id stays test_0,
        // repeated calls update the same shortcut rather than adding another.
        showShortcuts("test_0", this.getString(R.string.app_test_0), "app://ksimg.example/XhQRCodeAct2?query1=XhQRCodeAct2")


        // 比较当前保存的接口地址与测试地址（结果未使用）
        TextUtils.equals("https://apidev.example/", SPUtils.getInstance().getString("版本地址1", "https://api2.example/"))
        //      业务：设置app
        UserDataApp.get().set_application(false, AppUtils.getAppPackageName())

    }

    // 添加动态快捷方式（Android 7.1 及以上）
    fun showShortcuts(shortcutsId: String?, shortcutsName: String?, activity: String) {
        // Below Android 7.1 (API 25) the method does nothing, since dynamic shortcuts need that
        // level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // Each intent carries only an action built from the package name, so the target
            // activities must declare matching intent filters. Shortcut intents are required to
            // have an action.
            val intent1 = Intent(packageName + ".hs.act.MainActivityXH")
            val intent2 = Intent(packageName + ".hs.act.XhQRCodeAct2")
            intent2.putExtra("query1", "XhQRCodeAct2")
            // With several intents, the shortcut launches the last one and the earlier ones form
            // the back stack beneath it, so Back from XhQRCodeAct2 returns to MainActivityXH.
            val intents = arrayOf(intent1, intent2)
            // The !! on id and label throws if either argument is null.
            val pinShortcutInfo = ShortcutInfoCompat.Builder(this, shortcutsId!!)// id
                    .setShortLabel(shortcutsName!!)// description
                    .setIcon(IconCompat.createWithResource(this, R.drawable.logo_conew1))// icon
                    .setIntents(intents)// 点击后启动的界面
                    .build()
            // Adding a dynamic shortcut whose id is already registered updates that shortcut in
            // place.
            ShortcutManagerCompat.addDynamicShortcuts(this, listOf(pinShortcutInfo))
        }
    }
}
