/*
 * Receives JPush broadcasts and handles each one by its action: it logs registration and
 * notification arrival, passes custom messages to JpushUtils1.set_JPushReceiver, and handles
 * notification opens. On an open it clears the badge, records a "click_push" analytics event and
 * then routes the extra payload. Routing looks for an activity whose local class name contains
 * "MainActivity". If one is found, set_jump is called with false; if none is found, set_main is
 * called. Every intent first goes through PushAutoTrackHelper.onBroadcastReceiver.
 */
package com.pelvivel.appcommon.jpush

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.helper.Logger
import com.blankj.utilcode.util.ActivityUtils
import com.pelvivel.libutils.app.BaseApp
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import org.json.JSONObject

/**
 * 接收极光的推送消息
 */
class JPushReceiver : BroadcastReceiver() {
    private val TAG = "JPushReceiver"

    private var nm: NotificationManager? = null

    override fun onReceive(context: Context, intent: Intent) {
        // Runs before the action dispatch, so the analytics helper sees every broadcast, including
        // unhandled actions.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        if (JPushInterface.ACTION_REGISTRATION_ID == intent.action) {
            Logger.d(TAG, "JPush 用户注册成功")
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED == intent.action) {
            Logger.d(TAG, "接受到推送下来的自定义消息")
            JpushUtils1.set_JPushReceiver(context, intent)
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED == intent.action) {
            Logger.d(TAG, "接受到推送下来的通知")
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED == intent.action) {
            Logger.d(TAG, "用户点击打开了通知")
            // The badge is reset with the application context from BaseApp rather than the
            // receiver's context.
            JPushInterface.setBadgeNumber(BaseApp.get(),0)
        } else {
            Logger.d(TAG, "Unhandled intent - " + intent.action)
        }
        // A separate check after the dispatch, so an open runs analytics first and routing second.
        if(JPushInterface.ACTION_NOTIFICATION_OPENED == intent.action) {
            saClick()
            setjump(context, intent)
        }

    }

    fun saClick(){
        try {
            // Analytics exceptions are swallowed so a tracking failure cannot stop the routing
            // that onReceive runs next.
            SensorsDataAPI.sharedInstance().track("click_push")
        } catch (e: Exception) {
        }
    }

    fun setjump(context: Context, intent: Intent) {
        try {
            var nActionExtra = intent.extras?.getString(JPushInterface.EXTRA_EXTRA)
            // A null or empty EXTRA_EXTRA skips routing entirely; the !! below depend on this
            // early return.
            if (nActionExtra.isNullOrEmpty()){
                return
            }
            // Example: with SplashActivity and ui.MainActivity in the list, the second matches and
            // set_jump runs; with only SplashActivity, set_main runs.
            var activityList = ActivityUtils.getActivityList()
            var findmain=false
            for (activity in activityList) {
                var localClassName = activity.localClassName
                if (localClassName.contains("MainActivity")) {
                    JpushUtils1.set_jump(context, nActionExtra!!,false)
                    findmain=true
                    // Breaking at the first match keeps set_jump to a single call.
                    break
                }
            }
            if (!findmain){
                Log.e("JPUSH_EX",nActionExtra)
                JpushUtils1.set_main(context,nActionExtra!!)
            }

        } catch (e: Exception) {
            // Any exception during lookup or routing ends the method without routing.
            return
        }
    }

    private fun receivingNotification(context: Context, bundle: Bundle) {
        Logger.d(
            TAG,
            " title : " + bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE)
        )
        Logger.d(TAG, "message : " + bundle.getString(JPushInterface.EXTRA_ALERT))
        Logger.d(TAG, "extras : " + bundle.getString(JPushInterface.EXTRA_EXTRA))
    }

    private fun openNotification(context: Context, bundle: Bundle) {
        val extras = bundle.getString(JPushInterface.EXTRA_EXTRA)
        try {
            val extrasJson = JSONObject(extras)
            var myKey = extrasJson.optString("myKey")
        } catch (e: Exception) {
            Logger.w(TAG, "Unexpected: extras is not a valid json")
            return
        }
    }
}
