/*
 * A base fragment that binds a presenter of type P to the progress and error callbacks of
 * OnProgress, and puts network and login checks in front of user actions. When the presenter
 * reports the user is not logged in, LoginUtils.initAutoLoginNew starts with two callbacks. Each
 * one packs its result into a Bundle and posts it to handlerLogin as message 17 (one-click result)
 * or 18 (third-party platform data). handlerLogin builds the request map and calls
 * presenter.freeLogin or presenter.login_3. On success it closes the login screens, posts a
 * refresh event and may open the registration gift page. updateInfo sends identity edits to the
 * presenter's change or unbind call according to operateType.
 */
package com.pelvivel.appcommon.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log

import cn.jiguang.verifysdk.api.JVerificationInterface

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.example.libxhbase.OnProgress
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.WEB_BASE_URL
import com.pelvivel.appcommon.utils.LoginUtils
import com.pelvivel.appcommon.utils.OtherLoginInfo
import com.pelvivel.appcommon.widgets.ExitPageDialog
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.umeng.socialize.bean.SHARE_MEDIA

import io.reactivex.internal.disposables.ListCompositeDisposable

import org.greenrobot.eventbus.EventBus

import java.io.Serializable

/**
 * Subclasses must supply getPresenter(); the members below use it through the presenter property
 * for page views, login and identity calls.
 */
abstract class LifeV4Fragment<P : BasePresenter> : BaseV4Fragment(), OnProgress {

    var exitPageDialog: ExitPageDialog? = null

    /**
     * The composite container is created on first access, not when the fragment is constructed.
     */
    override val disposables by lazy {
        ListCompositeDisposable()
    }

    abstract override fun getPresenter(): P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Takes the text after the last dot of the class name, so "x.y.HomeFragment" gives
        // "HomeFragment"; only the four listed names send a page view to the presenter.
        val simpleName = javaClass.name.substring(javaClass.name.lastIndexOf(".") + 1)
        when (simpleName) {
            "HomeFragment", "StudyFragment", "BookFragment", "MineFragment" -> {
                Log.d("postPV", simpleName)
                presenter.postPV(simpleName)
            }
        }
    }

    /**
     * Presenter progress callbacks show and hide the fragment's own dialog.
     */
    override fun showProgress() {
        showDialog()
    }

    override fun dismissProgress() {
        hideDialog()
    }

    /**
     * Presenter errors are shown to the user as a toast.
     */
    override fun onError(message: String) {
        mToast(message)
    }

    override fun onDestroy() {
        clear()
        super.onDestroy()
    }

    /**
     * 网络检测（as BaseFragmentX.netCheck）：wifi runs the action, a mobile network asks first, no network only tells the user.
     */
    fun netCheck(content: String?, action: () -> Unit) {
        // Wifi runs the action at once; a mobile network first asks in a dialog and runs it only
        // on "继续"; no network just shows a toast. With content "12" the dialog says "将产生12M"; with
        // null it says "流量消耗".
        if (com.example.libxhnet.utlis.NetWorkUtils.isNetWorkReachable()) {
            if (com.example.libxhnet.utlis.NetWorkUtils.isWifiConnected()) {
                action()
            } else {
                android.app.AlertDialog.Builder(context)
                    .setMessage("您正在使用非wifi网络，将产生${content?.let { "${it}M" } ?: "流量消耗"}")
                    .setPositiveButton("继续") { _, _ -> action() }
                    .setNegativeButton("取消") { p0, _ -> p0.dismiss() }
                    .show()
            }
        } else {
            mToast("网络异常，请稍后再试。")
        }
    }

    /**
     * 判断是否登录,未登录跳转登录页
     */
    fun isLogin(navigation: () -> Unit) {
        // When the user is already logged in, navigation runs; otherwise the login flow starts and
        // navigation is not called from here, even after login succeeds.
        presenter.isLogin { isLoginSuccess ->
            if (isLoginSuccess) {
                navigation()
            } else {
                LoginUtils.initAutoLoginNew(
                    requireContext(),
                    {
                        // The one-click result is stored under "data" and cast back to
                        // OtherLoginInfo when handlerLogin reads message 17.
                        val data = Bundle()
                        data.putSerializable("data", it)
                        val login = Message.obtain()
                        login.data = data
                        login.what = 17
                        login.let { msg ->
                            handlerLogin.sendMessage(msg)
                        }
                    },
                    { plat, data ->
                        val authBean = Bundle()
                        // The platform data is read back as Map<String, String>, and plat.name is
                        // stored so handlerLogin can rebuild the enum with SHARE_MEDIA.valueOf.
                        authBean.putSerializable("data", data as Serializable)
                        authBean.putString("type", plat.name)
                        val message = Message.obtain()
                        message.data = authBean
                        message.what = 18
                        message.let {
                            handlerLogin.sendMessage(it)
                        }
                    }
                )
            }
        }
    }

    /**
     * This variant calls onError first and starts the login flow only when the top activity's
     * local class name does not contain "LoginActivity". That way a second login flow does not
     * open over an existing login screen.
     */
    fun isLogin(navigation: () -> Unit, onError: () -> Unit) {
        presenter.isLogin { isLoginSuccess ->
            if (isLoginSuccess) {
                navigation()
            } else {
                onError.invoke()
                val topAct = ActivityUtils.getTopActivity().localClassName
                if (!topAct.contains("LoginActivity")) {
                    MyLogUtil.e("aaaaaaaaaaaaaaaaaa1111")
                    LoginUtils.initAutoLoginNew(
                        requireContext(),
                        {
                            val data = Bundle()
                            data.putSerializable("data", it)
                            val login = Message.obtain()
                            login.data = data
                            login.what = 17
                            login.let { msg ->
                                handlerLogin.sendMessage(msg)
                            }
                        },
                        { plat, data ->
                            val authBean = Bundle()
                            authBean.putSerializable("data", data as Serializable)
                            authBean.putString("type", plat.name)
                            val message = Message.obtain()
                            message.data = authBean
                            message.what = 18
                            message.let {
                                handlerLogin.sendMessage(it)
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * Bound to the looper of the thread that constructs the fragment, so messages are handled on
     * that thread; the !! throws if that thread has no looper.
     */
    internal val handlerLogin = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 17) {
                val result = msg.data.getSerializable("data") as OtherLoginInfo
                // A non-empty opToken makes loginType "2" and sends opToken as loginToken. An
                // empty one makes it "1" and sends token as loginToken: opToken "abc" gives
                // loginToken "abc", and opToken "" gives loginToken = token.
                val loginType = if (result.opToken.isNotEmpty()) {
                    "2"
                } else {
                    "1"
                }
                presenter.freeLogin(
                    mutableMapOf(
                        "loginToken" to if (loginType == "2") {
                            result.opToken
                        } else {
                            result.token
                        },
                        "token" to result.token,
                        "opToken" to result.opToken,
                        "operator" to result.operator,
                        "loginType" to loginType,
                        "equipmentId" to MmkvUtils.getInstance().get_common("equipmentId", ""),
                    ), {
                        LoginUtils.dismissOneClickLogin()
                        try {
                            // The login activity class is looked up by name under the app package;
                            // if it is missing, the stack trace is printed and the remaining
                            // success steps still run.
                            val forName = Class.forName("${AppUtils.getAppPackageName()}.ui.common.login.LoginActivity")
                            ActivityUtils.finishActivity(forName as Class<out Activity>, 0, 0)
                        } catch (e: ClassNotFoundException) {
                            e.printStackTrace()
                        }
                        JVerificationInterface.dismissLoginAuthActivity()
                        //刷新我的页面
                        EventBus.getDefault().post(EventMsg2("我的页面_刷新", "com.spark.hs.act.shouye4"))
                        MmkvUtils.getInstance().get_common("一键登录广告图地址", "")
                        //注册礼物页面
                        if (SPUtils.getInstance().getString("新用户", "") == "1") {
                            val intent = Intent("${AppUtils.getAppPackageName()}.hs.act.PostActivity")
                            intent.putExtra("url", WEB_BASE_URL + "hot/registerGift/")
                            startActivity(intent)
                        }
                    }
                )
            } else if (msg.what == 18) {
                // A null "type" makes platform null, so every when below falls through to its else
                // branch.
                val info = msg.data.getSerializable("data") as Map<String, String>
                val platformName = msg.data.getString("type")
                val platform = platformName?.let { SHARE_MEDIA.valueOf(it) }
                //三方登录
                presenter.login_3(
                    mutableMapOf(
                        "username" to when (platform) {
                            // QQ and WeChat send openid as username and unionid as unionId; Sina
                            // sends uid for both. Missing keys become "".
                            SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN -> {
                                info["openid"] ?: ""
                            }

                            SHARE_MEDIA.SINA -> {
                                info["uid"] ?: ""
                            }

                            else -> {
                                ""
                            }
                        },
                        "thirdToken" to (info["access_token"] ?: ""),
                        "unionId" to when (platform) {
                            SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN -> {
                                info["unionid"] ?: ""
                            }

                            SHARE_MEDIA.SINA -> {
                                info["uid"] ?: ""
                            }

                            else -> {
                                ""
                            }
                        },
                        "loginType" to when (platform) {
                            // loginType codes: QQ "3", WeChat "4", Sina "2", any other or null
                            // platform "1".
                            SHARE_MEDIA.QQ -> {
                                "3"
                            }

                            SHARE_MEDIA.WEIXIN -> {
                                "4"
                            }

                            SHARE_MEDIA.SINA -> {
                                "2"
                            }

                            else -> {
                                "1"
                            }
                        },
                        "thirdKey" to when (platform) {
                            SHARE_MEDIA.QQ -> {
                                "YOUR_QQ_APP_ID"
                            }

                            SHARE_MEDIA.WEIXIN -> {
                                "YOUR_WEIXIN_APP_ID"
                            }

                            SHARE_MEDIA.SINA -> {
                                "YOUR_SINA_APP_KEY"
                            }

                            else -> {
                                ""
                            }
                        },
                    ), {
                        // A result of 10101 opens the bind-phone screen with bind=true and skips
                        // the close-and-refresh steps. Any other value runs the same success steps
                        // as the one-click branch.
                        if (it == 10101) {
                            val intent = Intent("${AppUtils.getAppPackageName()}.hs.act.BindPhoneActivity")
                            intent.putExtra("bind", true)
                            startActivity(intent)
                        } else {
                            try {
                                val forName = Class.forName("${AppUtils.getAppPackageName()}.ui.common.login.LoginActivity")
                                ActivityUtils.finishActivity(forName as Class<out Activity>, 0, 0)
                            } catch (e: ClassNotFoundException) {
                                e.printStackTrace()
                            }
                            JVerificationInterface.dismissLoginAuthActivity()
                            //刷新我的页面
                            EventBus.getDefault().post(EventMsg2("我的页面_刷新", "com.spark.hs.act.shouye4"))
                            MmkvUtils.getInstance().get_common("一键登录广告图地址", "")
                            //注册礼物页面
                            if (SPUtils.getInstance().getString("新用户", "") == "1") {
                                val intent = Intent("${AppUtils.getAppPackageName()}.hs.act.PostActivity")
                                intent.putExtra("url", WEB_BASE_URL + "hot/registerGift/")
                                startActivity(intent)
                            }
                        }
                    },
                    {
                    }
                )
            }

        }
    }

    /**
     * operateType "1" or "3" goes to changeIdentity, and "2" goes to unbindIdentity. Any other
     * value makes no call, so onNext is never invoked.
     */
    protected fun updateInfo(
        operateType: String,
        type: String,
        identiter: String,
        openid: String,
        onNext: () -> Unit = {},
    ) {
        if (operateType == "1" || operateType == "3"){
            changeIdentity(
                type,
                identiter,
                openid,
            ) {
                onNext()
            }
        }
        if (operateType == "2") {
            unbindIdentity(
                type
            ) {
                onNext()
            }
        }
    }

    /**
     * Sends the four values to the presenter. If its reply has isMoreChange "1", a dialog shows
     * changeAppName and passes "1" on confirm or "0" on decline. Any other reply passes "0" at
     * once, so onNext gets exactly one answer.
     */
    private fun checkMoreAppToChange(operateType: String, type: String, identiter: String, code: String, onNext: (String) -> Unit = {}) {
        presenter.checkMoreAppToChange(
            mutableMapOf(
                "operateType" to operateType,
                "type" to type,
                "identiter" to identiter,
                "code" to code,
            )
        ) {
            if ("1" == it["isMoreChange"]) {
                // The dialog is kept in the field so the button lambdas can dismiss it.
                exitPageDialog = ExitPageDialog(requireActivity()).setCanBack(false)
                    .setTitle("提示")
                    .setMessage(it["changeAppName"].toString())
                    .setNegativeButton("暂不同步") { dialog ->
                        exitPageDialog?.dismiss()
                        onNext("0")
                    }
                    .setPositiveButton("确认同步") { dialog ->
                        exitPageDialog?.dismiss()
                        onNext("1")
                    }
                exitPageDialog?.show()
            } else {
                onNext("0")
            }

        }
    }

    private fun changeIdentity(
        type: String,
        identiter: String,
        openid: String,
        onNext: () -> Unit = {},
    ) {
        // The presenter's callback drives onNext, so the caller's continuation runs only after the
        // change request answers.
        presenter.changeIdentity(
            mutableMapOf(
                "type" to type,
                "identiter" to identiter,
                "openId" to openid,
            )
        ) {
            onNext()
        }
    }

    private fun unbindIdentity(
        type: String,
        onNext: () -> Unit = {},
    ) {
        // Only the identity type is sent; onNext runs from the presenter's callback as in
        // changeIdentity.
        presenter.unbindIdentity(
            mutableMapOf(
                "type" to type,
            )
        ) {
            onNext()
        }
    }
}
