/*
 * Sends logout and account-deletion requests and runs the no-argument callback from each response
 * handler; logout goes through subNoLife while deletion uses sub.
 */
package com.pelvivel.appcommon.jiekou

import com.example.libxhbase.OnProgress
import com.pelvivel.appcommon.base.BasePresenter

class SettingPresenter(progress: OnProgress) : BasePresenter(progress) {
    fun logout(onNext: () -> Unit) {
        subNoLife(getApi().logout()) {
            onNext.invoke()
        }
    }

    fun deleteUser(onNext: () -> Unit) {
        sub(getApi().deleteUser()) {
            onNext.invoke()
        }
    }
}
