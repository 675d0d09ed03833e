/*
 * Task entry nesting a nullable list of sub-catalog records; its level, plan day and completion
 * state are strings defaulting to empty.
 */
package com.example.libxhnet.oldapi.bean

class BookItem2Fragment2Bean2Item1 {
    var subCatalogs: ArrayList<BookItem2Fragment2Bean2Item2>? = null//具体的任务路径
    var catalogKey: String = ""//主键
    var catalogName: String = ""
    var supportType: String = ""
    var catalogLevel: String = ""
    var planDay: String = ""
    var completeState: String = ""
    var completeStateName: String = ""
}
