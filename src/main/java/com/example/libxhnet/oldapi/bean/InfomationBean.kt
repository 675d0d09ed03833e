/*
 * Mutable holder whose three string fields start empty and are set after construction.
 */
package com.example.libxhnet.oldapi.bean

/**
 * desc ：资讯页tab
 */
class InfomationBean {
    var clssifyKey: String = ""
    var clssifyName: String = ""
    var evalRecommendKey: String = ""
}
