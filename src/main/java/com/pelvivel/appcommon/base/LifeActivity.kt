package com.pelvivel.appcommon.base

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import cn.jiguang.verifysdk.api.JVerificationInterface

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.example.libxhbase.OnProgress
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.SpUtil
import com.example.libxhnet.WEB_BASE_URL
import com.example.libxhnet.oldapi.bean.LoginResponse
import com.example.libxhnet.oldapi.bean.UserInfo
import com.example.libxhnet.utlis.NetWorkUtils
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.utils.LoginUtils
import com.pelvivel.appcommon.utils.OtherLoginInfo
import com.pelvivel.libutils.data.MmkvUtils
import com.umeng.socialize.bean.SHARE_MEDIA

import io.reactivex.internal.disposables.ListCompositeDisposable

import org.greenrobot.eventbus.EventBus

/**
 * Base of the app's screens, the activity counterpart of LifeV4Fragment: the content comes from
 * getLayoutResId(), then configView, initData and handleEvent run once, in that order. The
 * presenter reports progress and errors back here and its subscriptions are disposed of when the
 * screen is destroyed.
 */
abstract class LifeActivity<P : BasePresenter> : AppCompatActivity(), OnProgress {

    override val disposables by lazy {
        ListCompositeDisposable()
    }

    abstract fun getPresenter(): P

    /**
     * The presenter as a property, as the screens call it.
     */
    val presenter: P
        @JvmName("presenter") get() = getPresenter()

    abstract fun getLayoutResId(): Int

    /**
     * Only the first "text,code" message of this screen is shown; later ones are dropped.
     */
    private var isGoToLogin = true

    private var dialog: Dialog? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * When this screen was last shown (ms); screens report the time spent on them from it.
     */
    var recordTime: Long = 0

    override fun onResume() {
        super.onResume()
        recordTime = System.currentTimeMillis()
        isGoToLogin = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i("ClassName====", javaClass.simpleName)
        setContentView(getLayoutResId())
        statusColor()
        configView()
        initData()
        handleEvent()
    }

    /**
     * Lays the content out behind the status bar (true) or below it (false).
     */
    fun setFullScreen(fullScreen: Boolean) {
        val decorView = window.decorView
        decorView.systemUiVisibility = if (fullScreen) {
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            decorView.systemUiVisibility and (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE).inv()
        }
    }

    /**
     * Styles the status and navigation bars; runs once, right after the layout is set. Screens
     * override it with their bar colours.
     */
    open fun statusColor() {
    }

    open fun configView() {
    }

    open fun initData() {
    }

    open fun handleEvent() {
    }

    override fun showProgress() {
        if (!isFinishing && !isDestroyed) {
            progressDialog().show()
        }
    }

    override fun dismissProgress() {
        dialog?.hide()
    }

    override fun onError(message: String) {
        mToast(message)
    }

    /** The same spinner as showProgress, for screens that name it showDialog / hideDialog. */
    protected fun showDialog() = showProgress()

    protected fun hideDialog() = dismissProgress()

    override fun onDestroy() {
        dialog?.dismiss()
        clear()
        super.onDestroy()
    }

    /**
     * A 50dp spinner that back can cancel but an outside tap cannot; built on first use.
     */
    private fun progressDialog(): Dialog {
        return dialog ?: Dialog(this).apply {
            val size = DeviceUtil.dp2px(this@LifeActivity, 50f).toInt()
            setContentView(ProgressBar(context), ViewGroup.LayoutParams(size, size))
            setCancelable(true)
            setCanceledOnTouchOutside(false)
            window?.setDimAmount(0.4f)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog = this
        }
    }

    /**
     * Shows a message. "text,code" shows only the text; code 401 means the login has expired: the
     * stored login is cleared and, outside the main screen, the page closes.
     */
    fun mToast(toastMessage: String) {
        var message = toastMessage
        if (toastMessage.contains(",")) {
            val parts = toastMessage.split(",")
            message = parts[0]
            if (parts[1] == "401") {
                if (!SpUtil.isLogin) {
                    message = "忽略"
                }
                if (localClassName != "britetec.com.xinghuo_daying2.ui.MainActivity") {
                    onBackPressed()
                }
                SpUtil.setLogin(false)
                SpUtil.setUserInfo(UserInfo())
                SpUtil.setUser(LoginResponse())
                SpUtil.setLoginInfo("")
                if (isGoToLogin) {
                    isGoToLogin = false
                } else {
                    message = "忽略"
                }
            }
        }
        if (message == "忽略" || isDestroyed || isFinishing) {
            return
        }
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * 网络检测，移动网络提醒用户，有网络，执行动作，无网络，提示用户
     * @param content 将消耗的流量（M），如果无就显示流量消耗
     * @param action 跳转到下一个页面的动作
     */
    fun netCheck(content: String?, action: () -> Unit) {
        if (NetWorkUtils.isNetWorkReachable()) {
            if (NetWorkUtils.isWifiConnected()) {
                action()
            } else {
                AlertDialog.Builder(this)
                    .setMessage("您正在使用非wifi网络，将产生${content?.let { "${it}M" } ?: "流量消耗"}")
                    .setPositiveButton("继续") { _, _ -> action() }
                    .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                    .show()
            }
        } else {
            mToast("网络异常，请稍后再试。")
        }
    }

    /**
     * A subclass whose getLayoutResId() is 0 builds its own content here.
     */
    open fun setContentView() {}

    override fun setContentView(layoutResID: Int) {
        if (layoutResID == 0) setContentView() else super.setContentView(layoutResID)
    }

    /** Reloads the screen's content; a subclass that can reload overrides it. */
    open fun refresh() {}

    /**
     * Like isLogin(callback), but onError runs first when not logged in, before auto-login starts.
     */
    fun isLogin(callback: () -> Unit, onError: () -> Unit) {
        presenter.isLogin { isLoginSuccess ->
            if (isLoginSuccess) {
                callback()
            } else {
                onError()
                LoginUtils.initAutoLoginNew(
                    this,
                    { info -> mainHandler.post { freeLogin(info) } },
                    { plat, data -> mainHandler.post { thirdLogin(plat, data) } }
                )
            }
        }
    }

    /**
     * 判断是否登录,未登录跳转登录页
     */
    fun isLogin(callback: () -> Unit) {
        // Navigation runs only when logged in. Otherwise auto-login starts; its results come
        // back on the main thread and log in through the presenter.
        isLogin(callback) {}
    }

    /**
     * One-click login: a non-empty opToken selects loginType "2" and is sent as loginToken,
     * otherwise loginType is "1" with the token.
     */
    private fun freeLogin(result: OtherLoginInfo) {
        val loginType = if (result.opToken.isNotEmpty()) "2" else "1"
        presenter.freeLogin(
            mutableMapOf(
                "loginToken" to if (loginType == "2") result.opToken else result.token,
                "token" to result.token,
                "opToken" to result.opToken,
                "operator" to result.operator,
                "loginType" to loginType,
                "equipmentId" to MmkvUtils.getInstance().get_common("equipmentId", ""),
            )
        ) {
            LoginUtils.dismissOneClickLogin()
            afterLogin()
        }
    }

    /**
     * Third-party login: QQ and WEIXIN send openid/unionid, SINA its uid; the platform codes are
     * QQ "3", WEIXIN "4", SINA "2". A result of 10101 opens the bind-phone screen instead.
     */
    private fun thirdLogin(platform: SHARE_MEDIA, info: Map<String, String?>) {
        presenter.login_3(
            mutableMapOf(
                "username" to when (platform) {
                    SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN -> info["openid"] ?: ""
                    SHARE_MEDIA.SINA -> info["uid"] ?: ""
                    else -> ""
                },
                "thirdToken" to (info["access_token"] ?: ""),
                "unionId" to when (platform) {
                    SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN -> info["unionid"] ?: ""
                    SHARE_MEDIA.SINA -> info["uid"] ?: ""
                    else -> ""
                },
                "loginType" to when (platform) {
                    SHARE_MEDIA.QQ -> "3"
                    SHARE_MEDIA.WEIXIN -> "4"
                    SHARE_MEDIA.SINA -> "2"
                    else -> "1"
                },
                "thirdKey" to when (platform) {
                    SHARE_MEDIA.QQ -> "YOUR_QQ_APP_ID"
                    SHARE_MEDIA.WEIXIN -> "YOUR_WEIXIN_APP_ID"
                    SHARE_MEDIA.SINA -> "YOUR_SINA_APP_KEY"
                    else -> ""
                },
            ), {
                if (it == 10101) {
                    val intent = Intent("${AppUtils.getAppPackageName()}.hs.act.BindPhoneActivity")
                    intent.putExtra("bind", true)
                    startActivity(intent)
                } else {
                    afterLogin()
                }
            },
            {
            }
        )
    }

    /**
     * Closes the login screens, refreshes the mine page and, for a new user, shows the gift page.
     */
    private fun afterLogin() {
        try {
            val forName = Class.forName("${AppUtils.getAppPackageName()}.ui.common.login.LoginActivity")
            ActivityUtils.finishActivity(forName as Class<out Activity>, 0, 0)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
        JVerificationInterface.dismissLoginAuthActivity()
        //刷新我的页面
        EventBus.getDefault().post(EventMsg2("我的页面_刷新", "com.spark.hs.act.shouye4"))
        //注册礼物页面
        if (SPUtils.getInstance().getString("新用户", "") == "1") {
            val intent = Intent("${AppUtils.getAppPackageName()}.hs.act.PostActivity")
            intent.putExtra("url", WEB_BASE_URL + "hot/registerGift/")
            startActivity(intent)
        }
    }

    /** A short message at the bottom of the screen. */
    fun snackBar(message: String) {
        com.google.android.material.snackbar.Snackbar.make(findViewById(android.R.id.content), message,
            com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Set when this screen was reached by a free login: its next resume skips the reload once.
     */
    private var freeLoginTo = false

    fun getFreeLoginTo(): Boolean = freeLoginTo

    fun setFreeLoginTo(freeLoginTo: Boolean) {
        this.freeLoginTo = freeLoginTo
    }
    /** 键盘弹出时仍要露在键盘上方的视图（页面自己登记） */
    private val keyboardFriendlyViews: MutableList<View> = mutableListOf()

    fun getKeyboardFriendlyViews(): MutableList<View> = keyboardFriendlyViews
}
