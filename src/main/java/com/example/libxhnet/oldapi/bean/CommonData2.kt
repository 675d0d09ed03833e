/*
 * Serializable holder of seven mutable string fields, each initially empty rather than null.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 *  功能描述：学习服务的某个接口
 */
class CommonData2 : Serializable {
    var key: String = ""
    var content: String = ""
    var name: String = ""
    var facevalue: String = ""
    var type: String = ""
    var isOwn: String = ""
    var orderAmountLimit: String = ""
}
