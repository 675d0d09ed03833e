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
    var isClassify: String = "" // "0" 分类文件夹 "1" 不分类
    var supportingKey: String = "" // 作品 key
    var supportingName: String = "" // 作品名称
    var supportingRid: String = ""
    var forDays: String = "" // 可下载天数
    var path: String = ""
    var lrcurl: String = ""
    var lrcurl2: String = ""
    /** The three lyric URLs joined by ",", "none" for a missing one (kept with a download record). */
    var lrcUrls: String = ""
    /** Where an offline lesson resource came from ("" when unknown). */
    var form: String = ""
    /** The name of the offline group (lesson) the resource belongs to. */
    var parentName: String = ""
    var liveToken: String = ""
}
