/*
 * Sends the logout and account-deletion requests through the inherited api; only deletion reports
 * completion, through onNext.
 */
package britetec.com.xinghuo_daying.ui.mine.setting

import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.OnProgress

class SettingPresenter(progress: OnProgress) : BasePresenter(progress) {

    fun logout() {
        api.logout().subNoLife()
    }
    fun deleteUser(onNext: () -> Unit) {
        api.deleteUser().sub({ onNext() })
    }
}
