/*
 * Holds word-study flags as strings plus one WordBean, which starts as a fresh instance rather
 * than null.
 */
package com.example.libxhnet.newapi.ibean

class RememberWordBean {
    var userJcNoTip: String = ""
    var jrjh: String = ""
    var showType: String = ""
    var fxthisOver: String = ""
    var fxFlag: String = ""
    var word: WordBean = WordBean()
}
