package britetec.com.xinghuo_daying2.ui.study2

import com.example.libxhnet.oldapi.bean.MyBookLesson
import kotlin.jvm.internal.Ref

/*
 * The steps NetClassLessonAction hands on, under the names it calls them by; each is StudyF21's own
 * step of the same arguments. A permission check takes the refused step first and the granted one
 * second (PermissionUtlis.checkPermissions): the "Confirm" steps track the refused calendar
 * permission ("无权限"), the "Denied" ones show the calendar popup (set_show_jc1) or sync.
 */

/** 激活码：the code's goods shown in the activation popup (set_show11). */
internal typealias ActivationCodeResult = StudyF21SetShow11Action
internal typealias ActivationCodeError = StudyF21NetNoop2

/** 添加日历 (sync status "1"). */
internal typealias CalendarAddConfirm = StudyF21NoPermClick3
internal class CalendarAddDenied(message: Ref.ObjectRef<String>, fragment: StudyF21, position: Int, lesson: MyBookLesson) :
    () -> Unit by StudyF21ShowUnstartedDialog(fragment, position, message, lesson)

/** 更新日历 (sync status "2"): remove from, or sync to, this device. */
internal typealias CalendarUpdateConfirm = StudyF21NoPermClick5
internal typealias CalendarUpdateDenied = StudyF21CalendarCheck

/** 课程日历: the events are written again and the sync reported. */
internal typealias CalendarSyncConfirm = StudyF21NoPermClick7
internal typealias CalendarSyncDenied = StudyF21AddCalendarAction

/** 加入班级：opens the class's lesson, or shows the server's notice. */
internal typealias ClassAResult = StudyF21OpenLessonDetail
internal typealias ClassAFailed = StudyF21NetNoop10
