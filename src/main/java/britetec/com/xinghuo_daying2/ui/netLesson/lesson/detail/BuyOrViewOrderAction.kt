/*
 * Runs when the buy-or-view-order button on the lesson detail screen is tapped. It first checks
 * that the user has agreed to the notice, then opens the web post activity. It goes to a new order
 * submission page or to the existing order's detail page, depending on whether the lesson detail
 * has an order key.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.LessonDetail

internal class BuyOrViewOrderAction(private val activity: LessonDetailActivity2, private val detail: LessonDetail) : () -> Unit by action@{
    if (!activity.isAgreen()) {
        Toast.makeText(activity, "请先阅读并同意用户须知", Toast.LENGTH_SHORT).show()
        return@action
    }
    /**
     * A null or empty orderKey means there is no order yet, so a new order is submitted with
     * goodsNum=1 and the detail's assembleKey.
     */
    if (detail.orderKey.isNullOrEmpty()) {
        val intent1 = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
        intent1.putExtra("url", "ordersubmit_new?goodsKey=${activity.key}&goodsNum=1&goodsType=2&isCart=0&assembleKey=${detail.assembleKey}")
        intent1.putExtra("assembleKey", detail.assembleKey)
        intent1.putExtra("lessonKey", activity.key)
        intent1.putExtra("key", activity.key)
        activity.startActivity(intent1)
    } else {
        val intent1 = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
        // liveManagementKey is appended only when fromType is non-empty, e.g. orderKey "A1" with
        // an empty fromType gives "orderdetail?orderId=A1".
        intent1.putExtra("url", "orderdetail?orderId=${detail.orderKey}${if (TextUtils.isEmpty(activity.fromType)) "" else "&liveManagementKey=${activity.fromType}"}")
        intent1.putExtra("key", activity.key)
        activity.startActivity(intent1)
    }
}
