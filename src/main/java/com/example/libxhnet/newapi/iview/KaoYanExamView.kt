/*
 * MVP view callbacks with an untyped, nullable success payload and a nullable failure message.
 */
package com.example.libxhnet.newapi.iview

import com.pelvivel.libutils.libmvp.IView

interface KaoYanExamView : IView {
    fun onSuccess(obj: Any?)
    fun onFail(msg: String?)
}
