/*
 * Checks an XHDataBase envelope and either returns its inner XHResults or throws ApiException. A
 * code other than 200 fails first. After that, ret 100, 10101 or 10102 succeeds, ret 401 reports
 * token_expire to Sensors Analytics before throwing, and any other ret throws with the server
 * message.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.SpUtil
import com.example.libxhnet.XHDataBase
import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.ApiException
import com.pelvivel.libutils.data.MmkvUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import org.json.JSONObject

object MapResults : (XHDataBase<*>)-> XHResults<*> {
    override fun invoke(it: XHDataBase<*>): XHResults<*> {
        if (it.code!=200){//当code不为200时，请求失败
            if(it.code==401){//当code=401时，表示token失效
                // The ",401" suffix marks token expiry in the message, so code 401 gives
                // "401,401".
                throw  ApiException(it.code.toString()+",401");
            }else{
                // For example, code 500 with msg "busy" gives "500~#*busy".
                throw  ApiException(it.code.toString()+"~#*"+it.results.msg);
            }
        }
        when (it.results.ret) {
            100,10101,10102 -> {
                return it.results
            }
            401->{
                //当ret=401时，表示token失效，统一进行上报神策数据
                var jsonobject= JSONObject()
                jsonobject.put("token", "失效token:"+SpUtil.getUser().token)
                jsonobject.put("type", "接口token失效")
                jsonobject.put("equipmentId", MmkvUtils.getInstance().get_common("equipmentId",""))

                SensorsDataAPI.sharedInstance().track("token_expire",jsonobject);
                // Uses the same ",401" expiry marker, appended here to the server message.
                throw  ApiException(it.results.msg+",401");
            }
            else -> {
                throw  ApiException(it.results.msg);
            }
        }
    }
}
