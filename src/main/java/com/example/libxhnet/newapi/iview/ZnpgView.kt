/*
 * MVP view callbacks: an untyped nullable result on success and a nullable message on failure.
 */
package com.example.libxhnet.newapi.iview

import com.pelvivel.libutils.libmvp.IView

interface ZnpgView : IView {
    fun onSuccess(obj: Any?)
    fun onFail(msg: String?)
}
