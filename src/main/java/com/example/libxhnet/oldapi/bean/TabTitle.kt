/*
 * Serializable tab entry whose secondListStr holds further TabTitle objects, so entries can nest
 * to any depth; its flags, page and total are all kept as plain strings.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class TabTitle : Serializable {

    var tabTitle: String = ""
    var page: String = ""
    var isCheck: String = ""
    var tabKey: String = ""
    var lockState: String = ""
    var isSum: String = ""
    var isSave: String = ""
    var secondListStr: ArrayList<TabTitle> =
        ArrayList<TabTitle>()
    var total: String = ""
}
