/*
 * Prepares a ResourceInfo result before handing it to onNext. Each of downloadUrl and url is kept
 * when it already contains "http" and is otherwise replaced by its AES-decrypted form. A failed
 * decrypt is printed and blanks only that field, so the body still reaches onNext. A null body
 * skips all of this and goes to onError.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.ResourceInfo
import com.example.libxhutils.encrypt.AES

internal class BasePresenterGetResourceInfo2Lambda1(private val onNext: (t: ResourceInfo) -> Unit, private val onError: (String) -> Unit) : Function1<XHResults<ResourceInfo?>, Unit> {
    override fun invoke(result: XHResults<ResourceInfo?>) {
         if (result.body != null) {
             val body = result.body!!;
             // "http" anywhere in the value counts as plain text, and the assignment below writes
             // back the same value.
             if (body.downloadUrl.contains("http")) {
                 body.downloadUrl = result.body!!.downloadUrl
             } else {
                 try {
                     val decrypt = AES.aesDecrypt(result.body!!.downloadUrl)
                     body.downloadUrl = decrypt
                 } catch (throwable: Exception) {
                     throwable.printStackTrace()
                     // Here the field becomes an empty string rather than keeping the value that
                     // could not be decrypted.
                     body.downloadUrl = ""
                 }
             }
             // Applies the same rule as downloadUrl, independently, so one field can fail while
             // the other decrypts.
             if (body.url.contains("http")) {
                 body.url = result.body!!.url
             } else {
                 try {
                     val decrypt = AES.aesDecrypt(result.body!!.url)
                     body.url = decrypt
                 } catch (throwable: Exception) {
                     throwable.printStackTrace()
                     body.url = ""
                 }
             }
             this.onNext.invoke(body)
         } else {
             // With no body, onNext is not called and onError receives an empty string.
             this.onError.invoke("")
         }
    }
}
