/*
 * Callback that does nothing when invoked, for callers needing a Function0.
 */
package com.talviria.appxhshouye

internal object GradeFragment4LoadMoreAction : Function0<Unit> {

    override fun invoke() {
        // No-op callback.
    }
}
