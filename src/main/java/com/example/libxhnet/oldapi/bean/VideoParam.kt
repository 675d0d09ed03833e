package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * Defaults: not offline, orientation 0, empty non-null strings.
 */
class VideoParam:Serializable {

    var offline = false
    var orientation = 0
    var courseKey:String= ""
    var priKey:String= ""
    var key:String= ""
    var name:String= ""
    var type:String= ""
    var recommendTime:String= ""
    var path:String= ""
    // an external video (source "1.3"): its address and page code
    var link: String = ""
    var pageCode: String = ""
}
