/*
 * Saves a fetched UserInfo, fills a fixed default grade when none is stored, caches a
 * stage-selection bean built from the stored grade, sends the nickname to Sensors analytics, then
 * signals completion.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.SpUtil
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.UserInfo
import com.pelvivel.libutils.data.MmkvUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

internal class ChangeUserInfoHandler(private val onNext: () -> Unit) : (UserInfo) -> Unit {
    override fun invoke(it: UserInfo) {
        SpUtil.setUserInfo(it)
        //年级为空
        if (SpUtil.getUserInfo().grade.isNullOrBlank()) {
            it.grade = "532648787350438272"
            it.gradename = "英语四级"
            SpUtil.setUserInfo(it)
        }
        //缓存学段信息
        val yewu = BjyyBeanYewu3(
            SpUtil.getUserInfo().grade,
            "",
            SpUtil.getUserInfo().gradename,
            SpUtil.getUserInfo().grade,
            false
        )
        MmkvUtils.getInstance().set_common_json2("选择学段bean", yewu)
        //设置神策
        try {
            // Analytics failures are swallowed so they cannot stop onNext from running.
            val profileJson = JSONObject()
            profileJson.put("user_nickname", it.name)
            SensorsDataAPI.sharedInstance().profileSet(profileJson)
        } catch (ignored: Exception) {

        }
        onNext()
    }
}
