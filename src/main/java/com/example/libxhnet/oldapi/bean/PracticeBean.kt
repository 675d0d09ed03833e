/*
 * A practice item whose four string fields all default to empty, never null.
 */
package com.example.libxhnet.oldapi.bean

class PracticeBean {
    var state = ""
    var name = ""
    var id = ""
    var field1 = ""
}
