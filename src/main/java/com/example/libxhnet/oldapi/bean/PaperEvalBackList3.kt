/*
 * Groups PaperEvalSubiList entries under a name and page number.
 */
package com.example.libxhnet.oldapi.bean

import java.util.ArrayList

class PaperEvalBackList3 {
    var name: String = ""
    var pageNo: String = ""
    var subiList: ArrayList<PaperEvalSubiList> = ArrayList()
}
