/*
 * Runs the wrapped navigation callback when invoked and adds nothing of its own.
 */
package com.talviria.appxhshouye

internal class GradeFragment4InitBanner3Action(private val navigationAction: Function0<Unit>) :
    Function0<Unit> {

    override fun invoke() {
        navigationAction()
    }
}
