/*
 * Passes each KkbTaskDetailResponse directly to onNext, since it arrives without an XHResults
 * wrapper.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.bean.KkbTaskDetailResponse

class BasePresenterKkbSubmitTaskDetailNext (private val onNext: (KkbTaskDetailResponse)->Unit) : Function1<KkbTaskDetailResponse, kotlin.Unit>{
    override fun invoke(it: KkbTaskDetailResponse) = onNext(it)
}
