package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import com.blankj.utilcode.util.AppUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

class BuyAtOriginalPriceAction(private val activity: LessonDetailActivity2) : () -> Unit {
    override fun invoke() {
        // Analytics errors are swallowed, so tracking cannot stop the purchase below.
        try {
            SensorsDataAPI.sharedInstance().track("ButtonClick_BuyAtOriginalPrice")

            val properties = JSONObject()
            properties.put("Button_copy", "原价购买")
            properties.put("course_id", activity.detail?.netcoursekey)
            properties.put("course_name", activity.detail?.title)
            SensorsDataAPI.sharedInstance().track("ButtonClick_BuyCourse", properties)
            activity.detail?.let {
                activity.saClick(it, "立即购买")
            }
        } catch (e: Exception) {
        }
        // Only a course that is not owned goes on to checkout, and the user must first accept the
        // terms.
        if ("1" != activity.detail?.isown) {
            if (activity.isAgreen()) {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                // With key "K1" and fromType "F" this gives
                // ordersubmit_new?goodsKey=K1&goodsNum=1&goodsType=2&isCart=0&liveManagementKey=F.
                // An empty fromType drops the last parameter.
                val url = "ordersubmit_new?goodsKey=" + activity.key +
                        "&goodsNum=1&goodsType=2&isCart=0" + if (!TextUtils.isEmpty(activity.fromType)) {
                    "&liveManagementKey=" + activity.fromType
                } else {
                    ""
                }
                intent.putExtra("url", url)
                intent.putExtra("key", activity.key)
                activity.startActivity(intent)
            } else {
                Toast.makeText(activity, "请先阅读并同意用户须知", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
