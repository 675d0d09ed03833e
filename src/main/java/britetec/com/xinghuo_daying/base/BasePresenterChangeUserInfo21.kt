/*
 * Saves a received UserInfo, fills in a fixed default grade when the saved one is blank, sends the
 * nickname to Sensors analytics, then calls onNext.
 */
package britetec.com.xinghuo_daying.base

import com.example.libxhnet.SpUtil
import com.example.libxhnet.oldapi.bean.UserInfo
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import org.json.JSONObject

internal class BasePresenterChangeUserInfo21(private val onNext: () -> Unit) : (UserInfo) -> Unit {

    override fun invoke(it: UserInfo) {
        SpUtil.setUserInfo(it)
        // The saved copy is checked, not the argument.
        if (SpUtil.getUserInfo().grade.isNullOrBlank()) {
            it.grade = "532648787350438272"
            it.gradename = "四级"
            SpUtil.setUserInfo(it)
        }
        // Analytics failures are swallowed silently so onNext still runs.
        try {
            val obj = JSONObject()
            obj.put("user_nickname", it.name)
            SensorsDataAPI.sharedInstance().profileSet(obj)
        } catch (e: Exception) {
        }

        onNext()
    }
}
