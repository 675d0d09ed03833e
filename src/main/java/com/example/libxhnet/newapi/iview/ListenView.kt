/*
 * Callback view receiving a ListenBean on success or a failure message.
 */
package com.example.libxhnet.newapi.iview

import com.example.libxhnet.newapi.ibean.ListenBean
import com.pelvivel.libutils.libmvp.IView

interface ListenView : IView {
    fun onSuccess(data : ListenBean)
    fun onFail(msg : String)
}
