/*
 * Reports whether the user is logged in, read from SpUtil on each call.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import com.example.libxhnet.SpUtil

internal object IsLoginAction : () -> Boolean by { SpUtil.isLogin }
