package com.example.libxhnet.newapi.iview

import com.pelvivel.libutils.libmvp.IView

/**
 * Success payload is Any, so the receiver must check its type first.
 */
interface BeiCiView : IView {
    fun onSuccess(obj: Any)
    fun onFail(msg: String)
}
