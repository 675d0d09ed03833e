/*
 * Carries a result state, keys and error total with three lists whose element types each carry a
 * pageNo, linking them by page.
 */
package com.example.libxhnet.oldapi.bean

import java.util.ArrayList

class PaperEvalBack {
    var state: String = ""
    var userPractiseKey: String = ""
    var errorTotal: String = ""
    var evalName: String = ""
    var list1: ArrayList<PaperEvalBackList1> = ArrayList()
    var list2: ArrayList<PaperEvalBackList2> = ArrayList()
    var list3: ArrayList<PaperEvalBackList3> = ArrayList()
}
