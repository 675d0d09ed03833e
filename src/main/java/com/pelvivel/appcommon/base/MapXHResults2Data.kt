/*
 * Unwraps an XHResults2 response to its data field when code is 200 and throws ApiException
 * otherwise. Code 400 throws the bare message. Code 401 first tracks token_expire with the stored
 * token and equipment id, then throws with a ",401" suffix.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.SpUtil
import com.example.libxhnet.XHResults2
import com.example.libxhnet.oldapi.ApiException
import com.pelvivel.libutils.data.MmkvUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import org.json.JSONObject

object MapXHResults2Data : (XHResults2<*>) -> Any? {
    override fun invoke(it: XHResults2<*>): Any? {
        when (it.code) {
            // The returned data is typed Any?, so callers have to cast it.
            200 -> return it.data
            400->{
                throw  ApiException(it.msg);

            }
            401->{
                var jsonobject= JSONObject()
                jsonobject.put("token", "失效token:"+SpUtil.getUser().token)
                jsonobject.put("type", "接口token失效")
                jsonobject.put("equipmentId", MmkvUtils.getInstance().get_common("equipmentId",""))

                SensorsDataAPI.sharedInstance().track("token_expire",jsonobject);
                throw  ApiException(it.msg+",401");
            }
            else -> {
                // Other codes are prefixed to the message, so code 503 with msg "down" gives
                // "503~#*down".
                throw  ApiException(it.code.toString()+"~#*"+it.msg);
            }
        }
    }
}
