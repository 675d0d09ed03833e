/*
 * Opens a chat view carrying a product card parsed from the JSON string data; if parsing or
 * building the product throws, it falls back to opening the chat without a product.
 */
package com.pelvivel.appcommon.webviews

import com.pelvivel.appcommon.utils.UdeskUtils
import com.google.gson.Gson
import udesk.core.model.Product

internal class SetContentView13OpenChatCallback(val data: String, val activity: PostActivity) : () -> Unit {

    override fun invoke() {
        try {
            // A JSON null makes fromJson return null, so the next property access throws and also
            // ends in the plain chat.
            val productBean = Gson().fromJson(data, ProductBean::class.java)
            val p = Product()
            p.name = productBean.name
            p.imgUrl = productBean.imgUrl
            p.url = productBean.url
            p.params = productBean.params
            UdeskUtils.openChatView(activity, p)
        } catch (e: Exception) {
            UdeskUtils.openChatView(activity)
        }
    }
}
