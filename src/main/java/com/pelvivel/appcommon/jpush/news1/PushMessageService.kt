/*
 * Handles JPush SDK callbacks, logging each event and forwarding the work to other code. Custom
 * messages go to JpushUtils1.outlogin, and notification opens and button clicks go to
 * JpushUtils1.setjump. Tag, alias and mobile-number results go to the TagAliasOperatorHelper
 * singleton and then to the superclass. Vendor-channel registration results are saved in MMKV
 * under "deviceName" and "deviceToken". The class holds no state apart from the TAG constant.
 */
package com.pelvivel.appcommon.jpush.news1

import android.content.Context
import android.content.Intent
import android.util.Log
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.pelvivel.appcommon.jpush.JpushUtils1
import com.pelvivel.appcommon.jpush.TagAliasOperatorHelper
import com.pelvivel.libutils.data.MmkvUtils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import org.json.JSONException

class PushMessageService : JPushMessageReceiver() {
    @Throws(JSONException::class)
    override fun onMessage(context: Context, customMessage: CustomMessage) {
        Log.e(TAG, "[onMessage] " + customMessage);
        // Every custom message is passed unchanged to outlogin; this method does not inspect its
        // content.
        JpushUtils1.outlogin(context, customMessage)
    }

    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage) {
        if (context != null && message != null) {
            // The open is reported to Sensors Data before the jump, using the notification's
            // extras, title and content.
            PushAutoTrackHelper.trackJPushAppOpenNotification(
                message.notificationExtras, message.notificationTitle,
                message.notificationContent,null
            )
        }
        Log.e(TAG, "[onNotifyMessageOpened1111] " + message);
        // Routing runs even when the tracking call above is skipped.
        JpushUtils1.setjump(context,message)
    }

    override fun onMultiActionClicked(context: Context, intent: Intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // The !! throws when the intent has no extras bundle, so no routing happens then; a bundle
        // without this key gives null, which is handled below.
        val nActionExtra = intent.extras!!.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA")

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (null == nActionExtra) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return
        }
        // The three known values only choose a log line; every non-null value, known or not,
        // reaches setjump at the end.
        if (nActionExtra!!.equals("my_extra1")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra!!.equals("my_extra2")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra!!.equals("my_extra3")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
        JpushUtils1.setjump(context,intent)
    }

    override fun onNotifyMessageArrived(context: Context, message: NotificationMessage) {
        Log.e(TAG, "[onNotifyMessageArrived] " + message);
    }

    override fun onNotifyMessageDismiss(context: Context, message: NotificationMessage) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + message);
    }

    override fun onRegister(context: Context, registrationId: String) {
        Log.e(TAG, "[onRegister] " + registrationId);
    }

    override fun onConnected(context: Context, isConnected: Boolean) {
        Log.e(TAG, "[onConnected] " + isConnected);
    }

    override fun onCommandResult(context: Context, cmdMessage: CmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
        // 10000: 厂商通道注册结果，extra 中带有 token 和 platform
        if (cmdMessage.cmd == 10000 && cmdMessage.extra != null) {
            val t = cmdMessage.extra.getString("token")
            val name: String
            // Maps the platform code to a name. For example, platform 2 gives "huawei", and any
            // code outside 1–8 gives "unkown", including the 0 that Bundle.getInt returns when the
            // key is missing.
            name = when (cmdMessage.extra.getInt("platform")) {
                1 -> "xiaomi"
                2 -> "huawei"
                3 -> "meizu"
                4 -> "OPPO"
                5 -> "VIVO"
                6 -> "ASUS"
                7 -> "rongyao"
                8 -> "FCM"
                else -> "unkown"
            }
            Log.e(TAG, "获取到" + name + "的 token:" + t);
            // Both keys are overwritten on each registration result, so only the latest vendor
            // name and token are kept; t is null when the extra has no "token".
            MmkvUtils.getInstance().set_common("deviceName", name)
            MmkvUtils.getInstance().set_common("deviceToken", t)
        }
    }

    override fun onTagOperatorResult(context: Context, jPushMessage: JPushMessage) {
        // In each of the four operator-result callbacks, the helper is notified before the
        // superclass.
        TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    override fun onCheckTagOperatorResult(context: Context, jPushMessage: JPushMessage) {
        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    override fun onAliasOperatorResult(context: Context, jPushMessage: JPushMessage) {
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    override fun onMobileNumberOperatorResult(context: Context, jPushMessage: JPushMessage) {
        TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    override fun onNotificationSettingsCheck(context: Context, isOn: Boolean, source: Int) {
        // Here the superclass runs first and the result is logged afterwards.
        super.onNotificationSettingsCheck(context, isOn, source)
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source)
    }

    companion object {
        /**
         * Shared by every log call in this class and distinct from JPushReceiver's tag.
         */
        private const val TAG = "JPushMessageReceiver"
    }
}
