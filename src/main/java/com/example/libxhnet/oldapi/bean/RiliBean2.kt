/*
 * Serializable entry holding a key, event ids and an update flag.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class RiliBean2 : Serializable {
    var eventIds : String = ""
    var key: String = ""
    var hasUpdate = false

}
