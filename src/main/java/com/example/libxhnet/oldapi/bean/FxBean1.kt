/*
 * Serializable promotion entry settings: whether to show it, its project key and entry type, the
 * H5 application page, and state text.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class FxBean1 : Serializable {
    var showEntry: String = "" //是否显示入口

    var distributionKey: String = "" //推广项目key

    var entryType: String = "" //推广入口类型

    var applyPageH5Url: String = "" //进行推广申请的H5

    var remarkDetail: String = ""

    var distriUserState: String = ""
}
