/*
 * Takes a ResourceInfo result, decrypts its url with AES when the isAes flag is "1", passes the
 * same object to the callback, and logs the final url.
 */
package com.pelvivel.appcommon.base

import android.util.Log
import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.ResourceInfo
import com.example.libxhutils.encrypt.AES

private class ChangeResourceInfo2Handler(private val onNext: (ResourceInfo) -> Unit) :
    (XHResults<ResourceInfo>) -> Unit {

    override fun invoke(it: XHResults<ResourceInfo>) {
        // result is the body object itself, so rewriting its url changes the data held inside the
        // network result.
        val result = it.body
        val isAes = result.isAes
        if (isAes == "1") {
            val url: String
            try {
                // A null decrypt result becomes an empty string, and an exception also leaves url
                // empty, so the callback still runs.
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
