/*
 * Unwraps XHResults and passes its body list of Grade to onNext; out accepts any List subtype.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.Grade

class BasePresenterHomeApplets2Next (private val onNext: (List<Grade>)->Unit) : Function1<XHResults<out List<Grade>>, kotlin.Unit>{
    override fun invoke(it: XHResults<out List<Grade>>) = onNext(it.body)
}
