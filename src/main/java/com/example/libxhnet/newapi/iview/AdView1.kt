/*
 * Callback view receiving a string map on success, or failure text.
 */
package com.example.libxhnet.newapi.iview

import com.pelvivel.libutils.libmvp.IView

interface AdView1 : IView {
    fun onSuccess(data: MutableMap<String, String>)
    fun onFail(msg : String)
}
