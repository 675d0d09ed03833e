package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * Response bean (Gson). Only its type is used so far; fields come with the screens that read them.
 */
class Audio : Serializable {
    var name: String = ""
    var duration: String = ""
    var key: String? = null
    var palyUrl: String? = null
    var downloadFlag: String? = null
    var lrcUrl: String? = null
    var lrcUrl2: String? = null
    var lrcUrl3: String? = null
    var downloadUrl: String? = null
}
