/*
 * Immutable token, opToken and operator strings, with data-class equality, made Serializable.
 */
package com.pelvivel.appcommon.utils

import java.io.Serializable

data class OtherLoginInfo(val token: String,val opToken:String,val operator:String):Serializable
