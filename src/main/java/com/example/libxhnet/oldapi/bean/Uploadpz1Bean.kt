/*
 * Serializable content and record key, with an update flag that starts false.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class Uploadpz1Bean : Serializable {
    var isupdate = false
    var content: String = ""
    var recordKey: String= ""
}
