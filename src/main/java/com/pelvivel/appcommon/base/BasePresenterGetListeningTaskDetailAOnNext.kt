/*
 * Passes each ListeningTaskDetailResponse straight to onNext; input and output types match, so it
 * only wraps the given callback.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.bean.ListeningTaskDetailResponse

private class BasePresenterGetListeningTaskDetailAOnNext constructor(private val onNext: (ListeningTaskDetailResponse) -> Unit): (ListeningTaskDetailResponse) -> Unit {
    override fun invoke(it: ListeningTaskDetailResponse) {
        onNext.invoke(it)
    }
}
