/*
 * MVP view callbacks, so receivers must type-check and null-check the success payload.
 */
package com.example.libxhnet.newapi.iview

import com.pelvivel.libutils.libmvp.IView

interface PhotoExampleView : IView {
    fun onSuccess(obj: Any?)
    fun onFail(msg: String?)
}
