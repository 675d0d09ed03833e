package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * 网课（课程列表项）
 */
class Lesson : Serializable {
    var key: String = ""
    var title: String = ""
    var privateName: String = "" //课程内部名称
    var dataType: String = "" //"0" 网课详情，"1" 课程
}
