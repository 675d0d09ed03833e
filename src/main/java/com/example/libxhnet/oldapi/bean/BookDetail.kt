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
    var bookName: String = ""
    var name: String = ""
    var field1: String = ""
    var field2: String = ""
    // the vocabulary tab (词汇通关, netcourse/wordPassList): the word lists and the new and wrong word counts
    var wordClassifyList: ArrayList<BookRes> = arrayListOf()
    var newWordNum: String = ""
    var wrongWordNum: String = ""
    /** "1" when the user owns the book (its resources may then be downloaded). */
    var isown: String = ""
}
