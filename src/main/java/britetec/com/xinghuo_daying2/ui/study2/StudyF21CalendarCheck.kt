/*
 * Picks which set_show_jc1 dialog to show for a lesson, based on whether the device calendar still
 * holds any of its eventIds. It writes the prompt into the shared content ref so the caller also
 * sees it.
 */
package britetec.com.xinghuo_daying2.ui.study2

import com.example.libxhnet.oldapi.bean.MyBookLesson
import com.pelvivel.appcommon.xuanfu1.CalendarManager
import kotlin.jvm.internal.Ref

class StudyF21CalendarCheck(
    private val lesson: MyBookLesson,
    private val owner: StudyF21,
    private val content: Ref.ObjectRef<String>,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        val eventIds = lesson.eventIds
        if (CalendarManager.hasAnyCalendarEvent(owner.requireActivity(), eventIds)) {
            // Mode 1: the prompt asks the user to confirm removing all the course's live
            // reminders, on this device only.
            content.element =
                "确定从日历中移除该课程的全部直播提醒吗？移除操作仅作用于当前设备"
            owner.set_show_jc1(owner.requireActivity(), 1, position, content.element, lesson)
        } else {
            // Mode 2: the prompt says calendar sync is on but this device has no course events,
            // and offers to sync them here.
            content.element = "检测到你已开启日历同步，本设备暂无课程日程，是否同步到本设备？"
            owner.set_show_jc1(owner.requireActivity(), 2, position, content.element, lesson)
        }
    }
}
