/*
 * Pairs a nullable login response with an isNew flag that is kept as a string.
 */
package com.example.libxhnet.oldapi.bean

class FreeLogin {
    var userInfo: LoginResponse? = null
    var isNew = ""
}
