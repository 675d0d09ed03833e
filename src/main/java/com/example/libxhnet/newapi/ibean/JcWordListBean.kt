/*
 * Serializable progress counts kept as strings, with one nested JcWordBean created empty.
 */
package com.example.libxhnet.newapi.ibean

import java.io.Serializable

class JcWordListBean : Serializable {
    var studyNum = ""
    var totalNum = ""
    var syDate = ""
    var detectionNumber = ""
    var jcNoTipFlag = ""
    var jcword: JcWordBean = JcWordBean()

}
