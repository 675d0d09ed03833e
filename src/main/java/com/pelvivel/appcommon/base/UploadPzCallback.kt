/*
 * A string callback that accepts its argument and does nothing.
 */
package com.pelvivel.appcommon.base

internal object UploadPzCallback : (String) -> Unit {

    override operator fun invoke(it: String): Unit {
    }
}
