/*
 * Records the lesson's key, list position and eventIds on the StudyF21 owner and logs an "add"
 * click. It then deletes this course's existing calendar events and calls presenter.getrili1 with
 * status "0". Success goes to StudyF21AddCalendarSuccess and failure to StudyF21DismissOnFail.
 */
package britetec.com.xinghuo_daying2.ui.study2

import com.example.libxhnet.oldapi.bean.MyBookLesson
import com.pelvivel.appcommon.xuanfu1.CalendarManager
import android.text.TextUtils

class StudyF21AddCalendarAction(
    private val owner: StudyF21,
    private val lesson: MyBookLesson,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        owner.courseKey1 = lesson.key
        owner.pos1 = position
        owner.eventIds = lesson.eventIds
        owner.sa_click(
            lesson.key.toString(),
            lesson.name.toString(),
            lesson.events?.size.toString(),
            "add",
            "success",
            ""
        )
        // Events for this course are removed first when eventIds is set.
        owner.eventIds?.let { CalendarManager.delCalendarEventpl3(owner.requireActivity(), lesson.key, it) }
        // Success later sets this to "1".
        owner.status1 = "0"

        // If eventIds is empty or "-1", or the course key is empty, no request is sent, no
        // progress is shown, and the deleted events are not added back.
        if (!TextUtils.isEmpty(owner.eventIds) &&
            "-1" != owner.eventIds &&
            !TextUtils.isEmpty(owner.courseKey1)
        ) {
            owner.showProgress()
            owner.presenter.getrili1(
                owner.courseKey1.toString(),
                owner.status1.toString(),
                owner.eventIds.toString(),
                StudyF21AddCalendarSuccess(owner, lesson),
                StudyF21DismissOnFail(owner)
            )
        }
    }
}
