/*
 * Answers connectivity questions through the Context from BaseApp.get(), querying
 * ConnectivityManager anew on each call.
 */
package com.example.libxhnet.utlis

import android.content.Context
import android.net.ConnectivityManager
import com.pelvivel.libutils.app.BaseApp

class NetWorkUtils private constructor() {
    companion object {
        fun isNetWorkReachable(): Boolean {
            val service = BaseApp.get().getSystemService(Context.CONNECTIVITY_SERVICE)
            // True when an active network exists, even if it is not yet connected; a missing or
            // non-ConnectivityManager service gives false.
            return service != null && service is ConnectivityManager && service.activeNetworkInfo != null
        }

        fun isWifiConnected(): Boolean {
            val systemService = BaseApp.get().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val wifiNetworkInfo = systemService.getNetworkInfo(ConnectivityManager.TYPE_WIFI) //获取Wifi网络状态
            // No Wi-Fi network info counts as not connected.
            return wifiNetworkInfo?.isConnected ?: false
        }
    }
}
