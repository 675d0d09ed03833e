/*
 * A no-op completion callback: invoking it has no effect and returns Unit.
 */
package com.pelvivel.appcommon.base

private object BasePresenterGetListeningTaskDetailADone: () -> Unit {
    override fun invoke()= Unit
}
