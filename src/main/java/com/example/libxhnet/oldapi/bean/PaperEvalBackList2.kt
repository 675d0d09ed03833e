/*
 * A page-numbered item whose choices are kept as a list of strings.
 */
package com.example.libxhnet.oldapi.bean

import java.util.ArrayList

class PaperEvalBackList2 {
    var pageNo: String = ""
    var title: String = ""
    var sort: String = ""
    var name: String = ""
    var option: ArrayList<String> = ArrayList()
}
