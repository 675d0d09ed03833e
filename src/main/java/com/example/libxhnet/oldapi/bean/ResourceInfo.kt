package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * 资源信息（视频、音频、文档）
 */
class ResourceInfo : Serializable {
    var resourceKey: String = ""
    var type: String = ""
    var img: String = ""
    var url: String = ""
    var downloadUrl: String = ""
    var isAes: String = "" //"1" 表示 url 已加密
    var resourcesKey: String = ""
    var cdnType: String = ""
    var cdnName: String = ""
    var link: String = "" // the page address of a web resource
    var lrcurl1: String = ""
    var lrcurl2: String = ""
    var lrcurl3: String = ""
    var lrcKey2: String = ""
    var lrcurl1Key: String = ""
    var lrcurl2Key: String = ""
    var lrcurl3Key: String = ""
    var cdnNumber: String = "1" // how many CDNs may be tried
    var recommendTime: String? = null // second of the video at which a course is recommended; empty for none

    // an external video resource (source "1.3"): its entries, each played from content or opened at link
    var data: List<ResourceInfo> = arrayListOf()
    var content: String = ""
    var pageCode: String = ""
    var textContext: String = "" // the text of a word resource, kept with a download
}
