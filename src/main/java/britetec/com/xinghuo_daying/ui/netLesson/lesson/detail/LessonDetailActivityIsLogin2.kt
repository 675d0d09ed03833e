/*
 * Login check as a function object; each call returns SpUtil.isLogin().
 */
package britetec.com.xinghuo_daying.ui.netLesson.lesson.detail

import com.example.libxhnet.SpUtil

internal object LessonDetailActivityIsLogin2 : () -> Boolean {
    override fun invoke(): Boolean = SpUtil.isLogin()
}
