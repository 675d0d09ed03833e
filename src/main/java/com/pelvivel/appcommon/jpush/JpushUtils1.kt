/*
 * Turns JPush push payloads into screen launches and account or cache actions. A tapped
 * notification reaches one of the two setjump overloads, which records a tap event. If an activity
 * whose class name contains "MainActivity" is alive, the payload goes to set_jump, which picks a
 * screen by the payload's "type"; otherwise set_main starts the main screen and passes the payload
 * fields along as extras. set_JPushReceiver and outlogin handle broadcasts and custom messages
 * instead: type "13" clears the stored login and opens the login screen, "14" posts a sticky
 * EventBus event, and "16" clears databases and the download cache. Each method parses the JSON
 * extras string with org.json and addresses activities by action strings built from the app
 * package name.
 */
package com.pelvivel.appcommon.jpush

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.NotificationMessage
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.libxhnet.EventMsg7
import com.example.libxhnet.SpUtil
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.LoginResponse
import com.example.libxhnet.oldapi.bean.UserInfo
import com.example.libxhutils.widgets.DataCleanManager
import com.pelvivel.appcommon.WxMini
import com.pelvivel.appcommon.downloads.DownloadManager
import com.pelvivel.libutils.app.BaseApp
import com.pelvivel.libutils.data.MmkvUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Works as a static holder: the constructor is private and its init block throws, so only the
 * companion members can be used.
 */
class JpushUtils1 private constructor() {
    init {
        // Throws even if the private constructor is reached through reflection, so no instance can
        // exist.
        throw UnsupportedOperationException("can't create instance")
    }

    companion object {
        const val ID_LAYOUT_BT_LOGIN_PRIVACY_CHECK_DIALOG = 2003

        /**
         * Handles a tapped notification object. Empty or null extras end it with no analytics and
         * no navigation. set_jump is called with ismainact = false even when a main activity
         * exists, so every launch it makes from here gets FLAG_ACTIVITY_NEW_TASK.
         */
        fun setjump(context: Context, message: NotificationMessage) {
            try {
                if (message.notificationExtras == null || message.notificationExtras.isEmpty()) {
                    return
                }
                // The tap is tracked before any parsing, so it is counted even when the payload
                // later fails to parse or to route.
                saClick()
                // The check is a substring match on localClassName, so "hs.act.MainActivityXH"
                // qualifies, and so does any other activity whose name contains "MainActivity".
                // The loop stops at the first match.
                for (activity in ActivityUtils.getActivityList()) {
                    if (activity.localClassName.contains("MainActivity")) {
                        set_jump(context, message.notificationExtras, false)
                        return
                    }
                }
                Log.e("JPUSH_EX", message.notificationExtras )
                // Reached only when no main activity is alive. The payload is not routed here; its
                // fields are forwarded to the main screen as extras.
                set_main(context, message.notificationExtras )


            } catch (e: Exception) {

            }
        }

        /**
         * Reads six optional fields. A missing field becomes "", except title, which falls back to
         * a fixed default. bizInfoKey is forwarded under the extra name "key". For example,
         * {"type":"1","bizInfoKey":"abc"} yields key "abc", type "1", path "" and gradeKey "". A
         * non-object msg throws a JSONException, which the callers in this file catch.
         */
        fun set_main(context: Context, msg: String) {
            val obj=JSONObject(msg)
            var key: String = if (obj.has("bizInfoKey")) obj.getString("bizInfoKey") else ""
            var type: String = if (obj.has("type")) obj.getString("type") else ""
            var path: String = if (obj.has("path")) obj.getString("path") else ""
            var title: String = if (obj.has("title")) obj.getString("title") else "示例课堂"
            var gradeKey: String = if (obj.has("gradeKey")) obj.getString("gradeKey") else ""
            var gradeKeyName: String =
                if (obj.has("gradeKeyName")) obj.getString("gradeKeyName") else ""
            // The target is found by its action name, so the manifest must declare an intent
            // filter whose action is the package name plus this suffix.
            var intent = Intent(AppUtils.getAppPackageName() + ".hs.act.MainActivityXH")
            // Starting an activity from a non-Activity context, such as a receiver's, requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("key", key)
            intent.putExtra("type", type)
            intent.putExtra("title", title)
            intent.putExtra("path", path)
            intent.putExtra("gradeKey", gradeKey)
            intent.putExtra("gradeKeyName", gradeKeyName)
            context.startActivity(intent)
        }

        /**
         * Same flow as the NotificationMessage overload. Here the payload comes from the intent's
         * Bundle under JPushInterface.EXTRA_EXTRA, and a missing Bundle yields null through the
         * safe call, which returns early.
         */
        fun setjump(context: Context, intent: Intent) {
            try {
                var extras: String? = intent.getExtras()?.getString(JPushInterface.EXTRA_EXTRA)
                if (extras == null || extras.isEmpty()) {
                    return
                }

                // 发送打开Notification事件
                saClick()
                for (activity in ActivityUtils.getActivityList()) {
                    if (activity.localClassName.contains("MainActivity")) {
                        set_jump(context, extras, false)
                        return
                    }
                }
                Log.e("JPUSH_EX", extras)
                set_main(context, extras)


            } catch (e: Exception) {

            }
        }


        /**
         * Handles a push broadcast. The badge is reset before the extras are checked, so it clears
         * even for an empty payload. Nothing here catches a JSONException from malformed extras,
         * so it propagates to the caller. A payload without "type", or with a type other than 13,
         * 14 or 16, is ignored.
         */
        fun set_JPushReceiver(context: Context, intent: Intent) {
            JPushInterface.setBadgeNumber(BaseApp.get(), 0)
            var extras: String? = intent.getExtras()?.getString(JPushInterface.EXTRA_EXTRA)
            if (extras == null || extras.isEmpty()) {
                return
            }
            Log.e("JPUSH_EX", extras)
            var obj=JSONObject(extras)
            if (obj.has("type")) {
                var type=obj.getString("type")
                // getString converts a numeric JSON value to text, so both 13 and "13" in the
                // payload match here.
                if (type.equals("13")) {
                    // Stored session state is cleared before the login screen starts, so that
                    // screen sees a logged-out state. The selection bean is then reset to fixed
                    // default values.
                    SpUtil.setLogin(false)
                    SpUtil.setUser(LoginResponse())
                    SpUtil.setUserInfo(UserInfo())
                    SpUtil.setLoginInfo("")
                    var bjyyb=BjyyBeanYewu3()
                    bjyyb.id="532648787350438272"
                    bjyyb.name="英语四级"
                    bjyyb.url="532648787350438272"
                    MmkvUtils.getInstance().set_common_json2("选择学段bean",bjyyb)

                    var loginIntent = Intent(AppUtils.getAppPackageName() + ".hs.act.LoginActivity")
                    loginIntent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(loginIntent)
                    // The toast is shown after startActivity returns.
                    ToastUtils.showLong("已在其他设备登录")

                }  else  if (type.equals("14")) {
                    // "results" holds a second JSON document, which is parsed again. For example,
                    // results {"code":"0","msg":"ok"} gives code "0", msg "ok", url "" and key "".
                    // If results is an object rather than a string, getString returns its JSON
                    // text, and that text parses the same way.
                    var results: String = if (obj.has("results")) obj.getString("results") else ""
                    if (results.isEmpty()) {
                        return
                    }
                    var obj1=JSONObject(results)
                    var code: String = if (obj1.has("code")) obj1.getString("code") else ""
                    var message: String = if (obj1.has("msg")) obj1.getString("msg") else ""
                    var url: String = if (obj1.has("url")) obj1.getString("url") else ""
                    var key: String = if (obj1.has("key")) obj1.getString("key") else ""
                    // Posted as sticky, so a subscriber that registers later still receives the
                    // most recent EventMsg7.
                    EventBus.getDefault().postSticky(
                        EventMsg7("ActznpgWork2", code, message, url, key)
                    )
                }
                else if (type.equals("16")) {
                    // A cleanup failure is only printed, so the handler still returns normally.
                    try {
                        DataCleanManager.cleanDatabases(BaseApp.get())
                        DataCleanManager.cleanCustomCache(DownloadManager.downloadPath)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        /**
         * Handles a custom message: same type handling as set_JPushReceiver, with an analytics
         * event added on logout. The payload comes from customMessage.extra. A JSONException is
         * not caught here either.
         */
        fun outlogin(context: Context, customMessage: CustomMessage) {
            JPushInterface.setBadgeNumber(BaseApp.get(), 0)
            var extras: String? = customMessage.extra
            if (extras == null || extras.isEmpty()) {
                return
            }
            Log.e("JPUSH_EX", extras)
            var obj=JSONObject(extras)
            if (obj.has("type")) {
                var type=obj.getString("type")
                if (type.equals("13")) {

                    val jsonObject = JSONObject()
                    // The expiring token must be read here, before SpUtil.setUser below replaces
                    // the stored user with an empty LoginResponse. put returns the same
                    // JSONObject, which lets the calls chain.
                    jsonObject.put("token","失效token:"+SpUtil.getUser().token)?.put(
                        "type","推送token失效"
                    )?.put(
                        "equipmentId",
                        MmkvUtils.getInstance().get_common("equipmentId", "")
                    )
                    // The analytics event is recorded before any local state is cleared.
                    SensorsDataAPI.sharedInstance().track("token_expire", jsonObject)
                    SpUtil.setLogin(false)
                    SpUtil.setUser(LoginResponse())
                    SpUtil.setUserInfo(UserInfo())
                    SpUtil.setLoginInfo("")
                    var bjyyb=BjyyBeanYewu3()
                    bjyyb.id="532648787350438272"
                    bjyyb.name="英语四级"
                    bjyyb.url="532648787350438272"
                    MmkvUtils.getInstance().set_common_json2("选择学段bean",bjyyb)

                    var intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LoginActivity")
                    intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                    ToastUtils.showLong("已在其他设备登录")
                } else  if (type.equals("14")) {
                    var results: String = if (obj.has("results")) obj.getString("results") else ""
                    if (results.isEmpty()) {
                        return
                    }
                    var obj1=JSONObject(results)
                    var code: String = if (obj1.has("code")) obj1.getString("code") else ""
                    var message: String = if (obj1.has("msg")) obj1.getString("msg") else ""
                    var url: String = if (obj1.has("url")) obj1.getString("url") else ""
                    var key: String = if (obj1.has("key")) obj1.getString("key") else ""
                    EventBus.getDefault().postSticky(
                        EventMsg7("ActznpgWork2", code, message, url, key)
                    )
                }
                else if (type.equals("16")) {
                    try {
                        DataCleanManager.cleanDatabases(BaseApp.get())
                        DataCleanManager.cleanCustomCache(DownloadManager.downloadPath)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                else if (type.equals("18")) {
                }

            }
        }

        /**
         * Central router keyed by the payload "type". When ismainact is false, each launched
         * intent gets FLAG_ACTIVITY_NEW_TASK; when it is true, no flags are set. Field defaults
         * match set_main. Unknown types fall through to the empty else branch and do nothing,
         * apart from the badge reset.
         */
        fun set_jump(context: Context, msg: String, ismainact: Boolean) {
            Log.e("JPUSH_EX", msg)
            var obj=JSONObject(msg)
            var key: String = if (obj.has("bizInfoKey")) obj.getString("bizInfoKey") else ""
            var type: String = if (obj.has("type")) obj.getString("type") else ""
            var path: String = if (obj.has("path")) obj.getString("path") else ""
            var title: String = if (obj.has("title")) obj.getString("title") else "示例课堂"
            var gradeKey: String = if (obj.has("gradeKey")) obj.getString("gradeKey") else ""
            var gradeKeyName: String =
                if (obj.has("gradeKeyName")) obj.getString("gradeKeyName") else ""

            // The badge is reset for every type, including unknown ones, because this runs before
            // the when.
            JPushInterface.setBadgeNumber(BaseApp.get(), 0);
            val intent: Intent

            // Types "7" and "16" never assign intent. That compiles because the val is only read
            // inside the branches that assign it.
            when (type) {
                "1" -> {
                    intent = Intent( AppUtils.getAppPackageName()+ ".hs.act.LessonDetailActivity")
                    if (!ismainact) {
                        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    intent.putExtra("key", key)
                    context.startActivity(intent)
                }

                "2" -> {
                    intent = Intent( AppUtils.getAppPackageName()+ ".hs.act.MessageDetailActivity")
                    if (!ismainact) {
                        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    intent.putExtra("key", key)
                    context.startActivity(intent)
                }
                "3" -> {
                    intent = Intent( AppUtils.getAppPackageName()+ ".hs.act.PostActivity")
                    if (!ismainact) {
                        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // Example: bizInfoKey "42" gives the extra url "bookdetail?id=42".
                    intent.putExtra("url", "bookdetail?id=" + key)
                    context.startActivity(intent)
                }
                "4" -> {
                    intent = Intent( AppUtils.getAppPackageName()+ ".hs.act.LessonListActivity")
                    if (!ismainact) {
                        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    intent.putExtra("key", key)
                    intent.putExtra("title", title)
                    context.startActivity(intent)
                }

                "5" -> {
                    intent = Intent( AppUtils.getAppPackageName()+ ".hs.act.MainActivityXH")
                    if (!ismainact) {
                        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // The tab position is passed as the string "3", not as an Int.
                    intent.putExtra("position", "3")
                    context.startActivity(intent)
                    // A plain, non-sticky post, so only subscribers registered at this moment
                    // receive "book".
                    EventBus.getDefault().post("book")

                }

                "6" -> {
                    intent = Intent( AppUtils.getAppPackageName()+ ".hs.act.RecommedNewsActivity")
                    if (!ismainact) {
                        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // The title is a fixed string, and the payload key is forwarded under
                    // "grade_key".
                    intent.putExtra("title", "备考干货")
                    intent.putExtra("grade_key", key)
                    context.startActivity(intent)
                }
                "7" -> {
                    // No activity is started for this type; key and path go to WxMini.goWxMini.
                    // The phone number is appended with "&". Example: path "pages/index?id=5"
                    // becomes "pages/index?id=5&phone=" followed by the stored user's phone.
                    if (!TextUtils.isEmpty(path)) {
                        path = "$path&phone=${SpUtil.getUserInfo().phone}"
                        WxMini.goWxMini(context, key, path)
                    } else {
                        WxMini.goWxMini(context, key)
                    }
                }
                "8" -> {
                    intent = Intent( AppUtils.getAppPackageName()+ ".hs.act.PostActivity")
                    if (!ismainact) {
                        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // The payload key is passed as the URL unchanged, unlike type "3", which wraps
                    // it in a bookdetail path.
                    intent.putExtra("url", key)
                    context.startActivity(intent)
                }
                "10" -> {
                    intent = Intent( AppUtils.getAppPackageName()+ ".hs.act.ReceiverToViewActivity")
                    if (!ismainact) {
                        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // The key is forwarded under the extra name "id".
                    intent.putExtra("id", key)
                    context.startActivity(intent)
                }

                "11" -> {
                    intent = Intent( AppUtils.getAppPackageName()+ ".hs.act.MainCouponActivity")
                    if (!ismainact) {
                        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    intent.putExtra("key", key)
                    context.startActivity(intent)
                }

                "12" -> {
                    intent = Intent( AppUtils.getAppPackageName()+ ".hs.act.CouponsActivity")
                    if (!ismainact) {
                        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // No payload fields are passed to this screen.
                    context.startActivity(intent)
                }
                "13" -> {
                    // Same session reset as the receiver paths, but with no toast and no analytics
                    // event.
                    SpUtil.setLogin(false)
                    SpUtil.setUser(LoginResponse())
                    SpUtil.setUserInfo(UserInfo())
                    SpUtil.setLoginInfo("")
                    var bjyyb = BjyyBeanYewu3()
                    bjyyb.id = "532648787350438272"
                    bjyyb.name = "英语四级"
                    bjyyb.url = "532648787350438272"
                    MmkvUtils.getInstance().set_common_json2("选择学段bean", bjyyb)

                    intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LoginActivity")
                    if (!ismainact) {
                        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                }
                "16" -> {
                    try {
                        DataCleanManager.cleanDatabases(BaseApp.get())
                        DataCleanManager.cleanCustomCache(DownloadManager.downloadPath)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                }
                "17" -> {
                    intent = Intent( AppUtils.getAppPackageName()+ ".hs.act.DanCiPKMainActivity")
                    if (!ismainact) {
                        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                }
                "18" -> {
                    // Builds the selection bean from the payload. gradeKeyName fills both name and
                    // url. Example: gradeKey "g1" and gradeKeyName "N" give id "g1", name "N", url
                    // "N", and the extras gradeKey "g1" and gradeName "N".
                    var bjyyb = BjyyBeanYewu3()
                    bjyyb.id = gradeKey
                    bjyyb.name = gradeKeyName
                    bjyyb.url = gradeKeyName
                    // The bean is stored under a different key from the one the logout paths
                    // reset.
                    MmkvUtils.getInstance().set_common_json2("智能规划_选择学段bean", bjyyb)
                    MmkvUtils.getInstance()
                        .set_common("图书配套逐句精析位置", "图书配套")
                    intent = Intent(AppUtils.getAppPackageName() + ".hs.act.BookListActivityNew2")
                    intent.putExtra("gradeKey", bjyyb.id)
                    intent.putExtra("gradeName", bjyyb.name)
                    intent.putExtra("from", "PUSH")
                    intent.putExtra("智能规划布局切换", "首页-点击-智能规划")
                    // When BookListActivityNew2 is already in the stack, CLEAR_TOP with SINGLE_TOP
                    // reuses that instance and drops the screens above it instead of stacking a
                    // duplicate. The new task flag is set either way. When ismainact is true, no
                    // flags are set.
                    if (!ismainact) {
                        var isfind = false
                        // The list is fetched again on each pass, and the loop stops at the first
                        // activity whose local class name contains "BookListActivityNew2".
                        for (i in 0 until ActivityUtils.getActivityList().size) {
                            var classname = ActivityUtils.getActivityList()[i].localClassName
                            if (classname.contains("BookListActivityNew2")) {
                                isfind = true
                                break
                            }
                        }
                        if (isfind)
                            intent.flags =
                                (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        else
                            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)

                }

                else -> {

                }
            }
        }


        /**
         * Tracks "click_push". Any exception from the analytics SDK is ignored, so a tracking
         * failure never blocks the routing that follows.
         */
        fun saClick() {
            try {
                SensorsDataAPI.sharedInstance().track("click_push")
            } catch (e: java.lang.Exception) {
            }
        }

    }
}
