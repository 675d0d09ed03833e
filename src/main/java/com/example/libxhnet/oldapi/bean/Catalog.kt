/*
 * Serializable node whose scalar fields are all strings defaulting to empty; each node carries its
 * own resource list and child catalogs.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class Catalog : Serializable {
    var pv = ""
    var icon = ""
    var sort = ""
    var type = ""
    var playUrl = ""
    var catalogName = ""
    var score = ""
    var total = ""
    var parentKey = ""
    var downUrl = ""
    var catalogKey = ""
    var id = ""
    var time = ""
    var floor = ""
    var foreignKey = ""
    var isAudition = ""
    var isfreeListen = ""
    var resourceList: ArrayList<ResourceListBean> = ArrayList()//目录下的资源
    /**
     * Same type as the parent, so nodes nest to any depth; starts empty, not null.
     */
    var catalogList: ArrayList<Catalog> = ArrayList()
}
