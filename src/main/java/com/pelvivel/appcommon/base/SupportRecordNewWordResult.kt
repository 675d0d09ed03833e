/*
 * Unwraps an XHResults response and hands only its body, a RecordNewWord, to onNext, ignoring
 * anything else in the response.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.RecordNewWord

class SupportRecordNewWordResult(private val onNext: (RecordNewWord) -> Unit): (XHResults<RecordNewWord>) -> Unit{
    override fun invoke(it: XHResults<RecordNewWord>) {
        onNext(it.body)
    }
}
