/*
 * Serializable wrapper around one key string, empty by default.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class TikuBean6 : Serializable {
    var key: String = ""
}
