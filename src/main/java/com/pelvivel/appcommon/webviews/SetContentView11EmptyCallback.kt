/*
 * A no-op callback for callers that require an action but need none.
 */
package com.pelvivel.appcommon.webviews

internal object SetContentView11EmptyCallback : () -> Unit {

    override fun invoke() {

    }
}
