/*
 * Holds an id and a time, both kept as text that defaults to empty.
 */
package com.example.libxhnet.newapi.ibean

class KaoYanPracticeInfoBean {
    var id: String = ""
    var time: String = ""
}
