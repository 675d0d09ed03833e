package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * 可下载资源的公共字段（BookRes、ResourceListBean 继承）。liveType "0" 时用 downUrl 下载
 */
open class DownloadBean : Serializable {
    var id: String = ""
    var name: String = ""
    var type: String = "" // 6 pdf 7 mp3 3 mp4
    var liveSource: String = ""
    var liveKey: String = ""
    var liveType: String = ""
    var downUrl: String = ""
}
