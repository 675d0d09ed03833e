/*
 * Reports a token-validity check to onNext as a Boolean that is true only when isValid is exactly
 * "1". For any other value, including a missing key, it first sends a token_expire event to
 * Sensors Analytics with the stored token and equipment id.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.SpUtil
import com.example.libxhnet.XHResults
import com.pelvivel.libutils.data.MmkvUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import org.json.JSONObject

/**
 * token是否有效
 *
 */
class IsLoginNext(private val onNext: (Boolean) -> Unit) : (XHResults<Map<String, String>>) -> Unit {
    override fun invoke(it: XHResults<Map<String, String>>) {
        if(!"1".equals(it.body["isValid"])){//当token失效时，上报神策数据
            val jsonobject= JSONObject()
            jsonobject.put("token", "失效token:"+SpUtil.getUser().token)
            jsonobject.put("type", "validToken接口token失效")
            // Falls back to an empty string when no equipmentId has been stored.
            jsonobject.put("equipmentId", MmkvUtils.getInstance().get_common("equipmentId",""))

            SensorsDataAPI.sharedInstance().track("token_expire",jsonobject);
        }
        onNext.invoke("1"==it.body["isValid"])//当为1时token是有效的
    }
}
