/*
 * Passes the MyBookLesson received on success directly to onNext, and nothing is checked or
 * transformed first.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.bean.MyBookLesson

/**
 * getviewActivationCode方法中的请求成功回调
 */
internal class BasePresenterGetviewActivationCodeNext(val onNext:(info: MyBookLesson) -> Unit) :
    (MyBookLesson) -> Unit {
    override fun invoke(myBookLesson: MyBookLesson) {
        onNext(myBookLesson)
    }
}
