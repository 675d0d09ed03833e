/*
 * Wraps a RecordNewWord callback and forwards each RecordNewWord to it without change or checks.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.bean.RecordNewWord

class SupportNewWord21Result(private val onNext: (RecordNewWord) -> Unit): (RecordNewWord)->Unit{
    override fun invoke(it: RecordNewWord) {
        onNext(it)
    }
}
