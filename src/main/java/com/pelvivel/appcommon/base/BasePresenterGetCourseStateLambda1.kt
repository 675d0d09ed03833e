/*
 * Unwraps an XHResults response and hands only its body, a string-to-string map, to onNext.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults

internal class BasePresenterGetCourseStateLambda1(
    private val onNext: (MutableMap<String, String>) -> Unit,
) : Function1<@JvmSuppressWildcards XHResults<MutableMap<String, String>>, Unit> {
    override fun invoke(p1: @JvmSuppressWildcards XHResults<MutableMap<String, String>>) {
         onNext(p1.body)
    }
}
