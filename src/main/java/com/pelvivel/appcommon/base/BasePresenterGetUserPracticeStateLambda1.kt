/*
 * Hands the Exam body of each XHResults result straight to onNext.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.Exam

internal class BasePresenterGetUserPracticeStateLambda1(private val onNext: (t: Exam) -> Unit) : Function1<XHResults<Exam>, Unit> {
    override fun invoke(result: XHResults<Exam>) {
        onNext.invoke(result.body);
    }
}
