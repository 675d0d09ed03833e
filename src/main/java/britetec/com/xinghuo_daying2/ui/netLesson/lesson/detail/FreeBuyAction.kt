/*
 * Handles the main buy button on the lesson detail page. It reads the button's current label to
 * decide which analytics events to send. Then, if the lesson can be taken and the notice is
 * agreed, it either claims the lesson for free or opens order submission. A free claim goes either
 * to a WeChat mini program page or to the presenter's free-claim request, whose result
 * ShowFreeClaimResult applies.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.content.Intent
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.AppUtils
import com.pelvivel.appcommon.WxMini
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject
import britetec.com.xinghuo_daying2.R

internal class FreeBuyAction(private val activity: LessonDetailActivity1) : Function0<Unit>{
    override fun invoke() {
        // A null detail makes the whole tap do nothing, including analytics.
        activity.detail?.let { detail ->
            try {
                // Events are chosen by comparing the visible label with fixed texts, so changing
                // the button text changes which events fire.
                if (activity.findViewById<TextView>(R.id.btn_buy).text == "立即购买") {
                    SensorsDataAPI.sharedInstance().track("ButtonClick_BuyItNow_Course")
                    val json = JSONObject()
                    json.put("Button_copy", activity.findViewById<TextView>(R.id.btn_buy).text)
                    json.put("course_id", detail.netcoursekey)
                    json.put("course_name", detail.title)
                    SensorsDataAPI.sharedInstance().track("ButtonClick_BuyCourse", json)
                }
                if (activity.findViewById<TextView>(R.id.btn_buy).text == "免费领取") {
                    val json = JSONObject()
                    json.put("course_id", detail.netcoursekey)
                    json.put("course_name", detail.title)
                    SensorsDataAPI.sharedInstance().track("ButtonClick_GetItForFree", json)
                }

            } catch (e: Exception) {
            }
            // The flow continues when isown is "0" or iseffect is "1", and only while isSoldOut is
            // "0". For example, isown "1", iseffect "1" and isSoldOut "0" still continue, while
            // any other isSoldOut stops here.
            if ((detail.isown == "0" || detail.iseffect == "1") && detail.isSoldOut == "0") {
                if (!activity.isAgreen()) {
                    Toast.makeText(activity, "请先阅读并同意用户须知", Toast.LENGTH_SHORT).show()
                } else {
                    // Either chargetype "0" or isLimitFree "1" is enough for the lesson to be
                    // treated as free.
                    if ((detail.chargetype == "0" || detail.isLimitFree == "1")) {
                        activity.saClick(detail, "免费领取")
                        // When courseIsJump is "1", the user is sent to the mini program page for
                        // this key and no server claim is made.
                        if (detail.courseIsJump == "1") {
                            val miniPath = "pages/courseNewDetail/courseNewDetail?key=${activity.key}"
                            WxMini.goWxMini(activity, "YOUR_WX_MINI_PROGRAM_ID", miniPath)
                        } else {
                            activity.presenter.freeBuyNetCourse(activity.key, ShowFreeClaimResult(activity,detail))
                        }
                    } else {
                        activity.saClick(detail, "立即购买")
                        val intentOfResult = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                        // Unlike the original-price path, this order URL also carries source and
                        // bussinessKey, and the intent adds lessonKey.
                        intentOfResult.putExtra("url", "ordersubmit_new?goodsKey=${activity.key}&source=${activity.source}&bussinessKey=${activity.bussinessKey}&goodsNum=1&goodsType=2&isCart=0${if (!activity.fromType.isNullOrEmpty()) "&liveManagementKey=${activity.fromType}" else ""}")
                        intentOfResult.putExtra("key", activity.key)
                        intentOfResult.putExtra("lessonKey", detail.netcoursekey)
                        activity.startActivity(intentOfResult)
                    }

                }
            }
        }
    }
}
