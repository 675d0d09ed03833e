/*
 * Runs the one-click phone-number login screen on top of the FlyVerify SDK. Verification runs
 * asynchronously: on success the callback stores the three tokens, shows the masked number and
 * builds the clickable terms text. On failure it opens the account login screen and closes this
 * one. The login, WeChat and more-options buttons hand off to LoginUtils or to other screens. An
 * EventBus subscription lets other parts of the app close this screen by posting
 * DismissFlyVerifyActivityEvent.
 */
package com.example.appxhlogin.login

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.content.Intent
import cn.fly.verify.FlyVerify
import cn.fly.verify.common.callback.OperationCallback
import cn.fly.verify.common.exception.VerifyException
import cn.fly.verify.pure.entity.VerifyResult
import com.blankj.utilcode.util.AppUtils
import com.example.appxhlogin.R
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.WEB_BASE_URL
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity2
import com.pelvivel.appcommon.utils.DismissFlyVerifyActivityEvent
import com.pelvivel.appcommon.utils.LoginUtils
import com.pelvivel.appcommon.utils.OtherLoginInfo
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FlyVerLoginActivity : LifeActivity2<BasePresenter>() {

    /**
     * The view fields are set in initViews, and every later use goes through ?., so a missing id
     * silently leaves that control inert.
     */
    var closeImageView: ImageView? = null
    var phoneNumberTextView: TextView? = null
    var loginButton: Button? = null
    var termsCheckBox: CheckBox? = null
    var termsTextView: TextView? = null
    var wechatLoginButton: LinearLayout? = null
    var moreOptionsButton: LinearLayout? = null

    /**
     * The token fields are written only by the verify success callback and stay null before that
     * or after a failure; the login button checks loginToken to tell the two cases apart.
     */
    var loginToken: String? = null
    var opToken: String? = null
    var operator: String? = null

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int = R.layout.activity_fly_verify_login

    override fun onCreate(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).fitsSystemWindows(true)
            .statusBarColor(com.pelvivel.appcommon.R.color.colorPrimary).statusBarDarkFont(true)
            .navigationBarColor(android.R.color.white)
            .keyboardEnable(false)
            .init()
        super.onCreate(savedInstanceState)
        // The isRegistered guard avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate so the bus does not keep delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 可以接受 dismiss event时关闭本页面的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDismissEvent(event: DismissFlyVerifyActivityEvent) {
        // The isFinishing check skips the call when the screen is already closing, for example
        // after a button has called finish().
        if (!isFinishing) {
            finish()
        }
    }

    override fun configView() {
        super.configView()
        initViews()
        setupClickListeners()
    }

    override fun initData() {
        super.initData()
        startVerifyAndUpdateUi()
    }

    private fun initViews() {
        closeImageView = findViewById(R.id.iv_close)
        phoneNumberTextView = findViewById(R.id.tv_phone_number)
        loginButton = findViewById(R.id.btn_one_click_login)
        termsCheckBox = findViewById(R.id.cb_terms)
        termsTextView = findViewById(R.id.tv_terms)
        wechatLoginButton = findViewById(R.id.btn_wechat_login)
        moreOptionsButton = findViewById(R.id.btn_more_options)
    }

    private fun setupClickListeners() {
        closeImageView?.setOnClickListener {
            // Closing reports a cancel to LoginUtils before finishing, the same report
            // onBackPressed makes.
            LoginUtils.onFlyLoginCancel()
            finish()
        }

        loginButton?.setOnClickListener {
            // Both login buttons are gated on the terms checkbox; when it is unchecked, a toast is
            // shown and nothing else happens.
            if (!termsCheckBox?.isChecked!!) {
                Toast.makeText(this, "请先阅读并同意用户协议和隐私政策", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val info = OtherLoginInfo(loginToken.toString(), opToken.toString(), operator.toString())
            // A non-null loginToken means verification succeeded, so the tokens are passed on.
            // This listener never calls finish itself.
            if (loginToken != null) {
                LoginUtils.onFlyLoginSuccess(info)
            } else {
                Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show()
            }
        }

        wechatLoginButton?.setOnClickListener {
            if (!termsCheckBox?.isChecked!!) {
                Toast.makeText(this, "请先阅读并同意用户协议和隐私政策", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // 微信登录，回调时关闭本页面
            LoginUtils.onFlyWxLogin(this) {
                finish()
            }
        }

        moreOptionsButton?.setOnClickListener {
            // A failure in analytics tracking is swallowed so it cannot block switching to
            // password login.
            try {
                SensorsDataAPI.sharedInstance().track("Click_LoginWithAccountAndPassword")
            } catch (e: Exception) {
            }
            // The event is posted before the password screen is started. The "type" extra is set
            // only on this path and not on the verify-failure path.
            EventBus.getDefault().post(EventMsg2("MiddlePageActivity_login_auto_usePwd", ""));
            // The target is resolved by an action string built from the app's package name rather
            // than by class.
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LoginActivity")
            intent.putExtra("type", "1")
            startActivity(intent)
            //启动账号密码登录
        }
    }

    private fun startVerifyAndUpdateUi() {
        // The results arrive later through the callback, which writes into views found by
        // initViews, so those fields must already be set for the UI to update.
        FlyVerify.verify(object : OperationCallback<VerifyResult>() {
            override fun onComplete(data: VerifyResult) {
                loginToken = data.token
                opToken = data.opToken
                operator = data.operator
                val securityPhone = data.securityPhone
                phoneNumberTextView?.text = securityPhone
                // 根据运营商获取相应的隐私协议名称
                var carrierPrivacyName = "中国移动认证服务条款"
                // Any operator other than "CTCC" or "CUCC", including null, keeps the first
                // default name.
                if (data.operator == "CTCC") {
                    carrierPrivacyName = "中国电信认证服务条款"
                } else if (data.operator == "CUCC") {
                    carrierPrivacyName = "中国联通认证服务条款"
                }
                // The carrier agreement link comes from the SDK result, not from WEB_BASE_URL.
                val carrierPrivacyUrl: String = data.uiElement.privacyUrl

                // 配置协议文本
                setupTermsAndPrivacyPolicy(carrierPrivacyName, carrierPrivacyUrl)
            }

            override fun onFailure(e: VerifyException) {
                // Verification failure falls back to the account login screen. finish() removes
                // this screen, so back does not return to it.
                startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.LoginActivity"))
                finish()
            }
        })
    }
    /**
     * UI配置
     * @param carrierPrivacyName 运营商协议名称, 例如 "中国移动认证服务条款"
     * @param carrierPrivacyUrl 运营商协议跳转链接
     */
    private fun setupTermsAndPrivacyPolicy(carrierPrivacyName: String, carrierPrivacyUrl: String) {
        // 1. 构建文本
        val agreementTextHead = "登录注册代表同意"
        val separator1 = "、"
        val userPolicyName = "示例应用用户服务协议"
        val separator2 = "、"
        val privacyPolicyName = "隐私政策"

        // The pieces are joined in a fixed order, and the index arithmetic below depends on that
        // order and on each piece's length.
        val agreementText = agreementTextHead + carrierPrivacyName + separator1 + userPolicyName + separator2 + privacyPolicyName

        val spannableString = SpannableString(agreementText)

        // 2. 定义点击事件
        val carrierPolicySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 使用WebView打开运营商协议
                openUrl(carrierPrivacyUrl, carrierPrivacyName)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Only this span calls super before setting the link colour; the other two set the
                // paint directly.
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#4C84FF")
                ds.isUnderlineText = false
            }
        }

        val userPolicySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 使用WebView打开用户协议
                openUrl(WEB_BASE_URL + "login/agreement?isApp=1", userPolicyName)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#4C84FF")
                ds.isUnderlineText = false
            }
        }

        val privacyPolicySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 使用WebView打开隐私政策
                openUrl(WEB_BASE_URL + "login/privacy?isApp=1")
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#4C84FF")
                ds.isUnderlineText = false
            }
        }

        // Example with the mobile default name: the head is 8 characters and the carrier name is
        // 10, so the carrier span is 8..18. The separator moves the user policy span to 19..29,
        // and the privacy span covers 30..34.
        val userPolicyNameStartIndex = agreementTextHead.length + carrierPrivacyName.length + separator1.length
        val userPolicyNameEndIndex = userPolicyNameStartIndex + userPolicyName.length
        val privacyPolicyNameStartIndex = userPolicyNameEndIndex + separator2.length
        val privacyPolicyNameEndIndex = privacyPolicyNameStartIndex + privacyPolicyName.length

        spannableString.setSpan(carrierPolicySpan, agreementTextHead.length, agreementTextHead.length + carrierPrivacyName.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(userPolicySpan, userPolicyNameStartIndex, userPolicyNameEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(privacyPolicySpan, privacyPolicyNameStartIndex, privacyPolicyNameEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        termsTextView?.text = spannableString
        // ClickableSpan only receives taps when the TextView has LinkMovementMethod. A transparent
        // highlight hides the pressed-link background.
        termsTextView?.movementMethod = LinkMovementMethod.getInstance()
        termsTextView?.highlightColor = Color.TRANSPARENT
    }

    private fun openUrl(url: String) {
        // The single-argument overload is used by the privacy span and supplies that span's own
        // name as the title.
        openUrl(url, "隐私政策")
    }

    private fun openUrl(url: String, title: String) {
        // The WebView screen is started by action string and receives the page through the "url"
        // and "title" extras.
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.WebViewActivity")
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        startActivity(intent)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The cancel report comes after super.onBackPressed(), which normally finishes this
        // activity.
        LoginUtils.onFlyLoginCancel()
    }
}
