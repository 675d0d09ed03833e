/*
 * Processes a login reply. Without a body, it reports the return code at once. Otherwise, it saves
 * the user and two of its fields to preferences, then loads the profile and fills in a missing
 * grade before reporting.
 */
package britetec.com.xinghuo_daying2.ui.home

import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.SpUtil
import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.LoginResponse

class LoginResponseHandler(private val onNext: (Int) -> Unit, private val presenter: HomePresenter) : (XHResults<LoginResponse>) -> Unit {
    override fun invoke(results: XHResults<LoginResponse>) {
        // Without a body, nothing is stored and the return code goes straight to the caller.
        if (results.body == null) {
            onNext(results.ret)
        } else {
            SpUtil.user = results.body ?: LoginResponse()
            SPUtils.getInstance().put("secretKey", SpUtil.user.field1)
            SPUtils.getInstance().put("secretKeyIndex", SpUtil.user.field2)
            // onNext is called only from inside this callback, so the caller waits for the profile
            // load.
            presenter.userInfo {
                SpUtil.userInfo = it
                SpUtil.isLogin = true
                // A user without a grade gets the default grade before login completes
                if (SpUtil.userInfo.grade.isNullOrBlank()) {
                    presenter.changeUserInfo(mutableMapOf("grade" to SpUtil.defaultGrade.id)) {
                        onNext(results.ret)
                    }
                } else {
                    onNext(results.ret)
                }
            }
        }
    }
}
