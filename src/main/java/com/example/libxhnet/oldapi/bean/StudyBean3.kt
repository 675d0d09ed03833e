/*
 * Serializable pair of a message string and a code state string, both empty by default.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class StudyBean3 : Serializable {
    var msg: String = ""
    var codeState: String = ""
}
