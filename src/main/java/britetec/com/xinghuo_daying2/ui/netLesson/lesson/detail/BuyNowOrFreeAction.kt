/*
 * Runs when the buy button is tapped on the course detail screen, and does nothing until
 * activity.detail has loaded. It logs analytics based on the button's label. Then, if the course
 * can be acquired and the user has accepted the notice, it either opens the order page for a paid
 * course or claims a free one through the presenter, whose result AssembleTeamCallback handles.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.content.Intent
import android.text.TextUtils
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.AppUtils
import com.pelvivel.appcommon.WxMini
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject
import britetec.com.xinghuo_daying2.R

class BuyNowOrFreeAction(private val activity: LessonDetailActivity2) : () -> Unit {
    override fun invoke() {
        val detail = activity.detail
        if (detail == null) {
            return
        }
        try {
            // Which events are logged depends on the button's current text, so any label other
            // than these two logs nothing.
            if (activity.findViewById<TextView>(R.id.btn_buy).text == "立即购买") {//立即购买
                SensorsDataAPI.sharedInstance().track("ButtonClick_BuyItNow_Course")
                val properties = JSONObject()
                properties.put("Button_copy", activity.findViewById<TextView>(R.id.btn_buy).text)
                properties.put("course_id", detail.netcoursekey)
                properties.put("course_name", detail.title)
                SensorsDataAPI.sharedInstance().track("ButtonClick_BuyCourse", properties)
            }
            if (activity.findViewById<TextView>(R.id.btn_buy).text == "免费领取") {
                val properties = JSONObject()
                properties.put("course_id", detail.netcoursekey)
                properties.put("course_name", detail.title)
                SensorsDataAPI.sharedInstance().track("ButtonClick_GetItForFree", properties)
            }
        } catch (e: Exception) {
        }
        // Example: after a free claim sets isown to "1" and iseffect to "0", this is false and the
        // tap is ignored. A course whose isSoldOut is not "0" is ignored the same way.
        if ((detail.isown == "0" || detail.iseffect == "1") && detail.isSoldOut == "0") {
            if (activity.isAgreen()) {
                // A chargetype of "0", or an isLimitFree of "1", sends the tap to the free branch.
                if (detail.chargetype != "0" && detail.isLimitFree != "1") {
                    activity.saClick(detail, "立即购买")
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                    // The liveManagementKey parameter is added only when fromType is non-empty.
                    val url = "ordersubmit_new?goodsKey=" + activity.key + "&source=" + activity.source + "&bussinessKey=" + activity.bussinessKey +
                            "&goodsNum=1&goodsType=2&isCart=0" + (if (!TextUtils.isEmpty(activity.fromType)) "&liveManagementKey=" + activity.fromType else "")
                    intent.putExtra("url", url)
                    intent.putExtra("key", activity.key)
                    intent.putExtra("lessonKey", detail.netcoursekey)
                    activity.startActivity(intent)
                } else {//免费领取
                    activity.saClick(detail, "免费领取")
                    // When courseIsJump is "1", the mini program opens and the method returns
                    // before freeBuyNetCourse is called.
                    if (detail.courseIsJump == "1") {
                        WxMini.goWxMini(activity, "YOUR_WX_MINI_PROGRAM_ID", "pages/courseNewDetail/courseNewDetail?key=" + activity.key)
                        return
                    }
                    activity.presenter.freeBuyNetCourse(activity.key, AssembleTeamCallback(activity, detail))
                }
            } else {
                Toast.makeText(activity, "请先阅读并同意用户须知", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
