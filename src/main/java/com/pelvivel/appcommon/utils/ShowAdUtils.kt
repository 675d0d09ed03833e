/*
 * Limits how often an advert dialog is offered by keeping in SpUtil a JSON record of today's date
 * (yyyy-MM-dd) plus a comma-joined list of keys already shown that day. Each call reads the
 * record, then either runs the "already shown" callback or writes an updated record and then runs
 * showAd. A record from any other date is replaced by one holding only the current key.
 * showAdDialog and showAdDialog2 use separate stores and field names, so their records never mix.
 */
package com.pelvivel.appcommon.utils

import com.example.libxhnet.SpUtil
import com.example.libxhnet.oldapi.bean.Advert

import java.text.SimpleDateFormat

import org.json.JSONObject

object ShowAdUtils {
    /**
     * 同一广告每天只弹一次：当天已记录过则回调 showAd2，否则记录并回调 showAd
     */
    fun showAdDialog(advert: Advert, showAd: () -> Unit = {},showAd2: () -> Unit){
        val showAdDialogStr = SpUtil.getShowAdKey()
        // The day boundary follows the device's default time zone, which SimpleDateFormat uses
        // when none is set.
        val dateTimeFormat  = SimpleDateFormat("yyyy-MM-dd")
        if(showAdDialogStr.isNullOrEmpty()){  //显示弹窗
            val json = JSONObject()
            json.put("time", dateTimeFormat.format(java.util.Date()))
            json.put("keys",advert.priKey)
            SpUtil.setShowAdKey(json.toString())
            showAd()
        }else{
            // The stored text must be a JSON object holding both fields; otherwise JSONObject or
            // get throws JSONException, which this method does not catch.
            val json2 = JSONObject(showAdDialogStr)
            val time = json2.get("time").toString()
            val keys = json2.get("keys").toString()
            if( dateTimeFormat.format(java.util.Date()) == time){//如果有弹窗记录 并且是当天
                if(keys.split(",").contains(advert.priKey)){//是否包含
                    showAd2()
                }else{  //显示弹窗
                    val json = JSONObject()
                    json.put("time", dateTimeFormat.format(java.util.Date()))
                    // Appends to today's list: stored keys "7" plus priKey 9 becomes "7,9". The
                    // earlier check compares whole items after splitting, so "17" does not match
                    // "7".
                    json.put("keys",keys+","+advert.priKey)
                    SpUtil.setShowAdKey(json.toString())
                    showAd()
                }
            }else{  //显示弹窗
                val json = JSONObject()
                json.put("time", dateTimeFormat.format(java.util.Date()))
                json.put("keys",advert.priKey)
                SpUtil.setShowAdKey(json.toString())
                showAd()
            }
        }
    }

    /**
     * 同一 key 每天只弹一次：当天已记录过则回调 noshowAd，否则记录并回调 showAd
     */
    fun showAdDialog2(key:String, showAd: () -> Unit = {},noshowAd: () -> Unit){
        val showAdDialogStr = SpUtil.getShowAdKey2()
        val dateTimeFormat  = SimpleDateFormat("yyyy-MM-dd")
        if(showAdDialogStr.isNullOrEmpty()){  //显示弹窗
            val json = JSONObject()
            json.put("showAdDialog2time", dateTimeFormat.format(java.util.Date()))
            json.put("showAdDialog2keys",key)
            SpUtil.setShowAdKey2(json.toString())
            showAd()
        }else{
            val json2 = JSONObject(showAdDialogStr)
            val time = json2.get("showAdDialog2time").toString()
            val keys = json2.get("showAdDialog2keys").toString()
            if( dateTimeFormat.format(java.util.Date()) == time){//如果有弹窗记录 并且是当天
                if(keys.split(",").contains(key)){//是否包含
                    noshowAd()
                }else{  //显示弹窗
                    val json = JSONObject()
                    json.put("showAdDialog2time", dateTimeFormat.format(java.util.Date()))
                    json.put("showAdDialog2keys",keys+","+key)
                    SpUtil.setShowAdKey2(json.toString())
                    showAd()
                }
            }else{  //显示弹窗
                val json = JSONObject()
                json.put("showAdDialog2time", dateTimeFormat.format(java.util.Date()))
                json.put("showAdDialog2keys",key)
                SpUtil.setShowAdKey2(json.toString())
                showAd()
            }
        }
    }
}
