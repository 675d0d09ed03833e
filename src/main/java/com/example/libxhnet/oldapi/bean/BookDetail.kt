package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * 教材详情：教材与年级，以及（按目录取时）目录下的资源列表。
 */
class BookDetail : Serializable {
    var bookKey: String = ""
    var titile: String = ""
    var gradeKey: String = ""
    var gradeName: String = ""
    var supportingKey: String = ""
    var resourceList: ArrayList<BookRes> = arrayListOf()
}
