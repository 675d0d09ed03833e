/*
 * Applies the same URL handling as the nullable-body variant, but to a non-null body, so there is
 * no error path. Both downloadUrl and url are kept if they contain "http" and are otherwise
 * AES-decrypted in place. A failed decrypt is printed and sets that field to an empty string, and
 * the updated body is then passed to onNext.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.ResourceInfo
import com.example.libxhutils.encrypt.AES

internal class BasePresenterGetResourceInfoLambda2(private val onNext: (t: ResourceInfo) -> Unit) : Function1<XHResults<ResourceInfo>, Unit> {
    override fun invoke(result: XHResults<ResourceInfo>) {
        // body keeps the reference read from result.body, and both fields are updated on it before
        // onNext runs.
        val body = result.body
        if (body.downloadUrl.contains("http")) {
            body.downloadUrl = result.body.downloadUrl
        } else {
            try {
                val decrypt = AES.aesDecrypt(result.body.downloadUrl)
                body.downloadUrl = decrypt
            } catch (throwable: Exception) {
                throwable.printStackTrace()
                // Clears the field so that a value which failed decryption is not passed on.
                body.downloadUrl = ""
            }
        }
        if (body.url.contains("http")) {
            body.url = result.body.url
        } else {
            try {
                val decrypt = AES.aesDecrypt(result.body.url)
                body.url = decrypt
            } catch (throwable: Exception) {
                throwable.printStackTrace()
                body.url = ""
            }
        }
        this.onNext.invoke(body)
    }
}
