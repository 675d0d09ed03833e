/*
 * Callback view receiving a ResourceInfo on success or a failure message.
 */
package com.example.libxhnet.newapi.iview

import com.example.libxhnet.oldapi.bean.ResourceInfo
import com.pelvivel.libutils.libmvp.IView

interface ResourceView : IView {
    fun onSuccess(data : ResourceInfo)
    fun onFail(msg : String)
}
