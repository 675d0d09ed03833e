/*
 * Serializable holder for one level entry; its text fields start empty, and type is "NODE" unless
 * the constructor passes another value.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class LevelListBean(type: String = "NODE") : Serializable {
    var levelComment: String = ""
    var levelKey: String = ""
    var levelName: String = ""
    var levelPoint: String = ""
    var type: String = type
    var subName: String = ""
    var subKey: String = ""
}
