/*
 * Handles the joint-purchase button for a given lesson detail. After the notice check, it records
 * a click and an analytics event. It then starts the PostActivity action, either on the joint-buy
 * page when the detail has a joint program key, or on the existing order's detail page otherwise.
 * Both paths pass the activity key and, when fromType is non-empty, a liveManagementKey.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.LessonDetail
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject
import android.widget.Toast

internal class JointPurchaseAction(private val activity: LessonDetailActivity1,private val detail: LessonDetail):Function0<Unit>{
    override fun invoke() {
        if (!activity.isAgreen()) {
            Toast.makeText(activity, "请先阅读并同意用户须知", Toast.LENGTH_SHORT).show()
        } else {
            activity.saClick(detail, "联报购买")
            // Tracking errors are ignored so that navigation below still happens.
            try {
                val json = JSONObject()
                json.put("course_id", detail.netcoursekey)
                json.put("course_name", detail.title)
                SensorsDataAPI.sharedInstance().track("ButtonClick_JointPurchase", json)
            } catch (e: Exception) {
            }
            // A null, empty or whitespace-only jointProgramKey takes the order-detail branch keyed
            // by orderKey.
            if (!detail.jointProgramKey.isNullOrBlank()) {
                val intentOfResult = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                intentOfResult.putExtra("url", "jointbuy?goodsKey=${activity.key}&goodsNum=1&goodsType=2&isCart=0&jointProgramKey=${detail.jointProgramKey}${if (!activity.fromType.isNullOrEmpty()) "&liveManagementKey=${activity.fromType}" else ""}")
                // assembleKey is forwarded as it is and may be null.
                intentOfResult.putExtra("assembleKey", detail.assembleKey)
                intentOfResult.putExtra("lessonKey", activity.key)
                intentOfResult.putExtra("key", activity.key)
                activity.startActivity(intentOfResult)
            } else {
                val intentOfResult = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                intentOfResult.putExtra("url", "orderdetail?orderId=${detail.orderKey}${if (!activity.fromType.isNullOrEmpty()) "&liveManagementKey=${activity.fromType}" else ""}")
                intentOfResult.putExtra("key", activity.key)
                activity.startActivity(intentOfResult)
            }
        }
    }
}
