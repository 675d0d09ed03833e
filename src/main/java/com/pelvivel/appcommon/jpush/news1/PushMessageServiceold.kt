/*
 * Routes JPush events for the app: a tapped notification's JSON extras are parsed into a business
 * key, a numeric type code and a title, and the type code chooses which screen to open. The
 * notification path checks the live activity stack and either calls jump2, which adds CLEAR_TOP,
 * or starts the main screen with the three extras. The Intent-based setjump and outlogin read the
 * same JSON from JPushInterface.EXTRA_EXTRA, and outlogin also handles a forced logout and the
 * type 14 result. Tag, alias and mobile-number results go to TagAliasOperatorHelper, and
 * registration IDs and custom messages are rebroadcast.
 */
package com.pelvivel.appcommon.jpush.news1

import android.content.Context
import android.content.Intent
import android.util.Log

import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.helper.Logger
import cn.jpush.android.service.JPushMessageReceiver

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.libxhnet.EventMsg7
import com.example.libxhnet.SpUtil
import com.example.libxhnet.oldapi.bean.LoginResponse
import com.example.libxhnet.oldapi.bean.UserInfo
import com.pelvivel.appcommon.WxMini
import com.pelvivel.appcommon.jpush.JpushUtils1
import com.pelvivel.appcommon.jpush.TagAliasOperatorHelper
import com.pelvivel.libutils.app.BaseApp
import com.pelvivel.libutils.data.MmkvUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Registered with the JPush SDK as its message receiver; every override here runs on the SDK's
 * callback with a non-activity context, which is why each started intent carries
 * FLAG_ACTIVITY_NEW_TASK.
 */
class PushMessageServiceold : JPushMessageReceiver() {

    /**
     * Handles a tap on a notification: it first records the open with the Sensors analytics
     * helper, then routes the user to a screen through setjump.
     */
    override fun onNotifyMessageOpened(
        context: Context,
        message: NotificationMessage
    ) {
        if (context != null && message != null) {
            // Passes the raw extras JSON, title and content to the auto-track helper; the last
            // argument is left null.
            PushAutoTrackHelper.trackJPushAppOpenNotification(
                message.notificationExtras,
                message.notificationTitle,
                message.notificationContent,
                null
            )
        }
        Log.e(
            TAG,
            "[onNotifyMessageOpened1111] $message"
        )
        // Any Throwable from routing is swallowed here, so a bad payload never crashes the
        // receiver callback; setjump also logs its own exceptions.
        try {
            setjump(context, message)
        } catch (e: Throwable) {
        }
    }

    //代码埋点触发方法
    fun saClick() {
        // Sends a single "click_push" event; any exception from the analytics SDK is ignored so
        // tracking can never break the caller.
        try {
            SensorsDataAPI.sharedInstance().track("click_push")
        } catch (ignored: Exception) {
        }
    }


    /**
     * 从push进入app
     */
    fun setjump(context: Context, notificationMessage: NotificationMessage) {
        // Exceptions from JSON parsing or from starting an activity are caught below and only
        // logged, so a malformed payload leaves the user where they were.
        try {
            // Null or empty extras mean there is nothing to route, and the method returns without
            // opening anything.
            if (!notificationMessage.notificationExtras.isNullOrEmpty()) {
                Log.e("JPUSH_EX", notificationMessage.notificationExtras ?: "")

                val jsonObject = JSONObject(notificationMessage.notificationExtras)
                // Each field falls back when absent. getString coerces non-string values, so
                // {"type":1,"bizInfoKey":"42"} gives type "1" and key "42", and the title takes
                // its default text.
                val key =
                    if (jsonObject.has("bizInfoKey")) jsonObject.getString("bizInfoKey") else ""
                val type = if (jsonObject.has("type")) jsonObject.getString("type") else ""
                val title = if (jsonObject.has("title")) jsonObject.getString("title") else "星火英语"

                // Scans the activities currently held by ActivityUtils to decide whether the app's
                // main UI is already running.
                val totle = ActivityUtils.getActivityList()
                for(acvik in totle) {
                    val name = acvik.getLocalClassName();
                    // This is a substring match on the local class name, so MainActivityXH or any
                    // other name containing "MainActivity" also counts as found. In that case the
                    // type-specific screen opens directly through jump2 and the method stops.
                    if (name.contains("MainActivity")) {
                        jump2(context, key, type, title)
                        return
                    }
                }
                // When no main activity is alive, it starts an implicit intent whose action is the
                // package name plus ".hs.act.MainActivityXH", and the type routing is left to
                // whatever reads the key, type and title extras there.
                val i = Intent(AppUtils.getAppPackageName() + ".hs.act.MainActivityXH")
                i.putExtra("key", key)
                i.putExtra("type", type)
                i.putExtra("title", title)
                // NEW_TASK is required because the receiver's context is not an activity; without
                // it startActivity throws.
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(i)

            }
        } catch (e: Exception) {
            Log.e(TAG, "[setjump] notification routing failed", e)
        }

    }

    /**
     * Same routing as jump2, but driven by an Intent's EXTRA_EXTRA string and launched with
     * NEW_TASK only. Existing instances of the target screen are not cleared first.
     */
    fun setjump(context: Context, intent: Intent) {
        try {
            val bundle = intent.extras
            // A missing bundle or missing extra yields null, which the next check treats like an
            // empty payload.
            val extras = bundle?.getString(JPushInterface.EXTRA_EXTRA)
            if (!extras.isNullOrEmpty()) {
                Log.e("JPUSH_EX", extras ?: "")

                val jsonObject = JSONObject(extras ?: "")

                val key =
                    if (jsonObject.has("bizInfoKey")) jsonObject.getString("bizInfoKey") else ""
                val type = if (jsonObject.has("type")) jsonObject.getString("type") else ""
                val title = if (jsonObject.has("title")) jsonObject.getString("title") else "星火英语"

                // Unknown type codes, including "" when the type field is absent, fall through to
                // the empty else branch and open nothing.
                when (type) {
                    "1" -> {
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity")
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("key", key)
                        context.startActivity(intent)
                    }
                    "2" -> {
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.MessageDetailActivity")
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("key", key)
                        context.startActivity(intent)
                    }

                    "3" -> {
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        // Type 3 builds a relative route from the key, so key "42" opens
                        // PostActivity with url "bookdetail?id=42". Type 9 further down passes the
                        // key through as the url unchanged.
                        intent.putExtra("url", "bookdetail?id=" + key)
                        context.startActivity(intent)

                    }
                    "4" -> {
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonListActivity")
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("key", key)
                        intent.putExtra("title",title)
                        context.startActivity(intent)
                    }
                    "5" -> {
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.MainActivityXH")
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("position", "3")
                        context.startActivity(intent)
                        // The "book" string is posted on the default EventBus right after the
                        // launch. It is not sticky, so only subscribers registered at that moment
                        // receive it.
                        EventBus.getDefault().post("book")
                    }
                    "7" -> {
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.RecommedNewsActivity")
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("title", "备考干货")
                        intent.putExtra("grade_key", key)
                        context.startActivity(intent)
                    }
                    "8" -> {
                        // Type 8 hands the key to WxMini instead of starting one of the app's own
                        // activities.
                        WxMini.goWxMini(context, key)
                    }
                    "9" -> {
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("url", key)
                        context.startActivity(intent)
                    }
                    "10" -> {
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ReceiverToViewActivity")
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("id", key)
                        context.startActivity(intent)
                    }
                    "11" -> {//次卡优惠信息
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.MainCouponActivity")
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("key", key)
                        context.startActivity(intent)
                    }
                    "12" -> {
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.CouponsActivity")
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)
                    }
                    "13" -> {
                        // Type 13 logs the user out: it clears the login flag, replaces the stored
                        // user and user info with fresh empty objects, blanks the login info and
                        // nulls the saved MMKV entry, and only then opens the login screen.
                        SpUtil.setLogin(false)

                        SpUtil.setUser(LoginResponse())
                        SpUtil.setUserInfo(UserInfo())
                        SpUtil.setLoginInfo("")
                        MmkvUtils.getInstance().set_common_json2("选择学段bean", null)

                        val i = Intent(AppUtils.getAppPackageName() + ".hs.act.LoginActivity")
                        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(i)


                    }
                    else -> {
                    }
                }
            }
        } catch (e: Exception) {
            // Parsing and launch failures are logged with the stack trace and otherwise ignored.
            Log.e(TAG, "[setjump] routing from intent extras failed", e)
        }

    }

    /**
     * Handles the two types that act outside navigation, 13 (forced logout) and 14 (a nested
     * result payload), after clearing the launcher badge count. Unlike setjump, it has no try
     * block, so a JSONException from bad extras reaches the caller.
     */
    fun outlogin(context: Context, intent: Intent) {
        val application = BaseApp.get()
        // The badge is reset to zero before the extras are checked, so it happens even when the
        // payload is empty.
        JPushInterface.setBadgeNumber(application, 0)

        val bundle = intent.extras
        val extras = bundle?.getString(JPushInterface.EXTRA_EXTRA)
        if (!extras.isNullOrEmpty()) {
            Log.e("JPUSH_EX", extras ?: "")

            val jsonObject = JSONObject(extras ?: "")

            if (jsonObject.has("type")) {
                val type = jsonObject.getString("type")

                // The same logout sequence as type 13 in setjump, plus a long toast telling the
                // user they were signed in on another device.
                if (type == "13") {
                    SpUtil.setLogin(false)

                    SpUtil.setUser(LoginResponse())
                    SpUtil.setUserInfo(UserInfo())
                    SpUtil.setLoginInfo("")
                    MmkvUtils.getInstance().set_common_json2("选择学段bean", null)

                    val i = Intent(AppUtils.getAppPackageName() + ".hs.act.LoginActivity")
                    i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(i)
                    ToastUtils.showLong("已在其他设备登录")
                } else if (type == "14") {
                    //加密结果返回info
                    val results = if (jsonObject.has("results")) jsonObject.getString("results") else ""
                    // The "results" field holds a second JSON document as a string; an empty or
                    // missing value skips the event entirely.
                    if (!results.isNullOrEmpty()) {
                        val jsonObject1= JSONObject(results)
                        val code =
                            if (jsonObject1.has("code")) jsonObject1.getString("code") else ""
                        val msg = if (jsonObject1.has("msg")) jsonObject1.getString("msg") else ""
                        val url = if (jsonObject1.has("url")) jsonObject1.getString("url") else ""
                        val key = if (jsonObject1.has("key")) jsonObject1.getString("key") else ""
                        // Each of code, msg, url and key defaults to "" when absent. The event is
                        // posted sticky, so a subscriber that registers later still receives the
                        // last one.
                        EventBus.getDefault().postSticky(EventMsg7("ActznpgWork2", code, msg, url, key))
                    }
                }


            }
        }
    }

    /**
     * 接收到推送下来的自定义消息
     */
    override fun onMessage(context: Context, customMessage: CustomMessage) {
        // Custom (non-notification) messages are not shown to the user. Their text is rebroadcast
        // as an implicit broadcast whose "msg" extra holds the message body.
        Log.e(TAG, "[onMessage] $customMessage")
        val msgIntent = Intent("com.jiguang.demo.message")
        msgIntent.putExtra("msg", customMessage.message)
        context.sendBroadcast(msgIntent)
        Logger.d("JPushReceiver", "接受到推送下来的自定义消息")


    }

    /**
     * 用户点击多功能按钮
     */
    override fun onMultiActionClicked(context: Context, intent: Intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮")
        // The !! throws a NullPointerException if the SDK delivers this intent without extras.
        val nActionExtra = intent.extras!!.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA")

        //开发者根据不同 Action 携带的 extras 来区分不同的点击，执行不同的操作
        if (nActionExtra == null) {
            // A button click with no action extra is only logged and not routed.
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null")
            return
        }

        when (nActionExtra) {
            "my_extra1" -> Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一")
            "my_extra2" -> Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二")
            "my_extra3" -> Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三")
            else -> Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义")
        }
        // Every recognised or unrecognised button value ends up in the same extras-based routing,
        // so the button choice changes only the log line.
        setjump(context, intent)
    }

    /**
     * 接收通知到达的函数。
     */
    override fun onNotifyMessageArrived(context: Context, message: NotificationMessage) {
        // Arrival is only logged; nothing is routed until the user opens the notification.
        Log.e(TAG, "[onNotifyMessageArrived] $message")
    }


    /**
     * 通知被清除时调用
     *
     * @param message 被清除的通知
     */
    override fun onNotifyMessageDismiss(context: Context, message: NotificationMessage) {
        Log.e(TAG, "[onNotifyMessageDismiss] $message")
    }

    /**
     * Rebroadcasts the new registration ID under the "rid" extra so other components can pick it
     * up without querying the SDK.
     */
    override fun onRegister(context: Context, registrationId: String) {
        Log.e(TAG, "[onRegister] $registrationId")
        val myIntent = Intent("com.jiguang.demo.register")
        myIntent.putExtra("rid", registrationId)
        context.sendBroadcast(myIntent)
    }

    override fun onConnected(context: Context, isConnected: Boolean) {
        Log.e(TAG, "[onConnected] $isConnected")
    }

    override fun onCommandResult(context: Context, cmdMessage: CmdMessage) {
        Log.e(TAG, "[onCommandResult] $cmdMessage")
    }

    override fun onTagOperatorResult(
        context: Context,
        jPushMessage: JPushMessage
    ) {
        // Each operator-result callback forwards to the shared TagAliasOperatorHelper first, then
        // lets the base receiver run its own handling.
        TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage)
        super.onTagOperatorResult(context, jPushMessage)
    }

    override fun onCheckTagOperatorResult(
        context: Context,
        jPushMessage: JPushMessage
    ) {
        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage)
        super.onCheckTagOperatorResult(context, jPushMessage)
    }

    override fun onAliasOperatorResult(
        context: Context,
        jPushMessage: JPushMessage
    ) {
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage)
        super.onAliasOperatorResult(context, jPushMessage)
    }

    override fun onMobileNumberOperatorResult(
        context: Context,
        jPushMessage: JPushMessage
    ) {
        TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context, jPushMessage)
        super.onMobileNumberOperatorResult(context, jPushMessage)
    }

    override fun onNotificationSettingsCheck(
        context: Context,
        isOn: Boolean,
        source: Int
    ) {
        // The base implementation runs before the state and source are logged.
        super.onNotificationSettingsCheck(context, isOn, source)
        Log.e(
            TAG,
            "[onNotificationSettingsCheck] isOn:$isOn,source:$source"
        )
    }

    /**
     * Maps a type code to a screen for the case where the main UI is already alive. CLEAR_TOP
     * means that if the target activity is already in the task, the activities above it are closed
     * instead of stacking a new copy on top. Unknown codes open nothing.
     */
    fun jump2(context: Context, key:String, type: String, title: String) {
        when (type) {
            "1" -> {
                val intent= Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity")
                // Every branch here combines CLEAR_TOP with NEW_TASK. NEW_TASK is still needed
                // because the context comes from the receiver.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("key", key)
                context.startActivity(intent)
            }
            "2" -> {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.MessageDetailActivity")
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("key", key)
                context.startActivity(intent)
            }

            "3" -> {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("url", "bookdetail?id=" + key)
                context.startActivity(intent)

            }
            "4" -> {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonListActivity")
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("key", key)
                intent.putExtra("title",title)
                context.startActivity(intent)
            }
            "5" -> {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.MainActivityXH")
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("position", "3")
                context.startActivity(intent)

                // As in setjump, the "book" event is a plain post sent straight after the launch
                // call.
                EventBus.getDefault().post("book")
            }
            "7" -> {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.RecommedNewsActivity")
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("title", "备考干货")
                intent.putExtra("grade_key", key)
                context.startActivity(intent)
            }
            "8" -> {
                WxMini.goWxMini(context, key)
            }
            "9" -> {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("url", key)
                context.startActivity(intent)
            }
            "10" -> {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ReceiverToViewActivity")
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("id", key)
                context.startActivity(intent)
            }
            "11" -> {//次卡优惠信息
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.MainCouponActivity")
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("key", key)
                context.startActivity(intent)
            }
            "12" -> {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.CouponsActivity")
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
            "13" -> {
                // Clears the same stored login state as the Intent-based path, but shows no toast.
                SpUtil.setLogin(false)

                SpUtil.setUser(LoginResponse())
                SpUtil.setUserInfo(UserInfo())
                SpUtil.setLoginInfo("")
                MmkvUtils.getInstance().set_common_json2("选择学段bean", null)

                val i = Intent(AppUtils.getAppPackageName() + ".hs.act.LoginActivity")
                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(i)
            }
            else -> {
            }
        }
    }

    companion object {
        /**
         * Tag shared by all log calls in this receiver except the "JPUSH_EX" payload dumps and the
         * Logger call.
         */
        private const val TAG = "JPushMessageReceiver"
    }
}
