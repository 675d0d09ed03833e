/*
 * Starts a one-click phone-number login and falls back to other login routes when it cannot run.
 * initAutoLoginNew reads saved flags and chooses between two routes: a FlyVerify pre-check that
 * opens a separate verification activity, or the JVerification flow in initAutoLogin, which builds
 * a fully customized authorization page with WeChat, "more ways" and back views. Callbacks for the
 * FlyVerify route are parked in private fields so that later activity code can call
 * onFlyLoginSuccess, onFlyWxLogin or onFlyLoginCancel, each of which consumes or clears them.
 * Activities are opened through intent actions built from the app's package name, and timing
 * fields on the object feed page-view analytics.
 */
package com.pelvivel.appcommon.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import cn.fly.verify.FlyVerify
import cn.fly.verify.common.callback.OperationCallback
import cn.fly.verify.common.exception.VerifyException
import cn.fly.verify.pure.entity.PreVerifyResult
import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.LoginSettings
import cn.jiguang.verifysdk.api.PrivacyBean

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.SpUtil
import com.example.libxhnet.WEB_BASE_URL
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.R
import com.pelvivel.libglide47.base.GlideImageView
import com.pelvivel.libutils.data.MmkvUtils
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

object LoginUtils {

    /**
     * Time_page_loading2 and Time_on_page2 hold start timestamps in milliseconds, written by
     * initAutoLogin. The matching 1 fields hold elapsed whole seconds, computed from those stamps
     * in the auth page listener. All four live on the object, so their values persist between
     * calls.
     */
    var Time_page_loading2: Long = 0
    var Time_page_loading1: Long = 0

    var Time_on_page2: Long = 0
    var Time_on_page1: Long = 0

    /**
     * Success callback for the FlyVerify route. initAutoLoginNew stores it and onFlyLoginSuccess
     * consumes it once.
     */
    private var onLoginSuccess: ((OtherLoginInfo) -> Unit)?=null

    /**
     * Runs the stored callback at most once. Clearing it afterwards makes a repeated success call
     * a no-op until initAutoLoginNew stores a new callback. With nothing stored, the call does
     * nothing.
     */
    fun onFlyLoginSuccess(info: OtherLoginInfo){
        onLoginSuccess?.invoke(info)
        onLoginSuccess=null
    }

    /**
     * Drops both FlyVerify-route callbacks without invoking them, so a later success or WeChat
     * result from that route is ignored.
     */
    fun onFlyLoginCancel(){
        onLoginSuccess=null
        onWxLoginSuccess=null
    }

    /**
     * Provider of the one-click flow that was started last. initAutoLoginNew sets it for login
     * type "2" and initAutoLogin sets it otherwise; it is null before either runs and after
     * dismissOneClickLogin.
     */
    private var activeProvider: OneClickLoginProvider? = null


    /**
     * Because the field is cleared after dismiss, a second call does nothing.
     */
    fun dismissOneClickLogin() {
        activeProvider?.dismiss()
        activeProvider = null
    }

    /**
     * WeChat login for the FlyVerify route; the context must be an Activity for the cast. On
     * success, the stored onWxLoginSuccess receives the platform data and is cleared, and only
     * then does wxCb run. Errors and cancels just show a toast and leave the stored callbacks in
     * place for another try.
     */
    fun onFlyWxLogin(context: Context, wxCb:() -> Unit) {
        UMShareAPI.get(context).getPlatformInfo(context as Activity?, SHARE_MEDIA.WEIXIN, object:
            UMAuthListener {
            override fun onStart(platform: SHARE_MEDIA?) {}
            override fun onComplete(platform: SHARE_MEDIA, i: Int, data: Map<String, String>) {
                onWxLoginSuccess?.invoke(platform,data)
                onWxLoginSuccess=null
                wxCb.invoke()
            }

            override fun onError(platform: SHARE_MEDIA?, i: Int, throwable: Throwable) {
                Toast.makeText(context, "失败：" + throwable.message, Toast.LENGTH_LONG).show()
            }

            override fun onCancel(platform: SHARE_MEDIA?, i: Int) {
                Toast.makeText(context, "取消了", Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Entry point. It does nothing unless the saved free-login flag is exactly "1". Login type "2"
     * takes the FlyVerify route. Any other type uses JVerification if the device supports it, and
     * otherwise goes straight to the regular login screen.
     */
    fun initAutoLoginNew(
        context1: Context,
        cb: (OtherLoginInfo) -> Unit,
        wxCb: (SHARE_MEDIA, Map<String, String?>) -> Unit,
    ) {
        if ("1" != SpUtil.isFreeLogin()) {
            return
        }
        if (SpUtil.getLoginType() == "2") {
            // Callbacks are parked in fields here because the verification activity started below,
            // not this method, reports the outcome through onFlyLoginSuccess or onFlyWxLogin.
            activeProvider =FlyVerifyProvider
            onLoginSuccess = cb
            onWxLoginSuccess = wxCb
            FlyVerify.preVerify(object:
                OperationCallback<PreVerifyResult>() {
                override fun onComplete(preVerifyResult: PreVerifyResult) {
                    // Pre-verification passed, so the one-click screen is opened by an intent
                    // whose action is the package name plus this suffix.
                    context1.startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.FlyVerLoginActivity"))
                }

                override fun onFailure(verifyException: VerifyException) {
                    // Any pre-verification failure falls back to the regular login screen.
                    context1.startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.LoginActivity"))
                }
            })
        } else {
            if (JVerificationInterface.checkVerifyEnable(context1)) {
                // This branch hands the callbacks straight to initAutoLogin instead of storing
                // them in the fields.
                initAutoLogin(context1,cb,wxCb)
            } else {
                context1.startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.LoginActivity"))
            }
        }
    }

    /**
     * WeChat result callback for the FlyVerify route. It is set together with onLoginSuccess and
     * cleared by onFlyWxLogin or onFlyLoginCancel.
     */
    private var onWxLoginSuccess: ((SHARE_MEDIA, Map<String, String?>) -> Unit)?=null


    /**
     * Builds the custom JVerification authorization page and opens it. The UI config must be
     * registered with setCustomUIWithConfig before loginAuth shows the page. Results arrive three
     * ways: cb on a successful token, wxCb from the WeChat view, and intents to the login screen
     * for other result codes or from the "more ways" view.
     */
    fun initAutoLogin(
        context1: Context,
        cb: (OtherLoginInfo) -> Unit,
        wxCb: (SHARE_MEDIA, Map<String, String?>) -> Unit,
    ) {
        activeProvider = JiguangProvider
        // The auth page listener sets this on event 6 and clears it on event 7, and the WeChat
        // view reads it. It starts false on every call, so a WeChat tap before agreeing only shows
        // a toast.
        var agree: Boolean = false
        // Both start stamps are taken here, so page-load and time-on-page durations are measured
        // from the moment this method runs.
        Time_page_loading2 = System.currentTimeMillis()
        Time_on_page2 = System.currentTimeMillis()
        val res = context1.getResources()
        val popupBgUrl: String? = MmkvUtils.getInstance().get_common("一键登录广告图地址", "")
        val h = DeviceUtil.dp2px(context1, 296f)
        var adHeight = 0f
        if (null == popupBgUrl || popupBgUrl.isEmpty()) { //没有广告图则使用默认背景图尺寸
            adHeight = DeviceUtil.dp2px(context1, 296f)
        } else if (res.displayMetrics.density > 2){
            adHeight = DeviceUtil.dp2px(context1, 435f)
        } else {
            adHeight = DeviceUtil.dp2px(context1, 435f)
        }

        // Top-left view. It is the only custom view added below with a true flag, and its click
        // handler decides where to go back to.
        val imageView = ImageView(context1)
        val rLayoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        imageView.setImageResource(R.mipmap.icon_nl2)
        rLayoutParams.topMargin = DeviceUtil.dp2px(context1, 20f).toInt()
        rLayoutParams.leftMargin = DeviceUtil.dp2px(context1, 15f).toInt()
        rLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        imageView.setLayoutParams(rLayoutParams)

        val logoLayoutParams = RelativeLayout.LayoutParams(DeviceUtil.dp2px(context1, 80f).toInt(),DeviceUtil.dp2px(context1, 80f).toInt())
        // An 80 dp logo centered 124 dp from the top. This matches the setLogoOffsetY(124) given
        // to the hidden built-in logo.
        val imageViewLog = GlideImageView(context1)
        imageViewLog.loadLocalImage(R.mipmap.icon_nl3, R.mipmap.icon_nl3)
        logoLayoutParams.setMargins( 0, DeviceUtil.dp2px(context1, 124f).toInt(), 0, 0)
        logoLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        imageViewLog.setLayoutParams(logoLayoutParams)

        val rLayoutParamsback = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // This back icon is not placed on the main page. It is handed to setPrivacyNavReturnBtn
        // for the agreement pages.
        val imageViewback = ImageView(context1)
        imageViewback.setImageResource(R.drawable.icon_back)
        rLayoutParamsback.topMargin = DeviceUtil.dp2px(context1, 14f).toInt()
        rLayoutParamsback.leftMargin = DeviceUtil.dp2px(context1, 12f).toInt()
        imageViewback.setLayoutParams(rLayoutParamsback)

        val textView = TextView(context1)
        textView.setText("未注册手机号验证后将自动注册")
        textView.setTextColor(ContextCompat.getColor(context1,R.color.color_FF8D95A1))
        textView.setTextSize(13f)
        textView.setGravity(Gravity.CENTER)
        val mLayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        // The top margin adds the status bar height to 432 dp, so the hint keeps the same distance
        // below the status bar on any device.
        mLayoutParams.setMargins(
            0,
            DeviceUtil.dp2px(context1, 432f).toInt() + ImmersionBar.getStatusBarHeight(context1),
            0,
            0
        )
        textView.setLayoutParams(mLayoutParams)

        // Horizontal inset that places the two 45 dp columns symmetrically. Example: on a 1080 px
        // wide screen where 125 dp converts to 375 px, width is (1080 - 375) / 2 = 352.5. That
        // becomes a 352 px left margin for the WeChat column and a 352 px right margin for the
        // other, leaving about 106 px between the 135 px columns.
        val width = (DeviceUtil.getDeviceWidth(context1) - DeviceUtil.dp2px(context1, 125f)) / 2

        val linearLayout = LinearLayout(context1)
        val linearLayoutParams = RelativeLayout.LayoutParams(
            DeviceUtil.dp2px(context1, 45f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT
        )
        linearLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        // The left margin puts the WeChat column at the inset, 105 dp above the bottom. The right
        // column below mirrors this on the other side.
        linearLayoutParams.setMargins(width.toInt(), 0, 0, DeviceUtil.dp2px(context1, 105f).toInt())
        linearLayout.setLayoutParams(linearLayoutParams)
        linearLayout.setOrientation(LinearLayout.VERTICAL)


        val imageLeft = ImageView(context1)
        val imageLeftParams = LinearLayout.LayoutParams(DeviceUtil.dp2px(context1, 45f).toInt(), DeviceUtil.dp2px(context1, 45f).toInt())
        imageLeft.setImageResource(R.drawable.ic_wx_login)
        imageLeft.setLayoutParams(imageLeftParams)
        linearLayout.addView(imageLeft)

        val textLeft = TextView(context1)
        val textLeftPa = LinearLayout.LayoutParams(DeviceUtil.dp2px(context1, 45f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        textLeftPa.topMargin = DeviceUtil.dp2px(context1, 5f).toInt()
        textLeft.setGravity(Gravity.CENTER)
        textLeft.setText("微信登录")
        textLeft.setTextSize(11f)
        textLeft.setTextColor(ContextCompat.getColor(context1, R.color.color_afb3bf))
        textLeft.setLayoutParams(textLeftPa)
        linearLayout.addView(textLeft)

        val linearLayoutRight = LinearLayout(context1)
        val linearLayoutParamsRight = RelativeLayout.LayoutParams(
            DeviceUtil.dp2px(context1, 45f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT
        )
        linearLayoutParamsRight.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        linearLayoutParamsRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        linearLayoutParamsRight.setMargins(0, 0, width.toInt(), DeviceUtil.dp2px(context1, 105f).toInt())
        linearLayoutRight.setLayoutParams(linearLayoutParamsRight)
        linearLayoutRight.setOrientation(LinearLayout.VERTICAL)

        val imageRight = ImageView(context1)
        val imageRightParams = LinearLayout.LayoutParams(DeviceUtil.dp2px(context1, 45f).toInt(), DeviceUtil.dp2px(context1, 45f).toInt())
        imageRight.setImageResource(R.drawable.ic_other_login)
        imageRight.setLayoutParams(imageRightParams)
        linearLayoutRight.addView(imageRight)

        val textRight = TextView(context1)
        val textRightPa = LinearLayout.LayoutParams(DeviceUtil.dp2px(context1, 45f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        textRightPa.topMargin = DeviceUtil.dp2px(context1, 5f).toInt()
        textRight.setGravity(Gravity.CENTER)
        textRight.setText("更多方式")
        textRight.setTextSize(11f)
        textRight.setTextColor(ContextCompat.getColor(context1, R.color.color_afb3bf))
        textRight.setLayoutParams(textRightPa)
        linearLayoutRight.addView(textRight)


        val tags = "同意下方协议才能一键登录哦"
        val toast = Toast.makeText(context1, tags, Toast.LENGTH_LONG)

        // Two agreement entries, each linking to WEB_BASE_URL plus a path carrying isApp=1, with
        // the separator placed between names.
        val array: MutableList<PrivacyBean> = ArrayList<PrivacyBean>()
        array.add(
            PrivacyBean(
                "星火英语用户服务协议",
                WEB_BASE_URL + "login/agreement?isApp=1",
                "、"
            )
        ) //协议内容
        array.add(
            PrivacyBean(
                "隐私政策",
                WEB_BASE_URL + "login/privacy?isApp=1",
                "、"
            )
        )
        // The nav bar and built-in logo are hidden and the slogan is colored transparent, so the
        // custom views supply the visible header, logo and hint text.
        val uiConfig =
            JVerifyUIConfig.Builder().setNavColor(0xffffff).setNavHidden(true).setNavText("登录")
                .setNavReturnImgPath("icon_nl2").setNavReturnBtnWidth(20).setNavReturnBtnHeight(20)
                .setNavReturnBtnOffsetX(15) //屏幕居左
                .setNavReturnBtnOffsetY(20).setLogoHidden(true).setLogoOffsetY(124)
                .setStatusBarDarkMode(true)
                .enableHintToast(true, toast)
                .setNumberColor(ContextCompat.getColor(context1, R.color.color_FF222222))
                .setNumberTextBold(true)
                .setNumberSize(24).setNumFieldOffsetY(228).setSloganTextSize(13)
                .setSloganTextColor(ContextCompat.getColor(context1, R.color.transparent))
                .setSloganOffsetY(220).setLogBtnText("本机号码一键登录")
                .setLogBtnImgPath("umcsdk_login_btn_bg1").setLogBtnHeight(55).setLogBtnOffsetY(362)
                .setLogBtnTextBold(true)
                .setPrivacyNavColor(0xffffff).setPrivacyNavTitleTextColor(-13421773)
                .setPrivacyNavReturnBtn(imageViewback).setPrivacyNavTitleTextSize(18)
                .setPrivacyNavTitleTextBold(true).setPrivacyTextSize(11)
                .setPrivacyCheckboxSize(22).setPrivacyUnderlineText(false)
                .setPrivacyText("登录注册代表同意", "")
                .setPrivacyNameAndUrlBeanList(array)
                .setCheckedImgPath("agree_checked")
                .setUncheckedImgPath("agree_normal").setAppPrivacyColor(-5262401, -11762433)
                .setPrivacyMarginL(47).setPrivacyMarginR(47).setPrivacyMarginB(25)
                .addCustomView(imageView, true) { context, view ->
                    var isContains = true
                    // Scans every activity ActivityUtils currently tracks. The flag becomes false
                    // if any of them has the simple name MainActivity.
                    for (i in 0 until ActivityUtils.getActivityList().size) {
                        if (TextUtils.equals(
                                ActivityUtils.getActivityList().get(i).javaClass.getSimpleName(),
                                "MainActivity"
                            )
                        ) {
                            isContains = false
                        }
                    }
                    if (isContains) {//当前homeActivity未显示，需要跳转
                        context1.startActivity(
                            Intent(
                                AppUtils.getAppPackageName() + ".hs.act.MainActivityXH"
                            )
                        )
                    } else {
                        // A main activity exists, so only the login activity is finished, looked
                        // up by class name with no transition animations. If that class is absent,
                        // the exception is printed and nothing closes.
                        try {
                            ActivityUtils.finishActivity(
                                Class.forName(AppUtils.getAppPackageName() + ".ui.common.login.LoginActivity") as Class<out Activity>,
                                0,
                                0
                            )
                        } catch (e: ClassNotFoundException) {
                            e.printStackTrace()
                        }
                    }
                }.addCustomView(imageViewLog, false) { context, view -> }
                .addCustomView(textView, false) { context, view -> }
                .addCustomView(linearLayout, false) { context, view ->
                    if (agree) {



                        // The context must be an Activity for this cast. WeChat success passes the
                        // platform data straight to wxCb and then dismisses the auth page, since
                        // setAutoFinish(false) keeps it open. Errors and cancels only show a toast
                        // and leave the page up.
                        UMShareAPI.get(context1).getPlatformInfo(context1 as Activity?, SHARE_MEDIA.WEIXIN, object:
                            UMAuthListener {
                            override fun onStart(platform: SHARE_MEDIA?) {}
                            override fun onComplete(platform: SHARE_MEDIA, i: Int, data: Map<String, String?>) {
                                wxCb.invoke(platform, data)
                                JVerificationInterface.dismissLoginAuthActivity()
                            }
                            override fun onError(platform: SHARE_MEDIA?, i: Int, throwable: Throwable) {
                                Toast.makeText(context1, "失败：" + throwable.message, Toast.LENGTH_LONG).show()
                            }

                            override fun onCancel(platform: SHARE_MEDIA?, i: Int) {
                                Toast.makeText(context1, "取消了", Toast.LENGTH_LONG).show()
                            }
                        })
                    }else{
                        val toast: Toast = Toast.makeText(
                                context1,
                                "请同意用户服务协议和隐私政策",
                                Toast.LENGTH_SHORT
                        );
                        toast.show();
                    }
                }
                .addCustomView(linearLayoutRight, false) { c, v ->
                    try {
                        // An analytics failure is swallowed so the event post and navigation below
                        // still happen.
                        SensorsDataAPI.sharedInstance().track("Click_LoginWithAccountAndPassword")
                    } catch (e: Exception) {
                        //TODO handle SensorsData exception
                    }
                    // Posts an event, then opens the login screen with the extra type "1".
                    EventBus.getDefault().post(EventMsg2("MiddlePageActivity_login_auto_usePwd", ""))
                    val intent:Intent = Intent(
                        AppUtils.getAppPackageName() + ".hs.act.LoginActivity"
                    )
                    intent.putExtra("type","1")
                    context1.startActivity(intent)
                }
                .build()
        // The same config object is passed for both arguments.
        JVerificationInterface.setCustomUIWithConfig(uiConfig, uiConfig)
        val list = LoginSettings()
        // With auto-finish off, the page does not close by itself, which is why the WeChat path
        // calls dismissLoginAuthActivity explicitly.
        list.setAutoFinish(false)
        // 15 * 1000, i.e. 15000.
        list.setTimeout(15 * 1000)
        list.setAuthPageEventListener(object : AuthPageEventListener() {
            override fun onEvent(cmd: Int, msg: String?) {
                if (cmd == 6) { //点同意
                    agree = true
                } else if (cmd == 7){
                    agree = false
                }
                if (cmd == 8){//打点
                    try {
                        SensorsDataAPI.sharedInstance().track("ButtonClick_OneClickLogin")
                    } catch (e: Exception) {
                        //TODO handle SensorsData exception
                    }
                }
                if (cmd == 2) {
                    val time = System.currentTimeMillis()
                    // Whole seconds since the method started. Integer division truncates, so 2500
                    // ms gives 2.
                    Time_page_loading1 = (time - Time_page_loading2) / 1000 //page_loading时长
                }
                if (cmd == 1) {
                    // Event 1 posts an exit event carrying "2" and reports a page view with the
                    // time on page and the load time.
                    EventBus.getDefault().post(EventMsg2("MiddlePageActivity_login_exit", "2"))
                    val time = System.currentTimeMillis()
                    Time_on_page1 = (time - Time_on_page2) / 1000
                    try {
                        //页面浏览
                        val properties = JSONObject()
                        // The first-entry flag defaults to true and is written false right away.
                        // Since SharedPreferences persist, only the first reported view across app
                        // runs sends Is_first as true.
                        if (SPUtils.getInstance().getBoolean("一键登录第一次进入", true)){
                            properties.put("Is_first", true)
                            SPUtils.getInstance().put("一键登录第一次进入", false)
                        }else{
                            properties.put("Is_first", false)
                        }
                        // Time_page_loading1 holds whatever the latest event 2 stored; it starts
                        // at 0 and is kept on the object across calls. Values below 0 are left out
                        // of the properties.
                        if (Time_page_loading1>=0){
                            properties.put("Time_page_loading", Time_page_loading1)
                        }
                        if (Time_on_page1>=0){
                            properties.put("Time_on_page", Time_on_page1)
                        }
                        SensorsDataAPI.sharedInstance().track("PageView_LoginPage", properties)
                    }catch (e: Exception) {
                        //TODO handle SensorsData exception
                        e.printStackTrace()
                    }
                }
            }
        })
        // Result codes: 6000 builds an OtherLoginInfo from content and operator and passes it to
        // cb, 6002 is ignored, and every other code opens the regular login screen.
        JVerificationInterface.loginAuth(
            context1,
            list
        ) { code, content, operator, messageList ->
            if (code == 6000) {
                val token = content
                val action = operator
                // toString on a null content or operator yields the text "null" instead of
                // failing. The middle field is the empty string in this call.
                val info = OtherLoginInfo( token.toString(), "", action.toString())
                cb.invoke(info)
            }else if (code == 6002){//手动关页面
            }else {//需要跳转到短信登录页面
                context1.startActivity(
                    Intent(
                        AppUtils.getAppPackageName() + ".hs.act.LoginActivity"
                    )
                )
            }
        }
    }
}
