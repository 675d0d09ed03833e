package britetec.com.xinghuo_daying.base

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.AppUtils
import com.example.libxhbase.OnProgress
import com.example.libxhnet.SpUtil
import com.example.libxhnet.oldapi.bean.LoginResponse
import com.example.libxhnet.oldapi.bean.UserInfo
import com.example.libxhnet.utlis.NetWorkUtils
import com.example.libxhutils.utils.DeviceUtil

import io.reactivex.internal.disposables.ListCompositeDisposable

/**
 * Base of the earlier version's screens with a presenter: the content comes from
 * getLayoutResId(), then statusColor, configView, initData and handleEvent run once, in that
 * order. The presenter reports progress and errors back here and its subscriptions are disposed
 * of when the screen is destroyed.
 */
abstract class LifeActivity<P : BasePresenter> : AppCompatActivity(), OnProgress {

    override val disposables by lazy {
        ListCompositeDisposable()
    }

    abstract fun getPresenter(): P

    val presenter: P
        @JvmName("presenter") get() = getPresenter()

    abstract fun getLayoutResId(): Int

    private var isGoToLogin = true

    private var dialog: Dialog? = null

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

    open fun statusColor() {
    }

    open fun configView() {
    }

    open fun initData() {
    }

    open fun handleEvent() {
    }

    /** Reloads the screen's content; a subclass that can reload overrides it. */
    open fun refresh() {}

    override fun showProgress() {
        if (!isFinishing && !isDestroyed) {
            (dialog ?: Dialog(this).apply {
                val size = DeviceUtil.dp2px(this@LifeActivity, 50f).toInt()
                setContentView(ProgressBar(context), ViewGroup.LayoutParams(size, size))
                setCanceledOnTouchOutside(false)
                window?.setBackgroundDrawableResource(android.R.color.transparent)
                dialog = this
            }).show()
        }
    }

    override fun dismissProgress() {
        dialog?.hide()
    }

    override fun onError(message: String) {
        mToast(message)
    }

    override fun onDestroy() {
        dialog?.dismiss()
        clear()
        super.onDestroy()
    }

    /**
     * Shows a message. "text,code" shows only the text; code 401 means the login has expired: the
     * stored login is cleared and the page closes.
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
                onBackPressed()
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
     * 判断是否登录,未登录跳转登录页
     */
    fun isLogin(callback: () -> Unit) {
        presenter.isLogin { isLoginSuccess ->
            if (isLoginSuccess) {
                callback()
            } else {
                startActivity(Intent("${AppUtils.getAppPackageName()}.hs.act.LoginActivity"))
            }
        }
    }
}
