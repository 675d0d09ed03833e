/*
 * Unwraps an XHResults of LessonDetail and hands its body to onNext, so the caller receives the
 * lesson detail without the surrounding envelope.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.LessonDetail

private class BasePresenterGetLessonDetailOnNext constructor(private val onNext: (LessonDetail) -> Unit): (com.example.libxhnet.XHResults<com.example.libxhnet.oldapi.bean.LessonDetail>) -> Unit {
    override fun invoke(it: XHResults<LessonDetail>) {
        onNext.invoke(it.body)
    }
}
