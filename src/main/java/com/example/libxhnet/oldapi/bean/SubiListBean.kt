/*
 * Serializable level list with name, key, point and comment strings.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class SubiListBean : Serializable {
    var levelList: List<LevelListBean> = mutableListOf()
    var name: String= ""
    var key: String = ""
    /**
     * Starts at -1, which no list index can equal.
     */
    var lastClickPos = -1
    var levelPoint: String= ""
    var levelComment: String= ""
}
