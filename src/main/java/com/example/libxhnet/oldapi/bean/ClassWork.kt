/*
 * Serializable catalog with its work resources and an expand flag, which starts true.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class ClassWork : Serializable {
    var catalogName: String = ""//目录名称
    var catalogKey: String = ""//目录key
    var sort: String = ""
    var floor: String = ""//层级
    var resourceList: ArrayList<LessonWork> = ArrayList()
    var isExpand: Boolean = true
}
