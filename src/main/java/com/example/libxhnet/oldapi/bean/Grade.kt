package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * 专区/专辑项：priKey 与对应的小程序 applet
 */
class Grade : Serializable {
    var priKey: String = ""
    var applet: String = ""
    var id: String = "" //小程序 id
    var name: String = ""
}
