/*
 * Repeats ZnstBean1's string fields without extending it, adding QR code and background strings
 * and a Boolean showHomePage defaulting to false.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class ZnstBean2 : Serializable {
    var showHomePage: Boolean = false
    var skipPopup: String = ""
    var answerMode: String = ""
    var limitTimeMinutes: String = ""
    var maxInput: String = ""
    var result: String = ""
    var message: String = ""
    var showQrCode: String = ""
    var qrCode: String = ""
    var backgroundUrl: String = ""
}
