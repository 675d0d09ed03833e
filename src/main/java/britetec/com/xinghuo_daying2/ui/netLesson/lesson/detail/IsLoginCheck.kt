/*
 * Reports whether the user is logged in by delegating to SpUtil.isLogin().
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import com.example.libxhnet.SpUtil

/**
 * 返回当前是否已登录。
 **/
internal object IsLoginCheck : () -> Boolean {
    override fun invoke(): Boolean {
        return SpUtil.isLogin()
    }
}
