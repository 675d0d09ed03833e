package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * Response bean (Gson). Only its type is used so far; fields come with the screens that read them.
 */
class Comment : Serializable {
    /** avatar url of the commenting user */
    var img: String? = null
    var name: String? = null
    var time: String? = null
    var content: String? = null
    /** "1": there is an official reply */
    var existOfficialReply: String? = null
    var officialReplyContent: String? = null
}
