/*
 * Contract for anything a caller can close by calling dismiss.
 */
package com.pelvivel.appcommon.utils

interface OneClickLoginProvider {
    fun dismiss()
}
