/*
 * Serializable mutable holder of an action, two keys, two texts, a flag and an optional BookRes
 * list.
 */
package com.example.libxhnet

import com.example.libxhnet.oldapi.bean.BookRes

import java.io.Serializable

class EventMsg9 : Serializable {
    var action = ""
    var key1 = ""
    var key2 = ""
    var text1 = ""
    var text2 = ""
    var text3 //是否选中
            = false
    var mlist: List<BookRes>? = null
}
