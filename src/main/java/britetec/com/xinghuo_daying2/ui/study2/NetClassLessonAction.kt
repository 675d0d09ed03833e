/*
 * Runs one action on a course, chosen by the type code. Depending on the type, it opens a web page
 * or lesson screen, asks a presenter for activation code, question bank or class data, or checks
 * calendar permissions before a confirm or denied callback runs. Each intent has no class, only an
 * action string made of the app package name plus a fixed suffix. Branches are tried in order, so
 * type 1 wins before the effect check, and type 0 counts only when lesson.iseffect is not "1".
 * Every other case, including type 0 with iseffect "1" and any type outside 0 to 7, ends in the
 * expired-course toast.
 */
package britetec.com.xinghuo_daying2.ui.study2

import android.Manifest
import android.content.Intent

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.libxhnet.WEB_BASE_URL
import com.example.libxhnet.oldapi.bean.MyBookLesson
import com.example.libxhutils.utils.PermissionUtlis

import kotlin.jvm.internal.Ref

internal class NetClassLessonAction(
    private val type: Int,
    private val lesson: MyBookLesson,
    private val fragment: StudyF21,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        when {
            1 == type -> {
                // Because the intent names only an action string, an activity in the app must
                // answer that action, or startActivity throws. The url here is relative, with no
                // base prefix.
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                intent.putExtra("url", "preferential/proClassScore?id=" + lesson.key)
                fragment.startActivity(intent)
            }
            "1" != lesson.iseffect && 0 == type -> {
                // Forms "5" and "6" each open their own lesson screen. For other forms,
                // enableJumpBettingAgreement decides between the agreement web page and the plain
                // lesson screen.
                if (lesson.form == "5") {
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.MineLessonKYActivity")
                    intent.putExtra("key", lesson.key)
                    fragment.startActivity(intent)
                } else if (lesson.form == "6") {
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.MineLessonXBActivity")
                    intent.putExtra("key", lesson.key)
                    fragment.startActivity(intent)
                } else if (lesson.enableJumpBettingAgreement) {
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                    intent.putExtra("url", "quickPack/VAMAgreement?netCourseKey=" + lesson.key)
                    // This is the only PostActivity launch in this class that sets the
                    // isfullScreen and islandscape extras, both false.
                    intent.putExtra("isfullScreen", false)
                    intent.putExtra("islandscape", false)
                    fragment.startActivity(intent)
                } else {
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.MineLessonActivity")
                    intent.putExtra("key", lesson.key)
                    fragment.startActivity(intent)
                }
            }
            2 == type -> {
                //                    激活码
                if (lesson.trilateralActivationCodeStatus == "3") {
                    fragment.set_pop22(
                        fragment.requireActivity(),
                        lesson.trilateralActivationCodeToast
                    )
                } else {
                    fragment.presenter.getviewActivationCode(
                        lesson.trilateralActivationCode,
                        ActivationCodeResult(fragment),
                        ActivationCodeError
                    )
                }
            }
            // presenter1 is nullable, so when it is null this tap does nothing.
            3 == type -> {
                //                    题库
                fragment.presenter1?.gettiku2(lesson.key)
            }
            4 == type -> {
                //                    网课退款
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                // Unlike the type 1 branch, this url starts with WEB_BASE_URL.
                intent.putExtra("url", WEB_BASE_URL + "quickPack/refound?netCourseKey=" + lesson.key)
                fragment.startActivity(intent)
            }
            5 == type -> {
                //                    添加日历
                val message = Ref.ObjectRef<String>()
                message.element = "将该课程下未开始的全部直播添加到本设备日历，不错过每一节课。"
                // Sync status "1" pairs the permission check with the add callbacks, and "2" with
                // the update callbacks. Any other status, null included, does nothing at all.
                if ("1" == lesson.calendarSyncStatus) {
                    // READ_CALENDAR and WRITE_CALENDAR are checked in one call, with the confirm
                    // callback and the denied callback passed after the permission array.
                    PermissionUtlis.checkPermissions(
                        fragment.requireActivity(),
                        arrayOf(
                            Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR
                        ), CalendarAddConfirm(fragment, lesson), CalendarAddDenied(
                            message, fragment, position, lesson
                        )
                    )
                } else if ("2" == lesson.calendarSyncStatus) {
                    PermissionUtlis.checkPermissions(
                        fragment.requireActivity(),
                        arrayOf(
                            Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR
                        ), CalendarUpdateConfirm(fragment, lesson), CalendarUpdateDenied(
                            lesson, fragment, message, position
                        )
                    )
                }
            }
            // Unlike type 5, this branch checks the same permissions without looking at
            // calendarSyncStatus, and its denied callback gets no message holder.
            6 == type -> {
                //                    课程日历
                PermissionUtlis.checkPermissions(
                    fragment.requireActivity(),
                    arrayOf(
                        Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR
                    ), CalendarSyncConfirm(fragment, lesson), CalendarSyncDenied(
                        fragment, lesson, position
                    )
                )
            }
            7 == type -> {
                // A null key gives the text "null" rather than failing, because toString() on a
                // null receiver returns "null". The same holds for xdyBindCourseKey.
                fragment.presenter.getclassa1(
                    lesson.key?.toString().toString(), lesson.xdyBindCourseKey?.toString().toString(), ClassAResult(fragment),
                    ClassAFailed
                )
            }
            else -> ToastUtils.showLong("该网课已过期")
        }
    }
}
