/*
 * MVP view callbacks whose payload and failure message may both be null.
 */
package com.example.libxhnet.newapi.iview

import com.pelvivel.libutils.libmvp.IView

interface FuXiView : IView {
    fun onSuccess(obj: Any?)
    fun onFail(msg: String?)
}
