/*
 * Callback that does nothing when invoked, for callers needing a Function0.
 */
package com.talviria.appxhshouye

internal object GradeFragment4GetDataAction : Function0<Unit> {

    override fun invoke() {
        // No-op callback.
    }
}
