/*
 * Finishes a free login: it saves the UserInfo and the logged-in flag, records phone, nickname,
 * user id and login time as Sensors profile properties, then reports results.ret through onNext.
 * When the saved user has no grade, it first asks the presenter's changeUserInfo to set the
 * default grade, and BasePresenterFreeLogin121 calls onNext once that update's callback runs.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.SpUtil
import com.example.libxhnet.oldapi.bean.FreeLogin
import com.example.libxhnet.oldapi.bean.LoginResponse
import com.example.libxhnet.oldapi.bean.UserInfo
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONObject

import britetec.com.xinghuo_daying.net.XHResults

private class BasePresenterFreeLogin12(
    private val response: LoginResponse?,
    private val presenter: BasePresenter,
    private val onNext: (Int) -> Unit,
    private val results: XHResults<FreeLogin>
) : (UserInfo) -> Unit {

    override fun invoke(it: UserInfo) {
        SpUtil.setUserInfo(it)
        SpUtil.setLogin(true)
        //sensorsdata
        try {
            val obj = JSONObject()
            obj.put("phone_number", it.phone)
            obj.put("user_nickname", it.name)//用户名称
            // A null login response gives an empty user id instead of null.
            obj.put("xinghuo_userid", response?.userId ?: "")//用户userId
            obj.put(
                "last_login_time", SimpleDateFormat
                        ("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE)
                    .format(Date())
            )//用户最后登录时间
            SensorsDataAPI.sharedInstance().profileSet(obj)
        } catch (e: Exception) {
            // Analytics errors are only printed, so login continues.
            e.printStackTrace()
        }
        // Reads the copy saved above.
        if (SpUtil.getUserInfo().grade.isNullOrBlank()) {
            presenter.changeUserInfo(
                mutableMapOf("grade" to SpUtil.getDefaultGrade().id),
                BasePresenterFreeLogin121(onNext, results)
            )
        } else {
            onNext(results.ret)
        }
    }
}
