/*
 * A Function0 that does nothing, for a completion slot needing no action.
 */
package com.pelvivel.appcommon.base

class BasePresenterKkbSubmitTaskDetailDone : Function0<kotlin.Unit>{
    override fun invoke() = Unit
}
