/*
 * Holds one page of SelfList2 entries; the list starts empty, never null.
 */
package com.example.libxhnet.oldapi.bean

class SelfList {
    var pageNo: String = ""
    var list: ArrayList<SelfList2> = arrayListOf()
}
