/*
 * Serializable carrier for the ids and tokens of one live or replay lesson. Only teacher,
 * chargeType and integralRemark are nullable; every other field starts as empty text, so a missing
 * value reads as an empty string.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * 直播/回放小节的播放信息（CC、欢拓）。liveSource "1" 欢拓、"2" CC；liveState "1" 直播、"4" 回放
 */
class NetLesson : Serializable {
    var id: String = ""
    var name: String = ""
    var periodId: String = ""
    var teacher: String? = null
    var chargeType: String? = null
    var liveSource: String = ""
    var liveState: String = ""
    var liveKey: String = ""
    var liveToken: String = ""
    var liveid: String = ""
    var priceLabel: String = ""
    var roomid: String = ""
    var userid: String = ""
    var recordid: String = ""
    var viewername: String = ""
    var viewertoken: String = ""
    var mtCloudToken: String = ""
    var integralRemark: String? = null //积分提示，不为空时提示用户
}
