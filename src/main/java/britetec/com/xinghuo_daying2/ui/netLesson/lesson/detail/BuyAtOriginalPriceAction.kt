/*
 * Handles a tap on the original-price buy option in LessonDetailActivity1. It first sends
 * analytics events inside a try block whose errors are ignored, so a tracking failure never blocks
 * the purchase step. If the lesson is not owned and the user has agreed to the notice, it opens
 * the order-submit page for this lesson as a single item.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.content.Intent
import android.widget.Toast
import com.blankj.utilcode.util.AppUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

internal class BuyAtOriginalPriceAction(private val activity: LessonDetailActivity1) : Function0<Unit> {
    override fun invoke() {
        try {
            SensorsDataAPI.sharedInstance().track("ButtonClick_BuyAtOriginalPrice")
            val json = JSONObject()
            json.put("Button_copy", "原价购买")
            json.put("course_id", activity.detail?.netcoursekey)
            json.put("course_name", activity.detail?.title)
            SensorsDataAPI.sharedInstance().track("ButtonClick_BuyCourse", json)
            activity.detail?.let { activity.saClick(it, "立即购买") }
        } catch (e: Exception) {
        }

        // Any isown other than "1" counts as not owned and proceeds, including a null detail.
        if ("1" != activity.detail?.isown) {
            if (!activity.isAgreen()) {
                Toast.makeText(activity, "请先阅读并同意用户须知", Toast.LENGTH_SHORT).show()
            } else {
                val intentOfResult = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                // liveManagementKey is added only when fromType is non-empty. For example,
                // fromType "abc" appends "&liveManagementKey=abc", while null or "" appends
                // nothing.
                intentOfResult.putExtra("url",
                    "ordersubmit_new?goodsKey=${activity.key}&goodsNum=1&goodsType=2&isCart=0${if (!activity.fromType.isNullOrEmpty()) "&liveManagementKey=${activity.fromType}" else ""}")
                intentOfResult.putExtra("key", activity.key)
                activity.startActivity(intentOfResult)
            }

        }

    }
}
