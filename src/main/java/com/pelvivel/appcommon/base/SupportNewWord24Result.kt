/*
 * Forwards each WordSCList it receives directly to the wrapped callback.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.bean.WordSCList

class SupportNewWord24Result(private val onNext: (WordSCList) -> Unit): (WordSCList)->Unit{
    override fun invoke(it: WordSCList) {
        onNext(it)
    }
}
