/*
 * Secondary buy action: unless the detail's isown is "1", it requires the user-notice agreement
 * and then opens the order page in PostActivity, adding liveManagementKey only when fromType is
 * non-empty.
 */
package britetec.com.xinghuo_daying.ui.netLesson.lesson.detail

import android.text.TextUtils
import android.widget.Toast
import org.jetbrains.anko.startActivity
import com.pelvivel.appcommon.webviews.PostActivity

internal class LessonDetailActivityHandleEvent9Action(private val detailActivity: LessonDetailActivity) : () -> Unit {
    override fun invoke() {
        val netDetail = detailActivity.detail
        // A detail that has not loaded yet (null) also fails this check, so the order page can
        // open without it.
        if ("1" != netDetail?.isown) {
            if (!detailActivity.isAgreen) {
                Toast.makeText(detailActivity, "请先阅读并同意用户须知", Toast.LENGTH_SHORT).show()
                return
            }
            val liveManagement = if (TextUtils.isEmpty(detailActivity.fromType)) "" else "&liveManagementKey=${detailActivity.fromType}"
            detailActivity.startActivity<PostActivity>("url" to "ordersubmit?goodsKey=${detailActivity.key}&goodsNum=1&goodsType=2&isCart=0$liveManagement")
        }
    }
}
