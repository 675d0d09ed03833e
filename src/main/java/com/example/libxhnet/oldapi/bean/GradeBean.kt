/*
 * Serializable record; every constructor parameter has a default, and id1 and id2 start at 0.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class GradeBean(
    var ltNumber: String = "", var name: String = "",
    var isAdd: Boolean = false,
    var id: String = "", var key: String = ""
)
    : Serializable {
    var id1: Int = 0
    var id2: Int = 0
}
