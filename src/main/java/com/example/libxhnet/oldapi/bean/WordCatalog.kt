/*
 * One word catalog entry; isCollection is a string here, not a Boolean.
 */
package com.example.libxhnet.oldapi.bean

/***
 * 目录
 */
class WordCatalog {
    var wordClassifyKey: String = ""
    var isCollection: String = ""
    var wordClassifyName: String = ""
    var gradeKey: String = ""
}
