package com.pelvivel.appcommon.realm.bean

import io.realm.RealmObject
import io.realm.annotations.RealmClass

/**
 * One downloaded resource of an offline lesson (a Group's resList): where its file lies and what
 * the player needs to open it. liveKey and liveToken are set for liveType "1" only.
 */
@RealmClass
open class Resource : RealmObject() {
    var key: String = ""
    var name: String = ""
    //资源类型 6 pdf 7 mp3 3 mp4
    var type: String = ""
    //本地文件路径
    var path: String = ""
    var from: String? = null
    var duration: String = ""
    var lrcUrls: String = ""
    var liveSource: String = ""
    var liveType: String = ""
    var liveKey: String = ""
    var liveToken: String = ""
}
