/*
 * Callback view receiving a NetLesson on success or a failure string.
 */
package com.example.libxhnet.newapi.iview

import com.example.libxhnet.oldapi.bean.NetLesson
import com.pelvivel.libutils.libmvp.IView

interface LessonView1 : IView {
    fun onSuccess(data: NetLesson)
    fun onFail(str: String)
}
