/*
 * Handles buying a lesson at its original price. It records analytics events first. Then, unless
 * the lesson is already owned, it checks the agreement and opens the order submission page in the
 * web post activity. Lesson data is read from the activity's current detail on each call.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import com.blankj.utilcode.util.AppUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

internal class BuyOriginalPriceAction(private val activity: LessonDetailActivity2) : () -> Unit by action@{
    /**
     * Any exception from tracking is caught here, so the purchase steps below still run.
     */
    try {
        SensorsDataAPI.sharedInstance().track("ButtonClick_BuyAtOriginalPrice")
        SensorsDataAPI.sharedInstance().track("ButtonClick_BuyCourse", JSONObject().apply {
            put("Button_copy", "原价购买")
            put("course_id", activity.detail?.netcoursekey)
            put("course_name", activity.detail?.title)
        })
        activity.detail?.let { activity.saClick(it, "立即购买") }
    } catch (e: Exception) {
    }
    /**
     * A null detail also passes this check and leads to order submission.
     */
    if ("1" != activity.detail?.isown) {
        if (!activity.isAgreen()) {
            Toast.makeText(activity, "请先阅读并同意用户须知", Toast.LENGTH_SHORT).show()
            return@action
        }
        val intent1 = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
        intent1.putExtra("url", "ordersubmit_new?goodsKey=${activity.key}&goodsNum=1&goodsType=2&isCart=0${if (TextUtils.isEmpty(activity.fromType)) "" else "&liveManagementKey=${activity.fromType}"}")
        intent1.putExtra("key", activity.key)
        activity.startActivity(intent1)
    }
}
