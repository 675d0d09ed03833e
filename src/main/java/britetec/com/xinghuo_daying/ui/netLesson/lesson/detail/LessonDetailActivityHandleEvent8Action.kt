/*
 * Handles the main action button on the lesson detail screen. It reads the loaded detail and walks
 * an ordered chain of state checks, where the first match wins. Depending on the state, it opens
 * an order page in PostActivity, asks the presenter for an appointment or a free enrolment, jumps
 * to a mini program, opens the owned-lesson screen, or does nothing. A null detail does nothing.
 */
package britetec.com.xinghuo_daying.ui.netLesson.lesson.detail

import android.text.TextUtils
import android.widget.Toast
import org.jetbrains.anko.startActivity
import com.pelvivel.appcommon.webviews.PostActivity
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.MineLessonKYActivity
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.MineLessonActivity
import britetec.com.xinghuo_daying.utlis.WxMini

internal class LessonDetailActivityHandleEvent8Action(private val detailActivity: LessonDetailActivity) : () -> Unit {
    override fun invoke() {
        val activity = detailActivity
        val netDetail = activity.detail
        netDetail?.let {
            // Because && binds tighter than ||, this matches a not-owned lesson whose dpState is
            // "21" or "11"; only this branch also passes dpKey and dpOrderKey to the order page.
            if (it.dpState == "21" && it.isown == "0" || it.dpState == "11" && it.isown == "0") {
                val isCanClick = activity.isAgreen
                if (!isCanClick) {
                    Toast.makeText(activity, "请先阅读并同意用户须知", Toast.LENGTH_SHORT).show()
                    return
                }
                detailActivity.saClick(it,"购买")
                // For example, a fromType of "abc" appends "&liveManagementKey=abc", while an
                // empty or null fromType appends nothing.
                val liveManagement = if (TextUtils.isEmpty(activity.fromType)) "" else "&liveManagementKey=${activity.fromType}"
                activity.startActivity<PostActivity>("url" to "ordersubmit?dpKey=${it.dpKey}&dpOrderKey=${it.dpOrderKey}&goodsKey=${activity.key}&goodsNum=1&goodsType=2&isCart=0$liveManagement")
            } else if (it.dpState == "20" && it.isown == "0"
                    || it.isown == "0" && it.isAppointedNet() == "1" && it.isAppointment() == "1"
                    || "3.1" == activity.type && it.state == "1") {
                // nothing to do in these states
            } else if (it.isown == "0" && it.isAppointment() == "1") {
                // The branch above already catches isAppointedNet "1", so this runs only for a
                // not-owned appointment lesson whose isAppointedNet is not "1"; the presenter
                // result goes to the callback.
                if (!detailActivity.isAgreen) {
                    Toast.makeText(activity, "请先阅读并同意用户须知", Toast.LENGTH_SHORT).show()
                    return
                }
                activity.presenter.addShoppingAppointment(activity.key, LessonDetailActivityHandleEvent8Callback1(detailActivity,it))
            } else if ((it.isown == "0" || it.iseffect == "1") && it.isSoldOut() == "0") {
                // An owned lesson also reaches here when iseffect is "1", as long as it is not
                // sold out.
                if (!detailActivity.isAgreen) {
                    Toast.makeText(activity, "请先阅读并同意用户须知", Toast.LENGTH_SHORT).show()
                    return
                }
                // 购买或免费领取课程
                if (it.chargetype == "0" || it.isLimitFree() == "1") {
                    activity.saClick(it, "领取免费课程")
                    // When courseIsJump is "1", free enrolment goes to the WeChat mini program
                    // page for this lesson key instead of through the presenter call.
                    if (it.courseIsJump == "1") {
                        val gh_id = "YOUR_WX_MINI_ORIGINAL_ID"
                        val path = "pages/courseNewDetail/courseNewDetail?key=${activity.key}"
                        WxMini.goWxMini(activity, gh_id, path)
                    } else {
                        activity.presenter.freeBuyNetCourse(detailActivity.key, LessonDetailActivityHandleEvent8Callback2(detailActivity,it))
                    }
                } else {
                    activity.saClick(it, "购买")
                    val liveManagement = if (TextUtils.isEmpty(detailActivity.fromType)) "" else "&liveManagementKey=${detailActivity.fromType}"
                    detailActivity.startActivity<PostActivity>("url" to "ordersubmit?goodsKey=${detailActivity.key}&source=${detailActivity.source}&bussinessKey=${detailActivity.bussinessKey}&goodsNum=1&goodsType=2&isCart=0$liveManagement")
                }
            } else if (it.isown == "1" && it.iseffect != "1") {
                // This is reached for an owned lesson whose iseffect is not "1"; form "5" opens
                // MineLessonKYActivity, and any other form opens MineLessonActivity.
                if (it.form == "5") {
                    activity.startActivity<MineLessonKYActivity>("key" to detailActivity.key)
                } else {
                    activity.startActivity<MineLessonActivity>("key" to detailActivity.key)
                }
                return
            }
        }
    }
}
