/*
 * Adapts a plain onNext callback to Function1, forwarding each ChallengeTestWordListResponse
 * unchanged on every invoke.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.bean.ChallengeTestWordListResponse

internal class BasePresenterGetChallengeTestWordsLambda1(
    private val onNext: (ChallengeTestWordListResponse) -> Unit,
) : Function1<ChallengeTestWordListResponse, Unit> {
    override fun invoke(p1: ChallengeTestWordListResponse) {
         onNext(p1)
    }
}
