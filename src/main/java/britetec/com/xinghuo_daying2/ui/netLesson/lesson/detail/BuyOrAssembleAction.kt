/*
 * Starts the group-buy flow for a course once the user-notice agreement check passes. With no
 * order key yet, it opens the order-submit page for a new group order. Otherwise it opens the
 * order-detail page for the existing order. Both branches target the same PostActivity action and
 * pass the course key as "key".
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.LessonDetail

/**
 * 拼团购买：未下单时进入下单页，已下单时进入订单详情。
 **/
internal class BuyOrAssembleAction(private val activity: LessonDetailActivity1, private val detail: LessonDetail) : () -> Unit {
    override fun invoke() {
        if (!activity.isAgreen()) {
            Toast.makeText(activity, "请先阅读并同意用户须知", Toast.LENGTH_SHORT).show()
            return
        }
        // A null orderKey and an empty one both count as not yet ordered.
        if (detail.orderKey.isNullOrEmpty()) {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
            // The assembleKey goes both into the URL and into its own extra. fromType is not used
            // in this branch.
            intent.putExtra("url",
                    "ordersubmit_new?goodsKey=" + activity.key
                            + "&goodsNum=1&goodsType=2&isCart=0&assembleKey=" + detail.assembleKey)
            intent.putExtra("assembleKey", detail.assembleKey)
            intent.putExtra("lessonKey", activity.key)
            intent.putExtra("key", activity.key)
            activity.startActivity(intent)
        } else {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
            intent.putExtra("url", "orderdetail?orderId=" + detail.orderKey + if (!TextUtils.isEmpty(activity.fromType)) "&liveManagementKey=" + activity.fromType else "")
            intent.putExtra("key", activity.key)
            activity.startActivity(intent)
        }
    }

}
