/*
 * Unwraps a word list response and passes the body list, which may be empty, to onNext.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.WordListBean

/** 新词列表（API）响应 */
internal class NewWordResultHandler(private val onNext: (List<WordListBean>) -> Unit) : (XHResults<out List<WordListBean>>) -> Unit {
    override fun invoke(it: XHResults<out List<WordListBean>>) {
        onNext(it.body)
    }
}
