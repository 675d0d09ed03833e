/*
 * Logs a "cancel" click that failed with the reason "no permission", sending the lesson's key,
 * name and event count.
 */
package britetec.com.xinghuo_daying2.ui.study2

import com.example.libxhnet.oldapi.bean.MyBookLesson

class StudyF21NoPermClick3(
    private val owner: StudyF21,
    private val lesson: MyBookLesson?
) : () -> Unit {
    override fun invoke() {
        val key = lesson?.key.toString()
        val name = lesson?.name.toString()
        // A null lesson or null events makes each such value the text "null".
        val count = lesson?.events?.size.toString()
        owner.sa_click(key, name, count, "cancel", "fail", "无权限")
    }
}
