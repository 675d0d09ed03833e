/*
 * Callback view receiving either a result of type R or failure text.
 */
package com.example.libxhnet.newapi.iview

import com.pelvivel.libutils.libmvp.IView

interface AdView<R> : IView {
    fun onSuccess(data : R)
    fun onFail(msg : String)
}
