/*
 * Handles a tap on a course item. Only when XHUtils.isFastClick() returns true does it wrap the
 * lesson, position and action type in a NetClassLessonAction and pass it to the fragment's
 * isLogin.
 */
package britetec.com.xinghuo_daying2.ui.study2

import com.example.libxhnet.oldapi.bean.MyBookLesson
import com.example.libxhutils.utils.XHUtils

internal class NetClassItemClick(private val fragment: StudyF21) :
    (MyBookLesson, Int, Int) -> Unit {
    override fun invoke(lesson: MyBookLesson, position: Int, type: Int) {
        if (XHUtils.isFastClick()) {
            fragment.isLogin(NetClassLessonAction(type, lesson, fragment, position))
        }
    }
}
