/*
 * Receives an XHResults carrying an AssembleTeam and forwards just its body to onNext; the
 * wrapper's other fields are not read.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.AssembleTeam

internal class BasePresenterFreeBuyNetCourse1(private val onNext: (AssembleTeam) -> Unit) :
    (XHResults<AssembleTeam>) -> Unit {
    override fun invoke(it: XHResults<AssembleTeam>) {
        onNext(it.body)
    }
}
