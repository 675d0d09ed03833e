/*
 * Passes each loaded MyBookLesson straight to the activity's set_show11 method.
 */
package com.pelvivel.appcommon.webviews

import com.example.libxhnet.oldapi.bean.MyBookLesson

internal class SetContentView11LessonCallback(val activity: PostActivity) : (MyBookLesson) -> Unit {
    override fun invoke(it: MyBookLesson) {
        activity.set_show11(it)
    }
}
