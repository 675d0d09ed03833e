/*
 * Mutable item holding a key, a list of strings and flags, where every field starts as an empty
 * string, an empty list or false.
 */
package com.example.libxhnet.oldapi.bean

import java.util.ArrayList

class TikuBean3 {

    var id: String = ""
    var questionKey: String = ""
    var list: ArrayList<String> = ArrayList()
    var isCollection: String = ""
    var isEnable: Boolean = false
    var field1: String=""
    var field2: String=""
    var field3: String=""

    constructor(tabId: String, tabName: String, isEnable: Boolean)

}
