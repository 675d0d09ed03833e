/*
 * Runs onNext on any non-null value and ignores the value itself.
 */
package com.pelvivel.appcommon.base

private class ResetChallengeTestOnNext(private val onNext: () -> Unit
) : (Any) -> Unit {

    override fun invoke(it: Any) {
        onNext.invoke()
    }
}
