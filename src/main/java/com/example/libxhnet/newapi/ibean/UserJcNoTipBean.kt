/*
 * Shares userJcNoTip, jrjh, showType and word with RememberWordBean, and adds returnTab.
 */
package com.example.libxhnet.newapi.ibean

class UserJcNoTipBean {
    var userJcNoTip: String = ""
    var jrjh: String = ""
    var showType: String = ""
    var returnTab: String = ""
    var word: WordBean = WordBean()
}
