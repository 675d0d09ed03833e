/*
 * Writes a prompt into the shared content ref and shows set_show_jc1 in mode 0 for this lesson and
 * position.
 */
package britetec.com.xinghuo_daying2.ui.study2

import com.example.libxhnet.oldapi.bean.MyBookLesson
import kotlin.jvm.internal.Ref

class StudyF21ShowUnstartedDialog(
    private val owner: StudyF21,
    private val position: Int,
    private val content: Ref.ObjectRef<String>,
    private val lesson: MyBookLesson
) : () -> Unit {
    override fun invoke() {
        // The prompt offers to add all of the course's not-yet-started live sessions to this
        // device's calendar.
        content.element = "将该课程下未开始的全部直播添加到本设备日历，不错过每一节课。"
        owner.set_show_jc1(owner.requireActivity(), 0, position, content.element, lesson)
    }
}
