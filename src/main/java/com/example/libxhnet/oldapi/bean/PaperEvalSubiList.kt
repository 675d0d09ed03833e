/*
 * A keyed, named entry holding PaperEvalLevelList options alongside its own comment and content.
 */
package com.example.libxhnet.oldapi.bean

import java.util.ArrayList

class PaperEvalSubiList {
    var key: String = ""
    var name: String = ""
    var levelList: ArrayList<PaperEvalLevelList> = ArrayList()
    var levelComment: String = ""
    var content: String = ""
}
