/*
 * Base fragment that builds its view once from a layout or from initView(), runs configView,
 * handleEvent and initData on the first resume after each view creation, and reports lifecycle
 * events to the Sensors tracking helper. It implements OnProgress with a reusable spinner dialog
 * and turns error strings into toasts. A "message,401" error clears the stored login and opens
 * LoginActivity. The login helpers ask the presenter whether the user is logged in, then continue,
 * start one-tap login through JVerificationInterface, or open LoginActivity. A one-tap token goes
 * through handlerLogin to presenter.freeLogin.
 */
package britetec.com.xinghuo_daying.base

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

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.LoginSettings

import com.example.libxhnet.SpUtil
import com.example.libxhnet.oldapi.bean.LoginResponse
import com.example.libxhnet.oldapi.bean.UserInfo
import com.example.libxhnet.utlis.NetWorkUtils
import com.pelvivel.libutils.data.MmkvUtils
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import io.reactivex.internal.disposables.ListCompositeDisposable

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.WEB_BASE_URL
import britetec.com.xinghuo_daying.ui.MainActivity
import britetec.com.xinghuo_daying.ui.common.login.LoginActivity
import britetec.com.xinghuo_daying.utlis.DeviceUtil
import britetec.com.xinghuo_daying.utlis.MPermissionUtils
import britetec.com.xinghuo_daying.utlis.NetworkWrong

/**
 * Subclasses supply the presenter and either a non-zero layout id or an initView() override.
 */
abstract class BaseFragmentX<P : BasePresenter> : Fragment(), OnProgress {

    /**
     * Created on the first showNetDialog call and kept afterwards, so later calls reuse it.
     */
    private var networkWrong: NetworkWrong? = null

    override val disposables by lazy { ListCompositeDisposable() }

    abstract val presenter: P

    /**
     * Set to false on the first onResume and back to true in onDestroyView, so the setup trio runs
     * once per view creation.
     */
    private var isFirstInit = true

    /**
     * Lets mToast show only the first 401 message after each onResume; later 401s in the same
     * resumed period are not shown.
     */
    private var isGoToLogin = true

    open fun initData() = Unit

    open fun configView(view: View?) = Unit

    open fun handleEvent() = Unit

    open fun initView(): View? = null

    @LayoutRes
    abstract fun getLayoutResId(): Int

    /**
     * Lazy, so the view is built only once per fragment instance, and later onCreateView calls
     * return that same view. A zero layout id falls back to initView().
     */
    private val rootView by lazy { if (getLayoutResId() != 0) View.inflate(context, getLayoutResId(), null) else initView() }

    /**
     * Returns the cached root view instead of inflating into the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = rootView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i("ClassName====", this::class.java.simpleName)

        // 部分页面统计PV
        var className = this::class.java.name
        // Keeps the text after the last dot; for example "a.b.ui.HomeFragment" becomes
        // "HomeFragment", which is then matched against the four page names that report a PV.
        className = className.substring(className.lastIndexOf(".") + 1)
        when (className) {
            "HomeFragment", "StudyFragment", "BookFragment", "MineFragment" -> {
                Log.d("postPV", className)
                presenter.postPV(className)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this@BaseFragmentX, view, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        isGoToLogin = true
        // Setup runs here rather than in onViewCreated. The order is configView on the cached
        // root, then handleEvent, then initData, so a subclass's listeners exist before data
        // arrives.
        if (isFirstInit) {
            isFirstInit = false
            configView(rootView)
            handleEvent()
            initData()
        }
        FragmentTrackHelper.trackFragmentResume(this@BaseFragmentX)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this@BaseFragmentX, hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this@BaseFragmentX, isVisibleToUser)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this@BaseFragmentX)
    }

    /**
     * Runs initData again without calling configView or handleEvent.
     */
    open fun refresh() = initData()

    /**
     * Built the first time it is used, so requireContext() needs the fragment to be attached at
     * that point; the spinner is 50dp square.
     */
    private val dialog: Dialog by lazy {
        Dialog(requireContext()).apply {
            setContentView(
                ProgressBar(context),
                ViewGroup.LayoutParams(
                    DeviceUtil.dp2px(activity, 50f).toInt(),
                    DeviceUtil.dp2px(activity, 50f).toInt()
                )
            )
            // The back key closes the spinner, but touches outside it do not.
            setCancelable(true)
            setCanceledOnTouchOutside(false)
            window?.setDimAmount(0.4f)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }


    /**
     * hide() keeps the dialog for reuse; it is dismissed only in onDestroy.
     */
    protected fun hideDialog() {
        dialog.hide()
    }

    protected fun showDialog() {
        dialog.show()
    }

    protected fun hideNetDialog() {
        networkWrong?.dismiss()
    }

    protected fun showNetDialog(topMargin: Int, bottomMargin: Int) {
        // The margins and the click handler apply only when the view is first created; later calls
        // with other margins just show the existing one.
        if (networkWrong == null)
            networkWrong = NetworkWrong.make(this@BaseFragmentX, topMargin, bottomMargin) {
                // While the network is still unreachable, a tap is only tracked and the view
                // stays; once it is reachable, the view is hidden and refresh() reloads the data.
                if (!NetWorkUtils.isNetWorkReachable()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                } else {
                    hideNetDialog()
                    refresh()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        networkWrong?.show()
    }

    override fun showProgress() {
        showDialog()
    }

    override fun dismissProgress() {
        hideDialog()
    }

    override fun onError(error: String) {
        mToast(error)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is cached by rootView, so resetting this makes the next onResume run setup
        // again on that same view.
        isFirstInit = true
    }

    override fun onDestroy() {
        // The dialog is dismissed and disposables cleared before super.onDestroy.
        dialog.dismiss()
        clear()
        super.onDestroy()
    }

    // 弹出提示；错误码为401时清除登录信息并跳转登录
    fun mToast(msg: String) {
        var message = msg
        val splitStr = msg.split(",")
        // 判断重新登录
        message = splitStr[0]
        if (splitStr.size > 1) {
            if (splitStr[1] == "401") {
                // If the user was not logged in, the 401 still clears stored data and opens login,
                // but no toast is shown.
                if (!SpUtil.isLogin()) message = "忽略"
                // 除了登陆Home，顺便销毁Activity
                if (activity !is MainActivity) activity?.onBackPressed()
                startActivity(Intent(activity, LoginActivity::class.java))
                SpUtil.setLogin(false)
                SpUtil.setUserInfo(UserInfo())
                SpUtil.setUser(LoginResponse())
                SpUtil.setLoginInfo("")
                // The first 401 after a resume keeps its message; later ones are changed to the
                // skip marker.
                if (isGoToLogin) {
                    isGoToLogin = false
                } else {
                    message = "忽略"
                }
            }
        }

        // The skip marker ends the method without a toast.
        if (message == "忽略") return

        // Stops a toast from being shown for a detached, finishing or destroyed activity.
        if (activity == null || activity!!.isDestroyed || activity!!.isFinishing) {
            return
        }
        val brand = Build.BRAND
        val pB = "OPPO|oppo".toRegex()
        if (pB.containsMatchIn(brand)) {
        } else {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        }
    }

    // 检查登录
    fun checkLogin(next: () -> Unit) {
        // Reads only the locally stored login flag and makes no network call; when it is false,
        // next is dropped rather than deferred.
        if (SpUtil.isLogin()) next()
        else startActivity(Intent(activity, LoginActivity::class.java))
    }

    // 1.检查网络 2.非WIFI支持
    fun netCheck(content: String?, action: () -> Unit) {
        // With no network, the action is not run and a toast is shown instead. On Wi-Fi it runs at
        // once. Otherwise a dialog asks first; for example content "12" gives "...将产生12M", and
        // null gives the generic traffic wording.
        if (NetWorkUtils.isNetWorkReachable()) {
            if (NetWorkUtils.isWifiConnected())
                action()
            else
                AlertDialog.Builder(context)
                    .setMessage("您正在使用非wifi网络，将产生${if (content != null) "${content}M" else "流量消耗"}")
                    .setPositiveButton("继续") { dialog, which ->
                        action()
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                    }
                    .setNegativeButton("取消") { dialog, which ->
                        dialog.dismiss()
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                    }.show()
        } else {
            mToast("网络异常，请稍后再试。")
        }
    }

    /**
     * The presenter decides the login state. When logged out, one-tap login is tried only if the
     * SDK reports it is available and the stored free-login flag equals "1"; otherwise
     * LoginActivity opens.
     */
    fun isLogin(navigation: () -> Unit) {
        this.presenter.isLogin {
            if (it) {
                navigation()
            } else if (JVerificationInterface.checkVerifyEnable(requireContext()) && "1" == SpUtil.isFreeLogin()) {
                initAutoLogin()
            } else {
                requireContext().startActivity<LoginActivity>()
            }
        }
    }

    fun isLogin(navigation: () -> Unit, onError: () -> Unit) {
        this.presenter.isLogin {
            if (it) {
                navigation()
            } else {
                // Runs before any login screen opens, so the caller can reset its state first.
                onError()
                if (JVerificationInterface.checkVerifyEnable(requireContext()) && "1" == SpUtil.isFreeLogin()) {
                    initAutoLogin()
                } else {
                    requireContext().startActivity<LoginActivity>()
                }
            }
        }
    }

    /**
     * Handler() binds to the looper of the thread that creates the fragment, so freeLogin is
     * called on that thread and not inside the SDK callback.
     */
    private val handlerLogin = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Only messages with what 17, as sent by initAutoLogin, are handled; the token is read
            // from the "data" key.
            if (msg.what == 17) {
                val message = msg.data.getString("data")!!

                // The equipment id defaults to an empty string when nothing is stored; the auth
                // page is closed only in the callback passed to freeLogin.
                presenter.freeLogin(
                    mutableMapOf(
                        "loginToken" to message,
                        "equipmentId" to MmkvUtils.getInstance().get_common("equipmentId", "")
                    )
                ) {
                    JVerificationInterface.dismissLoginAuthActivity()
                }

            }
        }
    }

    //一键登录
    fun initAutoLogin() {
        // This right-aligned link is added to the SDK navigation bar; tapping it opens
        // LoginActivity and closes the auth page.
        var textViewSwitch = TextView(requireContext())
        textViewSwitch.text = "账号登录"
        textViewSwitch.textColor = ContextCompat.getColor(requireContext(), R.color.color_4882ff)
        textViewSwitch.textSize = 15f
        textViewSwitch.setPadding(
            DeviceUtil.dp2px(requireContext(), 15f).toInt(),
            DeviceUtil.dp2px(requireContext(), 15f).toInt(),
            DeviceUtil.dp2px(requireContext(), 15f).toInt(),
            DeviceUtil.dp2px(requireContext(), 15f).toInt()
        )

        val layoutParams2 =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
        textViewSwitch.layoutParams = layoutParams2
        var layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        var top = ImageView(requireContext())
        top.setImageResource(R.drawable.icon_back)
        // Back icon for the privacy page, placed 14dp from the top and 12dp from the left.
        layoutParams.topMargin = DeviceUtil.dp2px(requireContext(), 14f).toInt()
        layoutParams.leftMargin = DeviceUtil.dp2px(requireContext(), 12f).toInt()
        top.layoutParams = layoutParams
        val uiConfig = JVerifyUIConfig.Builder()
            //导航栏
            .setNavColor(0xffffff)
            .setNavText("")
            .setNavReturnImgPath("icon_back")
            .setLogoImgPath("logo")
            .setNumberColor(-0xcccccd)//色号 #333333
            .setLogBtnHeight(44)
            .setPrivacyNavColor(0xffffff)
            .setPrivacyNavTitleTextColor(-0xcccccd)
            .setPrivacyNavReturnBtn(top)
            .setPrivacyNavTitleTextSize(18)
            .setPrivacyNavTitleTextBold(true)
            .setPrivacyTextSize(12)
            .setPrivacyCheckboxSize(22)
            .setAppPrivacyOne(
                "用户服务协议",
                WEB_BASE_URL + "login/agreement?isApp=1"
            )
            .setAppPrivacyTwo("隐私协议", WEB_BASE_URL + "login/privacy?isApp=1")
            .setCheckedImgPath("agree_checked")
            .setUncheckedImgPath("agree_normal")
            .setAppPrivacyColor(-0x666667, -0xb77d01)
            .setPrivacyOffsetX(30)
            .addNavControlView(textViewSwitch) { context, view ->
                requireContext().startActivity(Intent(requireContext(), LoginActivity::class.java))
                JVerificationInterface.dismissLoginAuthActivity()
            }
            .build()
        JVerificationInterface.setCustomUIWithConfig(uiConfig, uiConfig)
        val settings = LoginSettings()

        // With auto-finish off, the auth page stays open until freeLogin's callback or the
        // account-login link dismisses it; the timeout is 15000 ms.
        settings.isAutoFinish = false
        settings.timeout = 15000
        JVerificationInterface.loginAuth(requireContext(), settings) { code, content, operator ->
            if (code == 6000) {
                // Result code 6000 hands the token to handlerLogin inside a Bundle.
                val bundle = Bundle()
                bundle.putString("data", content)
                val msg = Message.obtain()
                msg.data = bundle
                msg.what = 17
                handlerLogin.sendMessage(msg)
            } else if (code != 6002) {
                // Any code other than 6000 and 6002 falls back to LoginActivity; 6002 does
                // nothing.
                requireContext().startActivity<LoginActivity>()
            }
        }
    }
}
