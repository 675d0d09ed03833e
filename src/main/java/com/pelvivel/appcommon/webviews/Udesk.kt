package com.pelvivel.appcommon.webviews

import android.content.Context
import cn.udesk.UdeskSDKManager

/**
 * The Udesk customer-service chat as this screen uses it: the user's sdk token and the
 * info maps are kept, then openChat hands them to the SDK and opens the chat.
 */
class Udesk private constructor() {

    companion object {
        private val INSTANCE = Udesk()

        @JvmStatic
        fun getInstance(): Udesk = INSTANCE
    }

    private var sdkToken: String = ""
    private val info: MutableMap<String, String> = HashMap()

    /**
     * Keeps the token and flattens the user status, custom and business maps into the info
     * sent with the chat; the sign goes along under "sign".
     */
    fun setUserSdkToken(
        sdkToken: String?,
        userStatus: Map<String?, Any?>,
        customInfo: Map<String?, Any?>,
        businessInfo: Map<String?, Any?>,
        sign: String
    ) {
        this.sdkToken = sdkToken ?: ""
        info.clear()
        info["sdk_token"] = this.sdkToken
        for (map in listOf(userStatus, customInfo, businessInfo)) {
            for ((k, v) in map) {
                if (k != null && v != null) info[k] = v.toString()
            }
        }
        info["sign"] = sign
    }

    /** Opens the chat; id names the product or topic asked about and goes along as "id". */
    fun openChat(context: Context, id: String?) {
        val sent: MutableMap<String, String> = HashMap(info)
        if (id != null) sent["id"] = id
        UdeskSDKManager.getInstance().setUserInfo(context, sdkToken, sent)
        UdeskSDKManager.getInstance().entryChat(context)
    }
}
