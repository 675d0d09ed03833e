/*
 * Base fragment for presenter-backed screens. It builds its root view once, and runs configView,
 * handleEvent and initData on the first resume after each view creation. Through OnProgress it
 * gives the presenter a loading dialog and a toast-based error path; mToast splits "text,code"
 * messages and treats code 401 as a forced logout. Login-gated actions go through isLogin or
 * checkLogin. When the user is not logged in, these either start one-tap verification via
 * JVerificationInterface or start the login activity; a one-tap token then reaches
 * presenter.freeLogin through handlerLogin. Four named fragments post a page view in onCreate, and
 * lifecycle callbacks are forwarded to the analytics helpers.
 */
package com.pelvivel.appcommon.basex

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.LoginSettings

import com.blankj.utilcode.util.AppUtils
import com.example.libxhbase.OnProgress
import com.example.libxhnet.SpUtil
import com.example.libxhnet.WEB_BASE_URL
import com.example.libxhnet.oldapi.bean.LoginResponse
import com.example.libxhnet.oldapi.bean.UserInfo
import com.example.libxhnet.utlis.NetWorkUtils
import com.example.libxhutils.utils.DeviceUtil
import com.example.libxhutils.utils.MPermissionUtils
import com.example.libxhutils.utils.NetworkWrong
import com.pelvivel.appcommon.R
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.libutils.data.MmkvUtils
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import io.reactivex.internal.disposables.ListCompositeDisposable

import org.jetbrains.anko.textColor

/**
 * Subclasses give a layout resource, or layoutResId 0 together with initView, which then supplies
 * the root view.
 */
abstract class BaseFragmentX<P : BasePresenter> : Fragment(), OnProgress {
    abstract val layoutResId: Int
    abstract val presenter: P
    override val disposables by lazy { ListCompositeDisposable() }
    /**
     * True until setup runs in onResume; onDestroyView sets it back so setup runs again for the
     * next view.
     */
    private var isFirstInit = true
    /**
     * Set on every resume and cleared by the first 401 error handled in mToast.
     */
    private var isGoToLogin = true

    /**
     * 页面结构
     */
    private val rootView: View? by lazy { if (layoutResId != 0) View.inflate(context, layoutResId, null) else initView() }

    /**
     * 加载动画对话框
     */
    private val dialog: Dialog by lazy {
        // Built on first access, even from hideDialog or onDestroy, as a 50dp progress spinner on
        // a transparent window.
        Dialog(requireContext()).apply {
            setContentView(
                ProgressBar(
                    context
                ), ViewGroup.LayoutParams(
                    DeviceUtil.dp2px(this@BaseFragmentX.activity, 50f).toInt(),
                    DeviceUtil.dp2px(this@BaseFragmentX.activity, 50f).toInt()
                )
            )
            // Back cancels the dialog, but a touch outside it does not.
            setCancelable(true)
            setCanceledOnTouchOutside(false)
            window?.setDimAmount(0.4f)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    /**
     * 无网络视图
     */
    private var networkWrong: NetworkWrong? = null

    /**
     * 初始化view
     */
    open fun initView(): View? = null

    /**
     * 配置view
     */
    open fun configView(view: View?) {}

    /**
     * 事件监听
     */
    open fun handleEvent() {}

    /**
     * 初始化数据
     */
    open fun initData() {}

    /**
     * The retry action of the network-error view calls this, so overriding it changes what a retry
     * reloads.
     */
    open fun refresh() {
        initData()
    }

    /**
     * 隐藏加载Dialog
     */
    protected fun hideDialog() {
        // hide keeps the Dialog for reuse by showDialog; only onDestroy dismisses it.
        dialog.hide()
    }

    /**
     * 显示加载Dialog
     */
    protected fun showDialog() {
        dialog.show()
    }

    /**
     * 隐藏网络警告视图
     */
    protected fun hideNetDialog() {
        networkWrong?.dismiss()
    }

    /**
     * 显示网络警告视图
     * @param topMargin 背景图与父布局top间距
     * @param bottomMargin 背景图与父布局bottom间距
     */
    protected fun showNetDialog(topMargin: Int, bottomMargin: Int) {
        // The error view is made once and reused, so margins passed on later calls are ignored.
        if (networkWrong == null) {
            networkWrong = NetworkWrong.make(this@BaseFragmentX, topMargin, bottomMargin) {
                // While the network is still unreachable, a retry tap is only tracked and nothing
                // reloads.
                if (!NetWorkUtils.isNetWorkReachable()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    return@make
                }
                // The view is dismissed before refresh, so a refresh that fails again can call
                // showNetDialog to show it anew.
                hideNetDialog()
                refresh()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        networkWrong?.show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Results go to MPermissionUtils first, then to the framework.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i("ClassName====", this::class.java.simpleName)
        //主要页面上报访问量
        when (javaClass.name.substring(javaClass.name.lastIndexOf(".") + 1)) {
            "HomeFragment" -> {}
            "StudyFragment" -> {}
            "BookFragment" -> {}
            "MineFragment" -> {}
            else -> return
        }.also {
            // Reached only for HomeFragment, StudyFragment, BookFragment and MineFragment, because
            // the else branch returns from onCreate. For example, com.x.HomeFragment yields
            // "HomeFragment", which is logged and posted.
            Log.d(
                "postPV",
                javaClass.name.substring(javaClass.name.lastIndexOf(".") + 1)
            )
            presenter.postPV(javaClass.name.substring(javaClass.name.lastIndexOf(".") + 1))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // rootView is computed once per fragment instance, so the same view (or null) is returned
        // each time the view is recreated.
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * 页面首次显示
     */
    override fun onResume() {
        super.onResume()
        // Re-arms display of a 401 message for this resume.
        isGoToLogin = true
        // Setup runs only on the first resume after view creation, not on every return to the
        // screen.
        if (isFirstInit) {
            isFirstInit = false
            configView(rootView)
            handleEvent()
            initData()
        }
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun showProgress() {
        showDialog()
    }

    override fun dismissProgress() {
        hideDialog()
    }

    override fun onError(message: String) {
        mToast(message)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the next onResume rerun configView, handleEvent and initData on the reused
        // rootView.
        isFirstInit = true
    }

    override fun onDestroy() {
        // Dismissing here prevents the dialog from outliving the fragment.
        dialog.dismiss()
        clear()
        super.onDestroy()
    }

    //统一处理错误提示语
    fun mToast(message: String) {
        // Only the text before the first comma is shown, and the second part is read as a code.
        // For example, "Token expired,401" shows "Token expired" and takes the 401 path, while a
        // message with no comma is shown whole.
        val errors = message.split(",")
        val messageShow = StringBuilder()
        messageShow.append(errors[0])
        if (errors.size > 1) {
            // A 401 logs the user out. If the stored state already says logged out, the message is
            // suppressed.
            if (errors[1] == "401") {
                if (!SpUtil.isLogin()) {
                    messageShow.setLength(0)
                    messageShow.append("忽略")
                }
                // Leaves the current screen unless the host activity's local class name equals the
                // main activity name given here.
                if (activity?.localClassName != "britetec.com.xinghuo_daying2.ui.MainActivity") {
                    activity?.onBackPressed()
                }
                // Stored login flag, user info, user and login info are cleared even when the
                // message is suppressed.
                SpUtil.setLogin(false)
                SpUtil.setUserInfo(UserInfo())
                SpUtil.setUser(LoginResponse())
                SpUtil.setLoginInfo("")
                // Only the first 401 message after each resume is shown.
                if (isGoToLogin) {
                    isGoToLogin = false
                } else {
                    messageShow.setLength(0)
                    messageShow.append("忽略")
                }
            }
        }
        // The marker set above means "show nothing".
        if (messageShow.toString() == "忽略") {
            return
        }
        // No toast once the host activity is gone, destroyed or finishing; requireActivity is
        // reached only after the null check.
        if (activity == null || requireActivity().isDestroyed || requireActivity().isFinishing) {
            return
        }
        // Devices whose brand contains "OPPO" or "oppo" get no toast at all.
        if ("OPPO|oppo".toRegex().containsMatchIn(Build.BRAND)) return
        Toast.makeText(activity, messageShow.toString(), Toast.LENGTH_LONG).show()
    }

    /**
     * 检查登录，若未登录，跳转登录页面
     */
    fun checkLogin(next: () -> Unit) {
        // Uses only the stored login flag, unlike isLogin, which asks the presenter.
        if (SpUtil.isLogin()) {
            next()
        } else {
            // The login screen is started by an implicit action string: the app package name plus
            // ".hs.act.LoginActivity".
            requireContext().startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.LoginActivity"))
        }
    }

    /**
     * 网络检测，移动网络提醒用户，有网络，执行动作，无网络，提示用户
     * @param content 将消耗的流量（M），如果无就显示流量消耗
     * @param action 跳转到下一个页面的动作
     */
    fun netCheck(content: String?, action: () -> Unit) {
        // On Wi-Fi the action runs at once, on another network the user must confirm first, and
        // with no network only a toast is shown. For example, content "20" gives "…将产生20M", while
        // null gives "…将产生流量消耗".
        if (NetWorkUtils.isNetWorkReachable()) {
            if (NetWorkUtils.isWifiConnected()) {
                action()
            } else {
                AlertDialog.Builder(context)
                    .setMessage("您正在使用非wifi网络，将产生${content?.let { "${it}M" } ?: "流量消耗"}")
                    .setPositiveButton("继续") { p0, p1 ->
                        action()
                        // Tracking runs after the action.
                        SensorsDataAutoTrackHelper.trackDialog(p0, p1)
                    }
                    .setNegativeButton("取消") { p0, p1 ->
                        p0.dismiss()
                        SensorsDataAutoTrackHelper.trackDialog(p0, p1)
                    }
                    .show()
            }
        } else {
            // This message has no comma, so mToast shows it whole.
            mToast("网络异常，请稍后再试。")
        }
    }

    /**
     * When not logged in, one-tap login is used only if JVerificationInterface reports it usable
     * and the stored free-login setting is "1"; otherwise the login page opens. navigation runs
     * only when the presenter reports logged in.
     */
    fun isLogin(navigation: () -> Unit) {
        presenter.isLogin {
            if (!it) {
                if (JVerificationInterface.checkVerifyEnable(requireContext()) && "1" == SpUtil.isFreeLogin()) {
                    initAutoLogin()
                } else {
                    requireContext().startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.LoginActivity"))
                }
                return@isLogin
            }
            navigation()
        }
    }

    /**
     * Same flow as the one-argument overload, but onError runs before any login screen is opened.
     */
    fun isLogin(navigation: () -> Unit, onError: () -> Unit) {
        presenter.isLogin {
            if (!it) {
                onError()
                if (JVerificationInterface.checkVerifyEnable(requireContext()) && "1" == SpUtil.isFreeLogin()) {
                    initAutoLogin()
                } else {
                    requireContext().startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.LoginActivity"))
                }
                return@isLogin
            }
            navigation()
        }
    }

    /**
     * 初始化极光一键登录，并拉取授权页
     */
    fun initAutoLogin() {
        // Tapping the extra nav control opens the normal login page and closes the auth page.
        val clickListenerRegister = JVerifyUIClickCallback { _, _ ->
            requireContext().startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.LoginActivity"))
            JVerificationInterface.dismissLoginAuthActivity()
        }
        val loginView = TextView(requireContext())
        loginView.text = "账号登录"
        loginView.textColor = ContextCompat.getColor(requireContext(), R.color.color_4882ff)
        loginView.textSize = 15f
        loginView.setPadding(
            DeviceUtil.dp2px(requireContext(), 15f).toInt(),
            DeviceUtil.dp2px(requireContext(), 15f).toInt(),
            DeviceUtil.dp2px(requireContext(), 15f).toInt(),
            DeviceUtil.dp2px(requireContext(), 15f).toInt()
        )
        var params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
        loginView.layoutParams = params
        // A fresh params object is needed because the first one is now attached to loginView; this
        // one positions the back image.
        params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        val imageBackView = ImageView(requireContext())
        imageBackView.setImageResource(R.drawable.icon_back)
        params.topMargin = DeviceUtil.dp2px(requireContext(), 14f).toInt()
        params.leftMargin = DeviceUtil.dp2px(requireContext(), 12f).toInt()
        imageBackView.layoutParams = params
        val config = JVerifyUIConfig.Builder()
            .setNavColor(0xffffff)
            .setNavText("")
            .setNavReturnImgPath("icon_back") //返回按钮图标
            .setLogoImgPath("logo")
            .setNumberColor(-0xcccccd)
            .setLogBtnHeight(44)
            .setPrivacyNavColor(0xffffff)
            .setPrivacyNavTitleTextColor(-0xcccccd)
            .setPrivacyNavReturnBtn(imageBackView)
            .setPrivacyNavTitleTextSize(18)
            .setPrivacyNavTitleTextBold(true)
            .setPrivacyTextSize(12)
            .setPrivacyCheckboxSize(22)
            .setAppPrivacyOne("用户服务协议", WEB_BASE_URL + "login/agreement?isApp=1")
            .setAppPrivacyTwo("隐私协议", WEB_BASE_URL + "login/privacy?isApp=1")
            .setCheckedImgPath("agree_checked") //选中按钮
            .setUncheckedImgPath("agree_normal")
            .setAppPrivacyColor(-0x666667, -0xb77d01)
            .setPrivacyOffsetX(30)
            .addNavControlView(loginView, clickListenerRegister)
            .build()
        // The same config object is passed for both parameters.
        JVerificationInterface.setCustomUIWithConfig(config, config)
        val autoSettings = LoginSettings()
        // The auth page stays open after login; the freeLogin callback or the nav control closes
        // it. The timeout is 15 * 1000 = 15000.
        autoSettings.autoFinish = false
        autoSettings.timeout = 15 * 1000
        JVerificationInterface.loginAuth(
            requireContext(),
            autoSettings
        ) { code, content, operator, obj ->
            if (code == 6000) {
                val bundle = Bundle()
                bundle.putString("data", content)
                val message =
                    Message.obtain()
                message.data = bundle
                message.what = 0x11
                // Sending through handlerLogin runs freeLogin on the looper of the thread that
                // created the handler, not inside the SDK callback.
                handlerLogin.sendMessage(message)
            } else if (code != 6002) {
                requireContext().startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.LoginActivity"))
            }
        }
    }

    /**
     * 免密登录处理类
     */
    private val handlerLogin: Handler = object : Handler() {
        // Only what 0x11 is handled. freeLogin receives the token and the stored equipmentId,
        // which defaults to empty, and its callback closes the auth page.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0x11 -> presenter.freeLogin(
                    mutableMapOf(
                        "loginToken" to msg.data.getString("data")!!,
                        "equipmentId" to MmkvUtils.getInstance()
                            .get_common("equipmentId", "")
                    )
                ) {
                    JVerificationInterface.dismissLoginAuthActivity()
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Forwards hide and show changes to the analytics helper.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        // Pauses are tracked after the framework call.
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Visibility hint changes are tracked after the framework call.
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
