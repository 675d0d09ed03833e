/*
 * Accepts a string map and discards it, doing nothing.
 */
package com.pelvivel.appcommon.base

private object CheckMoreAppToChangeEmptyHandler : (Map<String, String>) -> Unit {
    override fun invoke(it: Map<String, String>) {}
}
