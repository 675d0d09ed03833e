/*
 * Decrypts a ResourceInfo's url in place when isAes is "1", then forwards the object to the
 * callback and logs the url.
 */
package com.pelvivel.appcommon.base

import android.util.Log
import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.ResourceInfo
import com.example.libxhutils.encrypt.AES

private class ChangeResourceInfoHandler(private val onNext: (ResourceInfo) -> Unit) :
    (XHResults<ResourceInfo>) -> Unit {
    override fun invoke(it: XHResults<ResourceInfo>) {
        val result = it.body
        val isAes = result.isAes
        // Any isAes value other than exactly "1", including null, skips decryption and forwards
        // the url as received.
        if (isAes == "1") {
        val url: String
            try {
                url = AES.aesDecrypt(it.body.url) ?: ""
                result.url = url
            } catch (e: Exception) {
                e.printStackTrace()
                result.url = ""
            }
            onNext(result)
        } else {
            onNext(result)
        }
        Log.d("devuser", "changeResourceInfo: ${result.url}")
    }
}
