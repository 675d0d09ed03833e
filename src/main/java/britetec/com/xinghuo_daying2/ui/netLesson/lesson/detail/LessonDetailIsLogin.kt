/*
 * Reports the login state saved by SpUtil as a Boolean function.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import com.example.libxhnet.SpUtil

internal object LessonDetailIsLogin : () -> Boolean {
    override fun invoke(): Boolean {
        return SpUtil.isLogin()
    }
}
