/*
 * Serializable promotion application status; needApply starts true, so an instance never filled in
 * reports that applying is still required.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class FxBean2 : Serializable {
    var needApply = true //是否需要先申请

    var state: String = "" //申请状态

    var authTipState: String = ""

    var mchId //商户id
            : String = ""
    var packageInfo
            : String = ""
}
