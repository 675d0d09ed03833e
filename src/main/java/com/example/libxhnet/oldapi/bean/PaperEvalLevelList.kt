/*
 * One scoring level with key, name, points and comment, linked upward through parentKey.
 */
package com.example.libxhnet.oldapi.bean

class PaperEvalLevelList {
    var levelKey: String = ""
    var levelName: String = ""
    var levelPoint: String = ""
    var levelComment: String = ""
    var parentKey: String = ""
    var pageNo: String = ""
}
