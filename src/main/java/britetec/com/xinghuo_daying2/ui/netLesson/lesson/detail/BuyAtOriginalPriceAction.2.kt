/*
 * Handles the full-price purchase button. It first sends analytics events for the click, then
 * stops if the course detail has isown equal to "1" or the user has not agreed to the user notice.
 * Otherwise it opens the order-submit page for the activity's current course key.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import com.blankj.utilcode.util.AppUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * 原价购买：上报埋点，未购买时在同意用户须知后进入下单页。
 **/
internal class BuyAtOriginalPriceAction(private val activity: LessonDetailActivity1) : () -> Unit {
    override fun invoke() {
        // Any exception thrown while building or sending the tracking data is caught and ignored,
        // so the purchase steps below still run.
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

        // This ownership check comes after tracking, so the click is reported even when no order
        // page opens.
        if ("1" == activity.detail?.isown) {
            return
        }
        if (!activity.isAgreen()) {
            Toast.makeText(activity, "请先阅读并同意用户须知", Toast.LENGTH_SHORT).show()
            return
        }
        // The order URL always asks for one item of goodsType 2 with isCart 0. liveManagementKey
        // is appended only when fromType is non-empty.
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
        intent.putExtra("url",
                "ordersubmit_new?goodsKey=" + activity.key
                        + "&goodsNum=1&goodsType=2&isCart=0" + (if (!TextUtils.isEmpty(activity.fromType)) "&liveManagementKey=" + activity.fromType else ""))
        intent.putExtra("key", activity.key)
        activity.startActivity(intent)

    }

}
