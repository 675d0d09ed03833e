/*
 * Handles a tap on the lesson detail's buy button. It first sends Sensors analytics events chosen
 * by the button's current label. It then uses the loaded LessonDetail's string flags to pick
 * exactly one action: open the order page with or without dp keys, book an appointment, claim a
 * free course, open the user's course list, or do nothing. The order, appointment and free-claim
 * paths all return early with a toast unless owner.isAgreen is true.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.content.Intent
import android.text.TextUtils
import android.widget.TextView
import android.widget.Toast

import com.blankj.utilcode.util.AppUtils
import com.pelvivel.appcommon.WxMini
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import org.jetbrains.anko.startActivity
import org.json.JSONObject

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.MineLessonKYActivity
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.MineLessonActivity
import britetec.com.xinghuo_daying2.xiaobaiban.MineLessonXBActivity

/**
 * Used as a plain function object, so the activity can store it as a click handler; all state is
 * read from the owner at tap time.
 */
internal class LessonDetailBuyAction(private val owner: LessonDetailActivity) : () -> Unit {
    override fun invoke() {
        // When the activity has not loaded its detail yet, the tap does nothing, and no analytics
        // events are sent either.
        owner.detail?.let { lessonDetail ->
            try {
                // The label is compared by exact text, so a label with extra characters sends
                // neither event; both this block and the next one read the label again with
                // findViewById.
                if (owner.findViewById<TextView>(R.id.btn_buy).text == "立即购买") {
                    SensorsDataAPI.sharedInstance().track("ButtonClick_BuyItNow_Course")
                    val p = JSONObject()
                    p.put("Button_copy", owner.findViewById<TextView>(R.id.btn_buy).text)
                    p.put("course_id", lessonDetail.netcoursekey)
                    p.put("course_name", lessonDetail.title)
                    SensorsDataAPI.sharedInstance().track("ButtonClick_BuyCourse", p)
                }

                // This is a separate if rather than an else, but the two labels differ, so at most
                // one of the two blocks sends its events.
                if (owner.findViewById<TextView>(R.id.btn_buy).text == "免费领取") {
                    val p = JSONObject()
                    p.put("course_id", lessonDetail.netcoursekey)
                    p.put("course_name", lessonDetail.title)
                    SensorsDataAPI.sharedInstance().track("ButtonClick_GetItForFree", p)
                }
            } catch (e: Exception) {
            }
            //点击立即购买(政策内)时，追加dpKey和dpOrderKey字段
            if ((lessonDetail.dpState == "21" || lessonDetail.dpState == "11") && lessonDetail.isown == "0") {
                // This branch is checked first, so an unowned course with dpState "21" or "11"
                // always goes to the dp order page, whatever isAppointment or chargetype hold.
                if (!owner.isAgreen) {
                    Toast.makeText(owner, "请先阅读并同意用户须知", Toast.LENGTH_SHORT).show()
                    return
                }
                owner.saClick(lessonDetail, "立即购买")
                // The intent action is built from the running package name, so it only resolves to
                // an activity that declares this action in the same app.
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                // The liveManagementKey parameter is appended only when fromType is non-empty. For
                // example, with key "k1" and an empty fromType, the URL ends at "isCart=0".
                intent.putExtra(
                    "url",
                    "ordersubmit?dpKey=" + lessonDetail.dpKey + "&dpOrderKey=" + lessonDetail.dpOrderKey + "&goodsKey=" + owner.key + "&goodsNum=1&goodsType=2&isCart=0" + if (!TextUtils.isEmpty(owner.fromType)) "&liveManagementKey=" + owner.fromType else ""
                )
                owner.startActivity(intent)
            } else if ((lessonDetail.dpState == "20") && lessonDetail.isown == "0" || lessonDetail.isown == "0" && lessonDetail.isAppointedNet == "1" && lessonDetail.isAppointment == "1" || "3.1" == owner.type && lessonDetail.state == "1") {
                //这些情况下点击不做处理

            } else if (lessonDetail.isown == "0" && lessonDetail.isAppointment == "1") {
                // Reached only for an unowned course with isAppointment "1" that the earlier no-op
                // case did not catch. For example, isAppointedNet "1" goes to the no-op case
                // instead of booking again.
                if (!owner.isAgreen) {
                    Toast.makeText(owner, "请先阅读并同意用户须知", Toast.LENGTH_SHORT).show()
                    return
                }
                //课程预约
                owner.presenter.addShoppingAppointment(owner.key, AddShoppingAppointmentCallback(owner, lessonDetail))
            } else {
                // Both unowned and owned-but-effective courses enter here, as long as isSoldOut is
                // "0". An unowned sold-out course falls through both branches and nothing happens.
                if ((lessonDetail.isown == "0" || lessonDetail.iseffect == "1") && lessonDetail.isSoldOut == "0") {
                    if (!owner.isAgreen) {
                        Toast.makeText(owner, "请先阅读并同意用户须知", Toast.LENGTH_SHORT).show()
                        return
                    }
                    // A course counts as paid only if chargetype is not "0" and isLimitFree is not
                    // "1". For example, chargetype "2" with isLimitFree "1" takes the free-claim
                    // path.
                    if (lessonDetail.chargetype != "0" && lessonDetail.isLimitFree != "1") {//价格不是0立即购买
                        owner.saClick(lessonDetail, "立即购买")
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                        intent.putExtra(
                            "url",
                            "ordersubmit?goodsKey=" + owner.key + "&source=" + owner.source + "&bussinessKey=" + owner.bussinessKey + "&goodsNum=1&goodsType=2&isCart=0" + if (!TextUtils.isEmpty(owner.fromType)) "&liveManagementKey=" + owner.fromType else ""
                        )
                        owner.startActivity(intent)
                    } else {//价格是0免费领取
                        owner.saClick(lessonDetail, "免费领取")
                        // With courseIsJump "1", the free claim opens a WeChat mini program page
                        // for this key instead of calling the presenter.
                        if (lessonDetail.courseIsJump == "1") {
                            val path = "pages/courseNewDetail/courseNewDetail?key=" + owner.key
                            WxMini.goWxMini(owner, "WX_MINI_PROGRAM_ID", path)
                        } else {
                            //点击免费领取操作
                            owner.presenter.freeBuyNetCourse(owner.key, FreeBuyNetCourseCallback(owner, lessonDetail))
                        }
                    }
                } else if (lessonDetail.isown == "1" && lessonDetail.iseffect != "1") {//已拥有但已失效的课程，跳转到我的课程
                    // The course list screen is chosen by form: "5" and "6" each have their own
                    // activity, and any other value, including null, opens MineLessonActivity.
                    if (lessonDetail.form == "5") {
                        owner.startActivity<MineLessonKYActivity>("key" to owner.key)
                    } else if (lessonDetail.form == "6") {
                        owner.startActivity<MineLessonXBActivity>("key" to owner.key)
                    } else {
                        owner.startActivity<MineLessonActivity>("key" to owner.key)
                    }
                }
            }
        }

    }
}
