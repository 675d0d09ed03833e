/*
 * A shared callback that takes a String and ignores it.
 */
package com.pelvivel.appcommon.base

object UploadNoop: (String) -> Unit{
    override fun invoke(it: String) {
    }


}
