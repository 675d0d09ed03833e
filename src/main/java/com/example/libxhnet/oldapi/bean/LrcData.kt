/*
 * Pairs an integer signNum, starting at zero, with an initially empty LrcDetail list.
 */
package com.example.libxhnet.oldapi.bean

class LrcData {
    var signNum: Int = 0
    var list: List<LrcDetail> = arrayListOf()
}
