/*
 * Adapts a plain onNext callback to Function1, forwarding each ChallengeTestResultResponse
 * unchanged on every invoke.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.bean.ChallengeTestResultResponse

internal class BasePresenterGetChallengeTestResultsLambda1(
    private val onNext: (ChallengeTestResultResponse) -> Unit,
) : Function1<ChallengeTestResultResponse, Unit> {
    override fun invoke(p1: ChallengeTestResultResponse) {
         onNext(p1)
    }
}
