/*
 * Serializable pair of state and key strings, collected in a list by StudyBean9.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class StudyBean10 : Serializable {
    var state: String = ""
    var key: String = ""
}
