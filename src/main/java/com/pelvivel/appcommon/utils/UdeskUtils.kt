package com.pelvivel.appcommon.utils

import android.content.Context
import cn.udesk.UdeskSDKManager
import com.example.libxhnet.SpUtil
import udesk.core.model.Product

/**
 * Opens the Udesk customer-service chat for the signed-in user.
 */
object UdeskUtils {

    @JvmStatic
    fun openChatView(context: Context?) {
        if (context == null) {
            return
        }
        // The login token is both the sdk_token and the customer id, so the same user always lands
        // in the same conversation.
        val token = SpUtil.user.token ?: ""
        val info: MutableMap<String, String> = HashMap()
        info["sdk_token"] = token
        info["nick_name"] = SpUtil.userInfo.name ?: ""
        // The user info has to be set before entryChat opens the chat screen.
        UdeskSDKManager.getInstance().setUserInfo(context, token, info)
        UdeskSDKManager.getInstance().entryChat(context)
    }

    /**
     * Opens the chat with a product card (the page the user asks about).
     */
    @JvmStatic
    fun openChatView(context: Context?, product: Product) {
        if (context == null) {
            return
        }
        val token = SpUtil.user.token ?: ""
        val info: MutableMap<String, String> = HashMap()
        info["sdk_token"] = token
        info["nick_name"] = SpUtil.userInfo.name ?: ""
        UdeskSDKManager.getInstance().setUserInfo(context, token, info)
        UdeskSDKManager.getInstance().entryChat(context, product)
    }
}
