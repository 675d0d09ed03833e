/*
 * Serializable key and label pair; both are strings that start empty.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class WordItemBean : Serializable {
    //代表值
    var key: String = ""

    //标签
    var value: String = ""
}
