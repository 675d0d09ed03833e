/*
 * Wraps the message-list and delete requests on the base presenter's helper, handing each result
 * to the caller.
 */
package com.pelvivel.appcommon.jiekou

import com.example.libxhbase.OnProgress
import com.example.libxhnet.SpUtil
import com.example.libxhnet.oldapi.bean.MMMM
import com.pelvivel.appcommon.base.BasePresenter

class MessagePresenter(progress: OnProgress) : BasePresenter(progress) {
    /**
     * 消息列表
     */
    fun notices(page: Int, onNext: (MMMM) -> Unit, onError: () -> Unit) {
        // The trailing lambda lets the caller react to a failed page load.
        sub(api.notices(page), { onNext(it.body) }) {
            onError()
        }
    }

    /**
     * 删除消息
     */
    fun deletedMessage(key: String, onNext: () -> Unit) {
        // A missing user id is sent as an empty string rather than null.
        sub(api.deletedMessage(key, SpUtil.getUser().userId ?: ""), { onNext() })
    }

}
