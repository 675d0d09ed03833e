/*
 * Handles the UserInfo returned after a free login. It saves the user and the logged-in flag,
 * stores a grade bean in MMKV, and sends a profile to SensorsData. If the stored user has no
 * grade, it first asks the presenter to set the default grade and reports results.ret only once
 * that call completes. Otherwise it reports results.ret at once.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.SpUtil
import com.example.libxhnet.XHResults
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.FreeLogin
import com.example.libxhnet.oldapi.bean.LoginResponse
import com.example.libxhnet.oldapi.bean.UserInfo
import com.pelvivel.libutils.data.MmkvUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class BasePresenterFreeLogin1_2(
    private val response: LoginResponse?,
    private val presenter: BasePresenter,
    private val onNext: (Int) -> Unit,
    private val results: XHResults<FreeLogin>
) : (UserInfo) -> Unit {
    override fun invoke(it: UserInfo) {
        SpUtil.setUserInfo(it)
        SpUtil.setLogin(true)
        // The grade fields are read back through SpUtil.userInfo, so this line must stay after
        // setUserInfo above. Inside also, it refers to the new bean, not to the UserInfo.
        BjyyBeanYewu3(SpUtil.userInfo.grade, "",SpUtil.userInfo.gradename,SpUtil.userInfo.grade,false).also {
            MmkvUtils.getInstance().set_common_json2("选择学段bean",it)
        }
        // Any failure while building or sending the analytics profile is printed and swallowed, so
        // login still finishes.
        try {
            val jsonObj =
                JSONObject()
            jsonObj.put(
                "phone_number",
                it.phone
            )
            jsonObj.put("user_nickname", it.name)
            // When there is no login response, an empty string is sent instead of null.
            jsonObj.put("xinghuo_userid", response?.userId ?: "")
            jsonObj.put(
                "last_login_time",
                SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    Locale.SIMPLIFIED_CHINESE
                ).format(Date())
            )
            SensorsDataAPI.sharedInstance().profileSet(
                jsonObj
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A null or blank grade counts as missing, so the default grade is saved before onNext
        // runs.
        if (SpUtil.userInfo.grade.isNullOrBlank()) {
            presenter.changeUserInfo(
                mutableMapOf(Pair("grade", SpUtil.getDefaultGrade().id)),
                BasePresenterFreeLogin1_2_1(onNext, results)
            )
        } else {
            onNext(results.ret)
        }
    }
}
