/*
 * Holds a practice detail's string fields plus a list of KaoYanPracticeDetail2Bean entries, which
 * starts empty rather than null.
 */
package com.example.libxhnet.newapi.ibean

class KaoYanPracticeDetailBean {
    var field1: String = ""
    var name: String = ""
    var field2: String = ""
    var field3: String = ""
    var field4: String = ""
    var list: ArrayList<KaoYanPracticeDetail2Bean> = ArrayList()
}
