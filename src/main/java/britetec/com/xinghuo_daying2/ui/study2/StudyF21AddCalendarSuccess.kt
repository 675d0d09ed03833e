/*
 * Handles a successful getrili1 call by hiding progress, setting status1 to "1" and adding the
 * lesson's events to the device calendar.
 */
package britetec.com.xinghuo_daying2.ui.study2

import com.example.libxhnet.oldapi.bean.MyBookLesson
import com.pelvivel.appcommon.xuanfu1.CalendarManager

class StudyF21AddCalendarSuccess(
    private val owner: StudyF21,
    private val lesson: MyBookLesson
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        owner.dismissProgress()
        owner.status1 = "1"
        // If lesson.events is null, !! throws here.
        CalendarManager.addCalendarEventpl2(owner.requireActivity(), lesson.key, lesson.events!!)
    }
}
