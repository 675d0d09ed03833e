/*
 * Prepares resource info before passing it on. downloadUrl and url are each kept if they contain
 * "http" and otherwise AES-decrypted, and a failed decryption leaves that field empty.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.ResourceInfo
import com.example.libxhutils.encrypt.AES

/** 获取资源信息响应，非 http 地址先解密 */
internal class ResourceInfoResultHandler(private val onNext: (ResourceInfo) -> Unit) : (XHResults<ResourceInfo>) -> Unit {
    override fun invoke(it: XHResults<ResourceInfo>) {
        val body = it.body
        // This is a substring test, so a value with "http" anywhere in it is kept as plain text.
        if (body.downloadUrl.contains("http")) {
            body.downloadUrl = it.body.downloadUrl
        } else {
            try {
                body.downloadUrl = AES.aesDecrypt(it.body.downloadUrl)
            } catch (e: Exception) {
                e.printStackTrace()
                // The empty value still reaches onNext, and no error is reported.
                body.downloadUrl = ""
            }
        }

        if (body.url.contains("http")) {
            body.url = it.body.url
        } else {
            try {
                body.url = AES.aesDecrypt(it.body.url)
            } catch (e: Exception) {
                e.printStackTrace()
                body.url = ""
            }
        }

        // The body reaches onNext even if one or both URLs are now empty.
        onNext(body)
    }
}
