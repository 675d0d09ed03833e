/*
 * Forwards each ChallengeTestSubmitResponse unchanged to onNext; there is no XHResults wrapper to
 * unpack here.
 */
package com.pelvivel.appcommon.base

import com.example.libxhnet.oldapi.bean.ChallengeTestSubmitResponse

private class PostWordTaskSubmitOnNext(private val onNext: (ChallengeTestSubmitResponse) -> Unit
) : (ChallengeTestSubmitResponse) -> Unit {

    override fun invoke(it: ChallengeTestSubmitResponse) {
        onNext.invoke(it)
    }
}
