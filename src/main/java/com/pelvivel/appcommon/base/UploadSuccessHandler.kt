package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults

/**
 * Hands the uploaded files' addresses (the response body) on to onNext.
 */
internal class UploadSuccessHandler(
        private val onNext: (ArrayList<String>) -> Unit)
    : (XHResults<ArrayList<String>>) -> Unit {

    override operator fun invoke(it: XHResults<ArrayList<String>>): Unit = onNext.invoke(it.body)
}
