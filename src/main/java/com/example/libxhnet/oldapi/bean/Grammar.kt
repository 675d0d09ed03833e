/*
 * Serializable tree node; catalogList holds child Grammar nodes and starts empty.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class Grammar : Serializable {

    var catalogList = ArrayList<Grammar>()
    var name = ""
    var sort = ""
    var key = ""

}
