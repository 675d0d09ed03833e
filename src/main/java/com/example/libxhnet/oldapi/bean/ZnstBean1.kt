/*
 * Serializable set of string fields, each defaulting to empty, including numeric-looking
 * limitTimeMinutes and maxInput.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class ZnstBean1 : Serializable {
    var skipPopup: String = ""
    var answerMode: String = ""
    var limitTimeMinutes: String = ""
    var maxInput: String = ""
    var result: String = ""
    var message: String = ""
}
