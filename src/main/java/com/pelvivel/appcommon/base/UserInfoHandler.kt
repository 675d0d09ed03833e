/*
 * Takes the UserInfo body out of each XHResults and hands it straight to the callback.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.UserInfo

internal class UserInfoHandler(
        private val onNext: (UserInfo) -> Unit)
    : (XHResults<UserInfo>) -> Unit {

    override operator fun invoke(it: XHResults<UserInfo>): Unit = onNext.invoke(it.body)
}
