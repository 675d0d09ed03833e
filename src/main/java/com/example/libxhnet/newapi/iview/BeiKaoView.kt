/*
 * MVP view callbacks: onSuccess gets an untyped nullable payload, and onFail gets a nullable
 * message.
 */
package com.example.libxhnet.newapi.iview

import com.pelvivel.libutils.libmvp.IView

interface BeiKaoView : IView {
    fun onSuccess(obj: Any?)
    fun onFail(msg: String?)
}
