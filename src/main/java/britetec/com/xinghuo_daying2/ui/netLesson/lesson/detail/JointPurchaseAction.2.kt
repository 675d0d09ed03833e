package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.LessonDetail
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

class JointPurchaseAction(private val activity: LessonDetailActivity2, private val detail: LessonDetail) : () -> Unit {
    override fun invoke() {
        // The terms must be accepted before anything is tracked or opened.
        if (activity.isAgreen()) {
            activity.saClick(detail, "联报购买")
            try {
                val properties = JSONObject()
                properties.put("course_id", detail.netcoursekey)
                properties.put("course_name", detail.title)
                SensorsDataAPI.sharedInstance().track("ButtonClick_JointPurchase", properties)
            } catch (e: Exception) {
            }
            // With a joint program key, the joint-buy order page opens. Without one, the existing
            // order named by orderKey opens instead.
            if (!detail.jointProgramKey.isNullOrBlank()) {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                // With key "K1" and jointProgramKey "J1" this gives
                // jointbuy?goodsKey=K1&goodsNum=1&goodsType=2&isCart=0&jointProgramKey=J1.
                // &liveManagementKey is added only when fromType is set.
                val url = "jointbuy?goodsKey=" + activity.key +
                        "&goodsNum=1&goodsType=2&isCart=0&jointProgramKey=" + detail.jointProgramKey + if (!TextUtils.isEmpty(activity.fromType)) {
                    "&liveManagementKey=" + activity.fromType
                } else {
                    ""
                }
                intent.putExtra("url", url)
                intent.putExtra("assembleKey", detail.assembleKey)
                intent.putExtra("lessonKey", activity.key)
                intent.putExtra("key", activity.key)
                activity.startActivity(intent)
            } else {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                val url = "orderdetail?orderId=" + detail.orderKey + if (!TextUtils.isEmpty(activity.fromType)) {
                    "&liveManagementKey=" + activity.fromType
                } else {
                    ""
                }
                intent.putExtra("url", url)
                intent.putExtra("key", activity.key)
                activity.startActivity(intent)
            }
        } else {
            Toast.makeText(activity, "请先阅读并同意用户须知", Toast.LENGTH_SHORT).show()
        }
    }
}
