/*
 * Holds an option's four text fields, empty by default, and is Serializable so it can go through
 * Java serialization.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class OptionInfo : Serializable {
    var questionSubject: String = ""
    var content: String = ""
    var order: String = ""
    var isAnswer: String = ""
}
