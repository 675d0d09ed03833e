/*
 * Starts a group purchase in PostActivity, but only after the user has agreed to the notice;
 * otherwise it shows a reminder toast.
 */
package britetec.com.xinghuo_daying.ui.netLesson.lesson.detail

import android.text.TextUtils
import android.widget.Toast

import com.example.libxhnet.oldapi.bean.LessonDetail

import org.jetbrains.anko.startActivity

import com.pelvivel.appcommon.webviews.PostActivity

/**
 * 拼团购买 Lambda 项
 */
internal class JointBuyAction(private val activity: LessonDetailActivity, private val detail: LessonDetail) : Function0<Unit> {
    override fun invoke() {
        if (!activity.isAgreen) {
            Toast.makeText(activity, "请先阅读并同意用户须知", Toast.LENGTH_SHORT).show()
        } else {
            // A non-blank jointProgramKey goes to the jointbuy page with one unit of goods type 2.
            // It adds liveManagementKey from fromType when fromType is not empty.
            if (!detail.jointProgramKey.isNullOrBlank())
                activity.startActivity<PostActivity>("url" to "${"jointbuy?goodsKey=" + activity.key}&goodsNum=1&goodsType=2&isCart=0&jointProgramKey=" + detail.jointProgramKey + if (!TextUtils.isEmpty(activity.fromType)) "&liveManagementKey=" + activity.fromType else "", "assembleKey" to detail.assembleKey, "lessonKey" to activity.key)
            else {
                // With no joint program, an empty orderKey submits a new order tied to
                // assembleKey. An existing orderKey opens that order's detail instead, again with
                // an optional liveManagementKey.
                if (detail.orderKey.isNullOrEmpty())
                    activity.startActivity<PostActivity>("url" to "${"ordersubmit?goodsKey=" + activity.key}&goodsNum=1&goodsType=2&isCart=0&assembleKey=" + detail.assembleKey, "assembleKey" to detail.assembleKey, "lessonKey" to activity.key)
                else
                    activity.startActivity<PostActivity>("url" to "orderdetail?orderId=${detail.orderKey}" + if (!TextUtils.isEmpty(activity.fromType)) "&liveManagementKey=" + activity.fromType else "")
            }
        }
    }
}
