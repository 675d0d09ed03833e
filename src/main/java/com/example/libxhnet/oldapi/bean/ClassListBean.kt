/*
 * Serializable catalog tree in which child catalogs and resources may be null.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class ClassListBean : Serializable {
    var catalogKey: String? = null//目录key
    var catalogName: String? = null//目录名称
    var icon: String = ""
    var catalogList: ArrayList<ClassListBean>? = null //子目录
    var resourceList: ArrayList<LessonRes>? = null //目录下的资源
    /**
     * Nodes start expanded unless set false.
     */
    var isExpand: Boolean = true
}
